/*
 * Moves a header and the content by one vertical offset, kept in a PtrIndicator, and runs a
 * refresh cycle around that offset. Finger drags reach updatePos through dispatchTouchEvent and
 * movePos, and animations from scrollHeaderTo reach it frame by frame. updatePos changes mStatus,
 * requests layout and notifies the height listener and the UI handlers, and onLayout then places
 * the views from the indicator's current position. mStatus goes from INIT to PREPARE when the
 * header leaves 0, to LOADING in tryToPerformRefresh and to COMPLETE in performRefreshComplete. It
 * returns to INIT in tryToNotifyReset once the header is back at 0.
 */
package com.baidu.hao123.framework.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: a header above the content. Pulling the content down (when the
 * handler allows it) drags the header out; releasing past the refresh offset (header height times
 * the ratio) starts the refresh, which the handler ends with refreshComplete(). The UI handlers
 * follow each step. Children from XML: with two, the first is the header and the second the
 * content; with one, it is the content and the header comes from setHeaderView (a header set
 * before inflation keeps its place and the first other child is the content).
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * PREPARE can also drop straight back to INIT when the header returns to 0 without a refresh
     * having started.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Hears the visible height of the header whenever it changes.
     */
    public interface OnPtrHeightChangedListener {
        /**
         * height is the new header offset and offset is the step since the previous one, computed
         * as to minus the last position: moving from 40 to 55 reports (55, 15).
         */
        void onPtrHeightChanged(int height, int offset);
    }

    protected View mContent;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<PtrUIHandler>();
    private OnPtrHeightChangedListener mHeightListener;
    /**
     * The single source of the header offset, shared by the touch path, the animations and
     * onLayout.
     */
    private final PtrIndicator mIndicator = new PtrIndicator();

    private byte mStatus = PTR_STATUS_INIT;
    /**
     * Used only when the header is released below the keep-header offset during loading.
     * mDurationToCloseHeader serves every close and the autoRefresh opening.
     */
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private int mDurationToCloseTips = 0;
    /**
     * Minimum time in milliseconds the LOADING state lasts before refreshComplete takes effect.
     */
    private int mLoadingMinTime = 500;
    private long mLoadingStartTime;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh = false;
    private boolean mReleaseToPullRefresh = false;
    private boolean mPinContent = false;
    private boolean mDisableWhenHorizontalMove = false;
    private boolean mEnabled = true;
    private boolean mShowTips = false;
    /**
     * Lets the end of the opening animation start a refresh that autoRefresh(false) only prepared.
     * It is cleared on reset.
     */
    private boolean mAutoRefresh = false;
    private int mScrollMaxHeight = 0;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Set at most once per gesture when a sideways move wins. The rest of that gesture then goes
     * to the children.
     */
    private boolean mPreventForHorizontal;
    /**
     * Once true, further downward moves in the gesture no longer need to pass the touch slop.
     */
    private boolean mDragging;
    /**
     * Holds at most one running animation. New scrolls and ACTION_DOWN cancel it.
     */
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Platform distance in pixels that separates a drag from a tap and decides the horizontal
        // lock.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        // A header added in code before inflation keeps its place, and the first other child
        // becomes the content.
        if (mHeaderView != null) {
            for (int i = 0; i < count; i++) {
                if (getChildAt(i) != mHeaderView) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        } else if (count >= 2) {
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        } else if (count == 1) {
            mContent = getChildAt(0);
        }
        if (mHeaderView != null) {
            // bringToFront moves the header to the end of the child list, so it is drawn over the
            // content where they overlap.
            mHeaderView.bringToFront();
        }
    }

    public View getContentView() {
        return mContent;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View header) {
        // A different previous header is removed, so only one header is a child.
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            LayoutParams lp = header.getLayoutParams();
            if (lp == null) {
                // Without layout params the header spans the full width and wraps its height.
                lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            addView(header, lp);
        }
        // If there is no content yet, the first child other than the header becomes the content.
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    mContent = getChildAt(i);
                    break;
                }
            }
        }
        header.bringToFront();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both children are measured against this view's full specs. The header height feeds the
        // indicator: a 100px header with ratio 1.2 gives a refresh offset of 120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            mIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            // The header's bottom edge sits at the offset. With offset 60 and a 100px header it
            // spans -40 to 60, and at offset 0 it lies wholly above the top padding.
            mHeaderView.layout(left, top + offset - h, left + mHeaderView.getMeasuredWidth(), top + offset);
        }
        if (mContent != null) {
            // The content starts at the offset, or stays at the top when pinned.
            int contentTop = top + (mPinContent ? 0 : offset);
            mContent.layout(left, contentTop, left + mContent.getMeasuredWidth(),
                    contentTop + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Every child gets MarginLayoutParams, because measureChildWithMargins casts the child's
        // params to that type.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without both views, or when disabled, every event goes through the normal dispatch.
        if (!isEnabled() || !mEnabled || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running scroll lets the finger take over from the current offset.
                // Returning true keeps the rest of the gesture coming here even if no child wants
                // it.
                cancelAnimation();
                mDownX = e.getX();
                mDownY = e.getY();
                mPreventForHorizontal = false;
                mDragging = false;
                mIndicator.onPressDown(e.getX(), e.getY());
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                // dx and dy are measured from the down point. The indicator's offsetY is only this
                // event's step.
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && !mDragging
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mPreventForHorizontal = true;
                }
                // The indicator is updated even while horizontally locked, so its last finger
                // position stays current.
                mIndicator.onMove(e.getX(), e.getY());
                if (mPreventForHorizontal) {
                    return super.dispatchTouchEvent(e);
                }
                // This is the step after resistance, and positive means the finger went down: 17px
                // at resistance 1.7 gives 10.
                float offsetY = mIndicator.getOffsetY();
                boolean down = offsetY > 0;
                boolean canPullDown = mPtrHandler == null
                        || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                // A downward pull needs the handler's consent and the slop, unless dragging has
                // already begun. An upward move is taken whenever the header is out, with no
                // handler check. Either way the children do not see the event.
                if ((down && canPullDown && (mDragging || Math.abs(dy) > mTouchSlop))
                        || (!down && mIndicator.hasLeftStartPosition())) {
                    mDragging = true;
                    movePos(offsetY);
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The touch ends before onRelease runs, so positions animated afterwards report
                // underTouch as false.
                mIndicator.onRelease();
                if (mIndicator.hasLeftStartPosition()) {
                    onRelease();
                    // After a real drag the children get CANCEL instead of UP, so content under
                    // the finger is not clicked. A tap on an open header that did not move still
                    // passes the UP through.
                    if (mIndicator.hasMovedAfterPressedDown()) {
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void movePos(float deltaY) {
        // The int cast truncates toward zero, so a step of 0.6 moves nothing.
        int to = mIndicator.getCurrentPosY() + (int) deltaY;
        if (to < PtrIndicator.POS_START) {
            to = PtrIndicator.POS_START;
        }
        // For example, with a maximum of 300 a move from 290 by 25 stops at 300.
        if (mScrollMaxHeight > 0 && to > mScrollMaxHeight) {
            to = mScrollMaxHeight;
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        // An unchanged position fires no status change or callback.
        if (to == mIndicator.getCurrentPosY()) {
            return;
        }
        mIndicator.setCurrentPos(to);
        boolean underTouch = mIndicator.isUnderTouch();

        // Leaving 0 only prepares from INIT. A header pulled out again while LOADING keeps its
        // status.
        if (mIndicator.hasJustLeftStartPosition() && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
                h.onUIRefreshPrepare(this);
            }
        }
        // tryToNotifyReset acts only in COMPLETE or PREPARE, so a loading header pushed back to 0
        // stays loading.
        if (mIndicator.hasJustBackToStartPosition()) {
            tryToNotifyReset();
        }
        // In pull-to-refresh mode the refresh fires mid-drag on the step that crosses the refresh
        // offset downward. With offset 120 a step from 115 to 125 fires it, and a step from 125 to
        // 130 does not.
        if (mStatus == PTR_STATUS_PREPARE && underTouch && mPullToRefresh && !mReleaseToPullRefresh
                && mIndicator.crossRefreshLineFromTopToBottom()) {
            tryToPerformRefresh();
        }

        requestLayout();
        if (mHeightListener != null) {
            mHeightListener.onPtrHeightChanged(to, to - mIndicator.getLastPosY());
        }
        // Iterating over a copy lets a handler add or remove handlers during its callback without
        // a ConcurrentModificationException.
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIPositionChange(this, underTouch, mStatus, mIndicator);
        }
    }

    private void onRelease() {
        // This is the release-to-refresh case: a prepared header at or past the refresh offset
        // starts loading.
        if (mStatus == PTR_STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
            tryToPerformRefresh();
        }
        if (mStatus == PTR_STATUS_LOADING) {
            if (mKeepHeaderWhenRefresh) {
                // A header released below the keep offset stays where it is while loading.
                if (mIndicator.isOverOffsetToKeepHeaderWhileLoading()) {
                    scrollHeaderTo(mIndicator.getOffsetToKeepHeaderWhileLoading(), mDurationToClose);
                }
            } else {
                scrollHeaderTo(PtrIndicator.POS_START, mDurationToCloseHeader);
            }
        } else if (mStatus == PTR_STATUS_COMPLETE) {
            // The refresh ended while the finger still held the header, and the completion
            // deferred then is delivered now.
            notifyUIRefreshComplete();
        } else {
            scrollHeaderTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
    }

    /**
     * Both the drag crossing and the release can call this, and the guard lets only the first one
     * start loading.
     */
    private void tryToPerformRefresh() {
        if (mStatus != PTR_STATUS_PREPARE) {
            return;
        }
        mStatus = PTR_STATUS_LOADING;
        mLoadingStartTime = System.currentTimeMillis();
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void tryToNotifyReset() {
        // Handlers hear onUIReset before mStatus becomes INIT, so getStatus() inside the callback
        // still returns the old status.
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mIndicator.isInStartPosition()) {
            for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
                h.onUIReset(this);
            }
            mStatus = PTR_STATUS_INIT;
            mAutoRefresh = false;
        }
    }

    /**
     * Ends the refresh: after the loading minimum time the headers hear complete and the header
     * closes (after the tips time when tips are shown).
     */
    public final void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        // For example, with a 500 ms minimum and loading started 180 ms ago the completion is
        // posted 320 ms later. Started 700 ms ago gives -200, so it runs at once.
        long delay = mLoadingMinTime - (System.currentTimeMillis() - mLoadingStartTime);
        if (delay <= 0) {
            performRefreshComplete();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    performRefreshComplete();
                }
            }, delay);
        }
    }

    private void performRefreshComplete() {
        mStatus = PTR_STATUS_COMPLETE;
        // COMPLETE is already set. While the finger still holds the header out, onRelease delivers
        // the completion later.
        if (mIndicator.isUnderTouch() && mIndicator.hasLeftStartPosition()) {
            return;
        }
        notifyUIRefreshComplete();
    }

    private void notifyUIRefreshComplete() {
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIRefreshComplete(this);
        }
        // With tips shown, the header stays open for the tips duration before it closes. A
        // duration of 0 closes it at once.
        int wait = mShowTips ? mDurationToCloseTips : 0;
        if (wait > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollHeaderTo(PtrIndicator.POS_START, mDurationToCloseHeader);
                }
            }, wait);
        } else {
            scrollHeaderTo(PtrIndicator.POS_START, mDurationToCloseHeader);
        }
        // When the close is delayed and the header is already at 0, this resets now.
        if (mIndicator.isInStartPosition()) {
            tryToNotifyReset();
        }
    }

    /**
     * Opens the header and refreshes, as if the user had pulled.
     */
    public void autoRefresh() {
        autoRefresh(true);
    }

    public void autoRefresh(boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mAutoRefresh = true;
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : new ArrayList<PtrUIHandler>(mUIHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        // With atOnce false only PREPARE is entered. The refresh then starts when the opening
        // animation ends, unless a finger is down.
        if (atOnce) {
            tryToPerformRefresh();
        }
        // A refresh offset of 0, as before the header is measured, means the target is 0. The
        // scroll then returns at once, and a prepared, not yet loading, state resets to INIT.
        scrollHeaderTo(mIndicator.getOffsetToRefresh() > 0 ? mIndicator.getOffsetToKeepHeaderWhileLoading()
                : PtrIndicator.POS_START, mDurationToCloseHeader);
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // ValueAnimator.cancel also runs onAnimationEnd, so the end checks below still run at
            // the offset reached.
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void scrollHeaderTo(int to, int duration) {
        cancelAnimation();
        int from = mIndicator.getCurrentPosY();
        // No animation is needed when the header is already there. Reaching 0 still gets its
        // chance to reset.
        if (from == to) {
            if (to == PtrIndicator.POS_START) {
                tryToNotifyReset();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, to);
        // Negative durations become 0, because ValueAnimator.setDuration rejects negative values.
        mAnimator.setDuration(Math.max(duration, 0));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated frames go through the same updatePos as drags, but with underTouch
                // false, so they never trigger the mid-drag refresh.
                updatePos((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mIndicator.isInStartPosition()) {
                    tryToNotifyReset();
                } else if (mAutoRefresh && mStatus == PTR_STATUS_PREPARE && !mIndicator.isUnderTouch()) {
                    tryToPerformRefresh();
                }
            }
        });
        mAnimator.start();
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public boolean isAutoRefresh() {
        return mAutoRefresh;
    }

    public byte getStatus() {
        return mStatus;
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Null and duplicate handlers are ignored, so each handler is notified once per event.
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void removePtrUIHandler(PtrUIHandler handler) {
        mUIHandlers.remove(handler);
    }

    public void setOnPtrHeightChangedListener(OnPtrHeightChangedListener listener) {
        mHeightListener = listener;
    }

    public PtrIndicator getPtrIndicator() {
        return mIndicator;
    }

    /**
     * The offset is derived from the measured header height, so it is 0 before the first measure.
     */
    public int getOffsetToRefresh() {
        return mIndicator.getOffsetToRefresh();
    }

    /**
     * Finger movement is divided by this value: at 2 the header moves half as far as the finger.
     */
    public void setResistance(float resistance) {
        mIndicator.setResistance(resistance);
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mIndicator.setRatioOfHeaderHeightToRefresh(ratio);
    }

    /**
     * A negative offset falls back to the header height.
     */
    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mIndicator.setOffsetToKeepHeaderWhileLoading(offset);
    }

    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    /**
     * How long the header stays open after a refresh while it shows tips.
     */
    public void setDurationToCloseTips(int duration) {
        mDurationToCloseTips = duration;
    }

    public void setShowTips(boolean showTips) {
        mShowTips = showTips;
    }

    /**
     * False closes the header on release while loading goes on.
     */
    public void setKeepHeaderWhenRefresh(boolean keep) {
        mKeepHeaderWhenRefresh = keep;
    }

    public boolean isKeepHeaderWhenRefresh() {
        return mKeepHeaderWhenRefresh;
    }

    /**
     * True: the refresh starts as soon as the pull passes the refresh offset, without waiting for
     * the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    /**
     * True: the refresh waits for the release even in pull-to-refresh mode.
     */
    public void setReleaseToPullRefresh(boolean releaseToRefresh) {
        mReleaseToPullRefresh = releaseToRefresh;
    }

    /**
     * The content stays in place and only the header moves.
     */
    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /**
     * The furthest the header can be pulled, in pixels; 0 means no limit.
     */
    public void setScrollMaxHeight(int height) {
        mScrollMaxHeight = height;
    }

    /**
     * Whether pulling is possible at all.
     */
    public void setPullToRefreshEnabled(boolean enabled) {
        // This is separate from View.setEnabled: touches drive the header only when both flags are
        // true.
        mEnabled = enabled;
    }

    /**
     * setPullEnabled, setPtrEnabled and setPullRefreshEnabled all set the same flag.
     */
    public void setPullEnabled(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    public void setPtrEnabled(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    public boolean isPullToRefreshEnabled() {
        return mEnabled;
    }
}

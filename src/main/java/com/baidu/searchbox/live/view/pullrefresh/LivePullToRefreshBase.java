/*
 * Turns vertical drags at the top or bottom edge of a content view into a scroll of the whole
 * layout, so that a header (or optional footer) loading view slides into sight and can start a
 * refresh (or load). The layout stacks the header, a FrameLayout holding the content, and the
 * footer, and hides header and footer with negative top and bottom padding. A pull-down drives
 * scrollY negative and a pull-up drives it positive. onInterceptTouchEvent decides when a drag
 * belongs to this layout, onTouchEvent moves it through pullHeaderLayout or pullFooterLayout, and
 * a release past the threshold enters REFRESHING and calls the listener after the scroll duration.
 * Callers finish with onPullDownRefreshComplete or onPullUpRefreshComplete, which scroll back and
 * re-enable interception after that same delay.
 */
package com.baidu.searchbox.live.view.pullrefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Subclasses must supply the content view and the two edge checks; a null content view makes
 * construction throw.
 */
public abstract class LivePullToRefreshBase<T extends View> extends LinearLayout
        implements ViewTreeObserver.OnGlobalLayoutListener, ILivePullToRefresh<T> {

    private static final boolean DEBUG = false;

    /**
     * Duration in milliseconds used, through getSmoothScrollDuration, for scroll animations, for
     * the delay before listener calls, and for the delay before interception is re-enabled after a
     * refresh completes.
     */
    private static final int SCROLL_DURATION = 300;
    /**
     * Finger movement is divided by this, so a 30px drag moves the layout 20px.
     */
    private static final float OFFSET_RADIO = 1.5f;
    private static final String TAG = "LivePullToRefreshBase";

    protected HEADERTYPE mHeaderType = HEADERTYPE.Common_STYLE_HEADER;

    /**
     * Y of the active pointer at the last processed event; moves measure their delta from it.
     */
    private float mLastMotionY = -1;
    /**
     * Header content size clamped to zero or more; it is the divisor for the pull scale, and 0
     * skips onPull.
     */
    private int mHeaderHeight;
    private int mFooterHeight;

    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private boolean mInterceptEventEnable = true;
    /**
     * Set by onInterceptTouchEvent once a drag is claimed and kept until up or cancel, so later
     * moves are stolen without rechecking; release handling in onTouchEvent acts only while it is
     * true.
     */
    private boolean mIsHandledTouchEvent = false;

    private OnRefreshListener<T> mRefreshListener;

    private LiveLoadingLayout mHeaderLayout;
    private LiveLoadingLayout mFooterLayout;
    /**
     * REFRESHING marks work in progress; NONE and RESET count as idle.
     */
    private ILiveLoadingLayout.State mPullDownState = ILiveLoadingLayout.State.NONE;
    private ILiveLoadingLayout.State mPullUpState = ILiveLoadingLayout.State.NONE;

    protected T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;

    /**
     * Any value of zero or less, including the default -1, means the header pull distance is not
     * capped.
     */
    private int mMaxPullOffset = -1;

    private Scroller mScroller;
    private int mTouchSlop;
    private int mActivePointerId = -1;

    /**
     * Holds every delayed callback of this view, so onDetachedFromWindow can drop them all in one
     * call.
     */
    private Handler mHandler = new Handler();

    public LivePullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public LivePullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("deprecation")
    private void init(Context context, AttributeSet attrs) {
        // The Scroller only computes positions; computeScroll applies them to this view.
        mScroller = new Scroller(context);
        setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mFooterLayout = createFooterLoadingLayout(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        if (null == mRefreshableView) {
            throw new NullPointerException("Refreshable view can not be null.");
        }
        addRefreshableView(context, mRefreshableView);
        addHeaderAndFooter(context);

        // Removed again after the first layout, once the loading views have real sizes.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressWarnings("deprecation")
    private void refreshLoadingViewsSize() {
        final int pLeft = getPaddingLeft();
        final int pRight = getPaddingRight();

        int headerHeight = 0;
        if (null != mHeaderLayout) {
            headerHeight = mHeaderLayout.getContentSize();
        }

        int footerHeight = 0;
        if (null != mFooterLayout) {
            footerHeight = mFooterLayout.getContentSize();
            if (footerHeight < 0) {
                footerHeight = 0;
            }
        }

        mHeaderHeight = headerHeight < 0 ? 0 : headerHeight;
        mFooterHeight = footerHeight < 0 ? 0 : footerHeight;

        int headerLayoutHeight = 0;
        if (null != mHeaderLayout) {
            headerLayoutHeight = mHeaderLayout.getMeasuredHeight();
        }

        int footerLayoutHeight = 0;
        if (null != mFooterLayout) {
            footerLayoutHeight = mFooterLayout.getMeasuredHeight();
        }
        // An unmeasured footer falls back to its content size so its padding still hides it.
        if (footerLayoutHeight == 0) {
            footerLayoutHeight = mFooterHeight;
        }

        // Hide the header and footer behind negative padding
        setPadding(pLeft, -headerLayoutHeight, pRight, -footerLayoutHeight);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLoadingViewsSize();
        refreshRefreshableViewSize(w, h);
        post(new Runnable() {

            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    @Override
    public void setOrientation(int orientation) {
        // Vertical stacking is what the padding and scroll math assume, so any other orientation
        // throws.
        if (LinearLayout.VERTICAL != orientation) {
            throw new IllegalArgumentException("This class only supports VERTICAL orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Turned off between a refresh completing and the scroll back finishing, so no new pull
        // starts mid-collapse.
        if (!isInterceptTouchEventEnabled()) {
            return false;
        }

        if (!isPullLoadEnabled() && !isPullRefreshEnabled()) {
            return false;
        }

        final int action = event.getAction();

        // Up and cancel end any claimed drag and are never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }

        // A claimed drag keeps being intercepted without the edge checks being repeated.
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }

        int pointerIndex = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(pointerIndex);
                mLastMotionY = event.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                if (activePointerIndex < 0) {
                    mIsHandledTouchEvent = false;
                    return mIsHandledTouchEvent;
                }

                final float y = event.getY(activePointerIndex);
                final float deltaY = y - mLastMotionY;
                final float absDiff = Math.abs(deltaY);
                // A move is only considered past the touch slop, unless a refresh or load is
                // running, when any move is examined. Because the last Y is updated only inside
                // this branch, the slop is measured from the down position.
                if (absDiff > mTouchSlop || isPullRefreshing() || isPullLoading()) {
                    mLastMotionY = event.getY(activePointerIndex);
                    if (isPullRefreshEnabled() && isReadyForPullDown()) {
                        // Claim when the layout is already scrolled or the finger moves down by
                        // more than half a pixel; at the top with scrollY 0, an upward drag is not
                        // claimed and the content keeps scrolling.
                        mIsHandledTouchEvent = Math.abs(getScrollYValue()) > 0 || deltaY > 0.5f;
                        // The claimed move is also handed to the content view unless a subclass
                        // turns that off.
                        if (mIsHandledTouchEvent && isNeedTransferEvent()) {
                            mRefreshableView.onTouchEvent(event);
                        }
                    } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                        // Mirror of the header case: at the bottom edge, claim on an upward move
                        // or when already scrolled.
                        mIsHandledTouchEvent = Math.abs(getScrollYValue()) > 0 || deltaY < -0.5f;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the pointer index from the action bits to find which finger was lifted.
                final int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int actionPointerId = event.getPointerId(actionIndex);
                if (actionPointerId == mActivePointerId) {
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // pointers, and the claim is dropped so the drag is re-evaluated.
                    final int newActionIndex = (actionIndex == 0) ? 1 : 0;
                    mActivePointerId = event.getPointerId(newActionIndex);
                    mLastMotionY = (int) event.getY(newActionIndex);
                    mIsHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over tracking from its own position, so its first move does
                // not jump.
                mActivePointerId = event.getPointerId(pointerIndex);
                mLastMotionY = event.getY(pointerIndex);
                mIsHandledTouchEvent = false;
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int pointerIndex = event.getActionIndex();
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mActivePointerId = event.getPointerId(pointerIndex);
                mLastMotionY = event.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(pointerIndex);
                mLastMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                if (activePointerIndex < 0) {
                    mIsHandledTouchEvent = false;
                    return false;
                }
                final float y = event.getY(activePointerIndex);
                final float deltaY = y - mLastMotionY;
                // Updated on every move, so each delta covers one event.
                mLastMotionY = event.getY(activePointerIndex);

                // When both edges are ready, the header pull wins.
                if (isPullRefreshEnabled() && isReadyForPullDown()) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else if (isPullLoadEnabled() && isReadyForPullUp()) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    handled = true;
                } else {
                    // Away from both edges the claim is dropped, so a later release does not
                    // trigger anything.
                    mIsHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only releases of a claimed drag act here.
                if (mIsHandledTouchEvent) {
                    mIsHandledTouchEvent = false;
                    if (isReadyForPullDown()) {
                        // A release past the threshold starts the refresh; otherwise the state
                        // goes back to RESET unless a refresh is already running.
                        if (mPullRefreshEnabled && (mPullDownState == ILiveLoadingLayout.State.RELEASE_TO_REFRESH)) {
                            startRefreshing();
                            handled = true;
                        } else {
                            if (!isPullRefreshing()) {
                                mPullDownState = ILiveLoadingLayout.State.RESET;
                                onStateChanged(ILiveLoadingLayout.State.RESET, true);
                            }

                        }
                        // Snaps either to the refreshing height or to zero, depending on the state
                        // just set.
                        resetHeaderLayout();
                    } else if (isReadyForPullUp()) {
                        // On the footer side, a release that is not past the threshold leaves the
                        // pull-up state unchanged.
                        if (isPullLoadEnabled() && (mPullUpState == ILiveLoadingLayout.State.RELEASE_TO_REFRESH)) {
                            startLoading();
                            handled = true;
                        }
                        resetFooterLayout();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int actionPointerId = event.getPointerId(actionIndex);
                if (actionPointerId == mActivePointerId) {
                    final int newPointerIndex = (actionIndex == 0) ? 1 : 0;
                    mActivePointerId = event.getPointerId(newPointerIndex);
                    mLastMotionY = (int) event.getY(newPointerIndex);
                }
                break;
            default:
                break;
        }

        return handled;
    }

    @Override
    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    @Override
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        // Pull-down also needs a header view, not just the flag.
        return mPullRefreshEnabled && mHeaderLayout != null;
    }

    @Override
    public boolean isPullLoadEnabled() {
        // The default footer factory returns null, so this stays false unless a subclass provides
        // a footer.
        return (mPullLoadEnabled && mFooterLayout != null);
    }

    @Override
    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    @Deprecated
    @Override
    public void onPullDownRefreshComplete() {
        onPullDownRefreshComplete(false);
    }

    @Override
    public void onPullDownRefreshComplete(boolean showRefreshSuccess) {
        onPullDownRefreshComplete(showRefreshSuccess, null);
    }

    @Override
    public void onPullDownRefreshComplete(boolean showRefreshSuccess, final String msg) {
        if (isPullRefreshing()) {
            mPullDownState = ILiveLoadingLayout.State.RESET;
            onStateChanged(ILiveLoadingLayout.State.RESET, true);
            setInterceptTouchEventEnabled(false);

            Runnable r = new Runnable() {

                @Override
                public void run() {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setInterceptTouchEventEnabled(true);
                            if (mHeaderLayout != null) {
                                mHeaderLayout.setState(ILiveLoadingLayout.State.RESET);
                            }
                        }
                    }, getSmoothScrollDuration());
                    resetHeaderLayout();
                }
            };

            mHeaderLayout.onPullRefreshComplete(showRefreshSuccess, msg, r);

        }
    }

    @Override
    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            mPullUpState = ILiveLoadingLayout.State.RESET;
            onStateChanged(ILiveLoadingLayout.State.RESET, false);
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    setInterceptTouchEventEnabled(true);
                    if (mFooterLayout != null) {
                        mFooterLayout.setState(ILiveLoadingLayout.State.RESET);
                    }
                }
            }, getSmoothScrollDuration());
            resetFooterLayout();
            setInterceptTouchEventEnabled(false);
        }
    }

    @Override
    public T getRefreshableView() {
        return mRefreshableView;
    }

    @Override
    public LiveLoadingLayout getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    @Override
    public LiveLoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setLastUpdatedLabel(label);
        }
        if (mFooterLayout != null) {
            mFooterLayout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setMaxPullOffset(int pullOffset) {
        mMaxPullOffset = pullOffset;
    }

    public void setHeaderBackgroundColor(int resid) {
        if (mHeaderLayout != null) {
            // Takes a color resource id and resolves it to a color before passing it on.
            mHeaderLayout.setHeaderBackgroundColor(getResources().getColor(resid));
        }
    }

    public void setHeaderBackgroundResource(int resid) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setHeaderBackgroundResource(resid);
        }
    }

    public void setHeaderBigBackground(int resId) {
        if (mHeaderLayout != null) {
            mHeaderLayout.setHeaderBigBackground(resId);
        }
    }

    /**
     * Starts a refresh in code after delayMillis: it enters REFRESHING, which calls the listener
     * one scroll duration later, and scrolls so the header shows its refreshing height. With
     * smoothScroll false the duration is 0 and the scroll jumps in one frame. Nothing happens
     * without a header.
     */
    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis, final Runnable callbackRunnable) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHeaderLayout != null) {
                    final int newScrollValue = -mHeaderLayout.getRefreshingHeight();
                    final int duration = smoothScroll ? SCROLL_DURATION : 0;
                    startRefreshing();
                    smoothScrollTo(newScrollValue, duration);
                    if (null != callbackRunnable) {
                        mHandler.post(callbackRunnable);
                    }
                }
            }
        }, delayMillis);
    }

    public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        doPullRefreshing(smoothScroll, delayMillis, null);
    }

    /**
     * Same scroll and REFRESHING state as doPullRefreshing, but the listener is not called and no
     * callback is taken.
     */
    public void showPullRefreshing(final boolean smoothScroll, final long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHeaderLayout != null) {
                    final int newScrollValue = -mHeaderLayout.getRefreshingHeight();
                    final int duration = smoothScroll ? SCROLL_DURATION : 0;
                    startRefreshing(false);
                    smoothScrollTo(newScrollValue, duration);
                }
            }
        }, delayMillis);
    }

    /**
     * Runs during the constructor, before subclass field initializers. setHeaderType lets a
     * subclass set mHeaderType first, yet every path here returns a LiveCommonLoadingLayout.
     */
    protected LiveLoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        setHeaderType();
        LiveCommonLoadingLayout commonHeader = null;
        if (mHeaderType == HEADERTYPE.Common_STYLE_HEADER) {
            commonHeader = new LiveCommonLoadingLayout(context);
        }
        if (commonHeader != null) {
            return commonHeader;
        }
        return new LiveCommonLoadingLayout(context);
    }

    /**
     * Returning null leaves pull-up loading disabled.
     */
    protected LiveLoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return null;
    }

    /**
     * Called once from the constructor; a null result throws.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Must report whether the content is scrolled to its top; this gates every header pull.
     */
    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    /**
     * Gives the content wrapper the full height of this view so the content fills the viewport
     * while header and footer sit outside it in the padding; layout is requested only on change.
     */
    protected void refreshRefreshableViewSize(int width, int height) {
        if (mRefreshableViewWrapper != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRefreshableViewWrapper.getLayoutParams();
            if (lp.height != height) {
                lp.height = height;
                mRefreshableViewWrapper.requestLayout();
            }
        }
    }

    /**
     * Overriding this changes scroll animations, listener delays and the re-enable delay together.
     */
    protected int getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    /**
     * Adds the view on top of the content inside the wrapper, filling it.
     */
    public void setEmptyView(View newEmptyView) {
        if (mRefreshableViewWrapper != null) {
            mRefreshableViewWrapper.addView(newEmptyView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Called on each pull-state change; isPullDown tells header transitions from footer ones.
     */
    protected void onStateChanged(ILiveLoadingLayout.State state, boolean isPullDown) {}

    protected void addRefreshableView(Context context, T refreshableView) {
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The initial height of 10 is replaced by the full height in refreshRefreshableViewSize on
        // the first size change.
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10));
    }

    /**
     * The header goes to index 0 and the footer to the end; each is removed first if already a
     * child, since adding a view that has a parent throws.
     */
    protected void addHeaderAndFooter(Context context) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final LiveLoadingLayout header = mHeaderLayout;
        final LiveLoadingLayout footer = mFooterLayout;

        if (null != header) {
            if (this == header.getParent()) {
                removeView(header);
            }
            addView(header, 0, lp);
        }
        if (null != footer) {
            if (this == footer.getParent()) {
                removeView(footer);
            }
            addView(footer, -1, lp);
        }
    }

    /**
     * Returning true passes each claimed pull-down move to the content view as well.
     */
    protected boolean isNeedTransferEvent() {
        return true;
    }

    /**
     * Actions a Pull Event
     *
     * @param delta the deltaY of the move event
     */
    protected void pullHeaderLayout(float delta) {
        // A header pull uses negative scrollY. If an upward delta would carry scrollY to zero or
        // above, the layout is pinned at 0: with scrollY -10 and delta -15, -10 + 15 = 5, so it is
        // pinned.
        final int scrollY = getScrollYValue();
        if (delta < 0 && (scrollY - delta) >= 0) {
            setScrollTo(0, 0);
            mHeaderLayout.onPullLength(0);
            return;
        }
        // Once the absolute scroll reaches the cap, further downward deltas are ignored, while
        // upward ones still apply.
        final boolean isSmoothPull = mMaxPullOffset > 0 && delta > 0 && Math.abs(scrollY) >= mMaxPullOffset;
        if (isSmoothPull) {
            return;
        }
        // Scrolling by the negated delta makes a downward drag lower scrollY; the int cast drops
        // fractional pixels.
        setScrollBy(0, -(int) delta);
        mHeaderLayout.onPullLength(-getScrollY());

        if (null != mHeaderLayout && 0 != mHeaderHeight) {
            // Pull scale as a fraction of header height: scrollY -60 with a 120px header gives
            // 0.5.
            final float scale = ((float) Math.abs(getScrollYValue())) / mHeaderHeight;
            mHeaderLayout.onPull(scale);
        }

        final int absScroll = Math.abs(getScrollYValue());
        // While refreshing, the state is left alone; otherwise it flips to RELEASE_TO_REFRESH once
        // the pull exceeds the header's own threshold.
        if (isPullRefreshEnabled() && !isPullRefreshing() && null != mHeaderLayout) {
            if (absScroll > mHeaderLayout.getCanRefreshPullLength()) {
                mPullDownState = ILiveLoadingLayout.State.RELEASE_TO_REFRESH;
            } else {
                mPullDownState = ILiveLoadingLayout.State.PULL_TO_REFRESH;
            }
            mHeaderLayout.setState(mPullDownState);
            onStateChanged(mPullDownState, true);
        }
    }

    /**
     * Mirror of pullHeaderLayout with positive scrollY: a downward delta that would reach zero or
     * below pins the layout at 0. There is no cap, and the threshold is the footer height.
     */
    protected void pullFooterLayout(float delta) {
        final int scrollY = getScrollYValue();
        if (delta > 0 && (scrollY - delta) <= 0) {
            setScrollTo(0, 0);
            return;
        }

        setScrollBy(0, -(int) delta);

        if (null != mFooterLayout && 0 != mFooterHeight) {
            float scale = ((float) Math.abs(getScrollYValue())) / mFooterHeight;
            mFooterLayout.onPull(scale);
        }
        int absScroll = Math.abs(getScrollYValue());
        if (isPullLoadEnabled() && !isPullLoading()) {
            if (absScroll > mFooterHeight) {
                mPullUpState = ILiveLoadingLayout.State.RELEASE_TO_REFRESH;
            } else {
                mPullUpState = ILiveLoadingLayout.State.PULL_TO_REFRESH;

            }
            if (mFooterLayout != null)
                mFooterLayout.setState(mPullUpState);
            onStateChanged(mPullUpState, false);
        }
    }

    /**
     * While refreshing, a layout pulled past the refreshing height snaps back to it, and a
     * shallower one goes to 0; when not refreshing it always goes to 0. With a refreshing height
     * of 100, scrollY -150 goes to -100 and -80 goes to 0.
     */
    protected void resetHeaderLayout() {
        final int scrollY = Math.abs(getScrollYValue());
        final boolean refreshing = isPullRefreshing();
        if (refreshing && scrollY <= mHeaderLayout.getRefreshingHeight()) {
            smoothScrollTo(0);
        } else if (refreshing) {
            smoothScrollTo(-mHeaderLayout.getRefreshingHeight());
        } else {
            smoothScrollTo(0);
        }
    }

    /**
     * Footer version of resetHeaderLayout, using the footer height as the refreshing position.
     */
    protected void resetFooterLayout() {
        int scrollY = Math.abs(getScrollYValue());
        boolean refreshing = isPullLoading();
        if (refreshing && scrollY <= mFooterHeight) {
            smoothScrollTo(0);
        } else if (refreshing) {
            smoothScrollTo(mFooterHeight);
        } else {
            smoothScrollTo(0);
        }
    }

    protected boolean isPullRefreshing() {
        return (mPullDownState == ILiveLoadingLayout.State.REFRESHING);
    }

    /**
     * NONE and RESET both count as idle.
     */
    protected boolean isPullDownIdle() {
        return mPullDownState == ILiveLoadingLayout.State.NONE || mPullDownState == ILiveLoadingLayout.State.RESET;
    }

    protected boolean isPullLoading() {
        return (mPullUpState == ILiveLoadingLayout.State.REFRESHING);
    }

    protected void startRefreshing() {
        startRefreshing(true);
    }

    /**
     * Does nothing if already refreshing. The listener is posted one scroll duration later so the
     * header settles first, and it is checked again at run time in case it was cleared.
     */
    private void startRefreshing(boolean callRefresh) {
        if (!isPullRefreshing()) {
            mPullDownState = ILiveLoadingLayout.State.REFRESHING;
            onStateChanged(ILiveLoadingLayout.State.REFRESHING, true);
            if (null != mHeaderLayout) {
                mHeaderLayout.setState(ILiveLoadingLayout.State.REFRESHING);
            }
            if (callRefresh && null != mRefreshListener) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mRefreshListener) {
                            mRefreshListener.onPullDownToRefresh();
                        }
                    }
                }, getSmoothScrollDuration());
            }
        }
    }

    /**
     * Footer counterpart of startRefreshing, calling onPullUpToRefresh after the same delay.
     */
    protected void startLoading() {
        if (!isPullLoading()) {
            mPullUpState = ILiveLoadingLayout.State.REFRESHING;
            onStateChanged(ILiveLoadingLayout.State.REFRESHING, false);
            if (null != mFooterLayout) {
                mFooterLayout.setState(ILiveLoadingLayout.State.REFRESHING);
            }
            if (null != mRefreshListener) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mRefreshListener) {
                            mRefreshListener.onPullUpToRefresh();
                        }
                    }
                }, getSmoothScrollDuration());
            }
        }
    }

    private void setScrollTo(int x, int y) {
        scrollTo(x, y);
    }

    private void setScrollBy(int x, int y) {
        scrollBy(x, y);
    }

    private int getScrollYValue() {
        return getScrollY();
    }

    private void smoothScrollTo(int newScrollValue) {
        smoothScrollTo(newScrollValue, getSmoothScrollDuration());
    }

    /**
     * Any running animation is stopped first so the new one starts from the current scrollY; a
     * zero distance starts nothing. postInvalidate leads to computeScroll, which drives the
     * animation.
     */
    private void smoothScrollTo(int newScrollValue, int duration) {
        mScroller.forceFinished(true);
        int oldScrollValue = getScrollY();
        int dy = newScrollValue - oldScrollValue;
        if (dy != 0) {
            mScroller.startScroll(0, oldScrollValue, 0, dy, duration);
            postInvalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            scrollTo(0, y);
            if (null != mHeaderLayout) {
                mHeaderLayout.onPullLength(-y);
            }
            if (null != mFooterLayout) {
                mFooterLayout.onPull((float) Math.abs(getScrollYValue()) / mFooterHeight);
            }
            postInvalidate();
        }
    }

    private void setInterceptTouchEventEnabled(boolean intercept) {
        mInterceptEventEnable = intercept;
    }

    private boolean isInterceptTouchEventEnabled() {
        return mInterceptEventEnable;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Gives subclasses and callers the default ViewGroup behavior that the override above skips.
     */
    public void superRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void onGlobalLayout() {
        // Measure the loading views once after the first layout
        refreshLoadingViewsSize();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Interface definition for a callback to be invoked when Refresh.
     *
     */
    public interface OnRefreshListener<V extends View> {

        /**
         * onPullDownToRefresh will be called only when the user has Pull from
         * the start of the list.
         */
        public void onPullDownToRefresh();

        /**
         * onPullUpToRefresh will be called only when the user has Pull from
         * the end of the list.
         */
        public void onPullUpToRefresh();
    }

    /**
     * Hook run before the header is created; empty by default.
     */
    protected void setHeaderType() {
    }

    /**
     * createHeaderLoadingLayout checks only Common_STYLE_HEADER, and every other value falls back
     * to the same common layout.
     */
    public enum HEADERTYPE {
        STANDARD_HEADER, BIG_BG_HEADER, ROTATE_HEADER, Common_STYLE_HEADER, SWAN_APP_HEADER;
    }
}

/*
 * Shows a one-shot tooltip bubble pointing at an anchor view, added as an overlay to the anchor's
 * content root or to a given root. A Builder fills in the private settings. showBubble then
 * inflates the views, adds them to the root hidden, and posts a placement step to the anchor. That
 * step picks a side with room, puts the matching arrow and the bubble there, and arms the
 * auto-dismiss timer. dismissBubble removes every added view, tells the listener, and clears the
 * view and anchor references, so a dismissed manager cannot be shown again.
 */
package com.baidu.searchbox.live.lib.bubble;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.baidu.live.master.bubble.ArrowView;
import com.baidu.live.master.bubble.BubblePosition;
import com.baidu.live.master.bubble.SpanLinkMovementMethod;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.sdk.R;
import com.baidu.searchbox.live.utils.LiveUIUtils;

import java.lang.ref.WeakReference;

public class BubbleManager implements View.OnClickListener {
    private static final boolean DEBUG = false;
    private static final String TAG = "BubbleManager";

    private static final String DEFAULT_DAY_TEXT_COLOR = "#FFFFFF";
    private static final String DEFAULT_NIGHT_TEXT_COLOR = "#666666";
    private static final String DEFAULT_DAY_BG_COLOR = "#CC000000";
    private static final String DEFAULT_NIGHT_BG_COLOR = "#CC000000";
    private static final int DEFAULT_TEXT_COLOR = -1;
    /**
     * Distance in dp, added to mBetweenPadding, that the entry animation slides the bubble in
     * from.
     */
    private static final float ANIMATION_OFFSET = 11;
    /**
     * Default auto-dismiss delay in milliseconds, also used when setAutoDismissInterval gets zero
     * or a negative value.
     */
    private static final int AUTO_DISMISS_INTERVAL = 7 * 1000;
    /**
     * Default gap in dp between the anchor and the bubble's arrow side.
     */
    private static final float BUBBLE_BETWEEN_PADDING = 2;
    /**
     * Minimum margin in dp kept between the bubble and the root edges when it is clamped
     * horizontally or vertically.
     */
    private static final float BUBBLE_SCREEN_PADDING = 8;

    public interface OnBubbleEventListener {
        void onBubbleClick();

        void onBubbleDismiss();

        void onBubbleShow();
    }

    public interface OnAnchorClickListener {
        void onAnchorClick();
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    /**
     * Container that the bubble, the dim overlay and the anchor layer are added to; the anchor
     * position is converted into its coordinates by subtracting its screen location.
     */
    private ViewGroup mRootView;
    private View mBubbleView;
    private LinearLayout mBubbleContent;
    /**
     * Whichever of the four arrow views is active for the chosen side; set by showArrowView before
     * getShowPosition moves it along the bubble edge.
     */
    private View mBubbleArrow;
    private TextView mBubbleText;
    private TextView mBubbleBtn;
    private boolean mAutoDismiss = true;
    private View mAnchorView;

    private View mArrowUp;
    private View mArrowDown;
    private View mArrowLeft;
    private View mArrowRight;
    /**
     * Full-screen dim overlay, added under the bubble only when background clicks are disabled.
     */
    private View mBgView;
    /**
     * Transparent view laid exactly over the anchor while the bubble shows, when anchor clicks are
     * enabled, so taps on the anchor reach this manager.
     */
    private View mAnchorLayer;
    private ObjectAnimator mObjectAnimator;

    private float mSize = -1;
    private int mUnit = -1;
    private float mBtnTextSize = -1;
    private int mBtnTextUnit = -1;
    private Drawable mBtnBackground;
    private CharSequence mShowText;
    private CharSequence mBtnText;
    /**
     * Delay in milliseconds before the handler dismisses the bubble, used only when mAutoDismiss
     * is true.
     */
    private int mAutoDismissInterval = AUTO_DISMISS_INTERVAL;
    /**
     * Gap in dp between anchor and bubble, used both in the room checks and in the position math.
     */
    private float mBetweenPadding = BUBBLE_BETWEEN_PADDING;

    @ColorInt
    private int mBgColorDay = 0xcc000000;
    @ColorInt
    private int mBgColorNight = 0xcc000000;
    private int mTextColor = DEFAULT_TEXT_COLOR;
    @ColorInt
    private int mBtnTextColor = DEFAULT_TEXT_COLOR;

    private OnBubbleEventListener mOnBubbleEventListener;
    private OnAnchorClickListener mOnAnchorClickListener;
    private OnBtnClickListener mBtnClickListener;

    /**
     * True from the moment the bubble is placed and visible until dismissBubble; isDismissed
     * reports its inverse.
     */
    private boolean mIsShowing;
    /**
     * True between show() posting the placement runnable and that runnable running; dismissBubble
     * clears it so a dismissal before placement makes the pending runnable return at once.
     */
    private boolean mIsPlacing;
    private boolean mEnableBgClk = true;
    private boolean mEnableAnchorClk;
    private boolean mEnableClkDismiss = true;
    private boolean mEnableAnimation;
    private boolean mIsAutoDetectShowPosition = true;
    /**
     * Extra pixels added to the arrow's position along the bubble edge after centring it on the
     * anchor point.
     */
    private float mOffsetOfArrow;
    /**
     * Side used when auto-detection is off; if that side lacks room the bubble is not shown.
     */
    private BubblePosition mBubbleForceShowPosition = BubblePosition.INVALID;
    /**
     * When true, vertical placements aim at the anchor's left edge instead of its horizontal
     * centre.
     */
    private boolean isShowLeftEndPoint = false;

    /**
     * When true, initViewIfNeed gives the content larger padding and the button a left margin and
     * vertical centring.
     */
    private boolean isBigBubble = false;

    private BubbleHandler mBubbleHandler;

    private BubbleManager() {
    }

    /**
     * Works while showing or still placing, and only if the root and bubble views still exist. It
     * cancels a running entry animation and removes the overlays that show() added under the same
     * flags. Then it removes the bubble and clears both state flags. It also removes the pending
     * auto-dismiss message, so a manual dismiss is not followed by a second call from the timer.
     * The listener is told before resetAll drops the references, so onBubbleDismiss can still call
     * getBubbleView.
     */
    public void dismissBubble() {
        if ((!mIsShowing && !mIsPlacing) || mRootView == null || mBubbleView == null) {
            return;
        }
        if (mObjectAnimator != null) {
            if (mObjectAnimator.isRunning()) {
                mObjectAnimator.cancel();
            }
        }
        if (!mEnableBgClk) {
            if (mBgView != null) {
                mRootView.removeView(mBgView);
                BubbleHistory.getInstance().trackBubbleOpHistory("——>dismiss BgView end");
            }
        }
        if (mEnableAnchorClk) {
            if (mAnchorLayer != null) {
                mRootView.removeView(mAnchorLayer);
                BubbleHistory.getInstance().trackBubbleOpHistory("——>dismiss anchorLayer end");
            }
        }
        mRootView.removeView(mBubbleView);
        BubbleHistory.getInstance().trackBubbleOpHistory("——>dismiss BubbleView end");
        mIsShowing = false;
        mIsPlacing = false;
        if (mBubbleHandler != null) {
            mBubbleHandler.removeMessages(0);
        }
        if (mOnBubbleEventListener != null) {
            mOnBubbleEventListener.onBubbleDismiss();
        }
        // After this the anchor and root are null, so isValidate fails and later showBubble calls
        // do nothing until new views are supplied.
        resetAll();
    }

    /**
     * Drops references to the views, the handler, the animator, the texts and the event listener.
     * Settings such as colors, sizes, flags and the anchor and button click listeners are kept.
     */
    private void resetAll() {
        mRootView = null;
        mBubbleView = null;
        mBubbleContent = null;
        mBubbleArrow = null;
        mBubbleText = null;
        mBubbleBtn = null;
        mAnchorView = null;
        mOnBubbleEventListener = null;
        mBubbleHandler = null;
        mArrowUp = null;
        mArrowDown = null;
        mBgView = null;
        mAnchorLayer = null;
        mObjectAnimator = null;
        mShowText = null;
        mBtnText = null;
    }

    public boolean isDismissed() {
        return !mIsShowing;
    }

    /**
     * Needs non-empty text plus an anchor and a root, and does nothing while already showing.
     */
    public void showBubble() {
        if (!isValidate()) {
            return;
        }
        if (!isDismissed()) {
            return;
        }
        show();
    }

    public void setOnBubbleEventListener(OnBubbleEventListener onBubbleEventListener) {
        mOnBubbleEventListener = onBubbleEventListener;
    }

    public OnBubbleEventListener getOnBubbleEventListener() {
        return mOnBubbleEventListener;
    }

    /**
     * Empty or null text counts as invalid, as does a missing anchor or root.
     */
    private boolean isValidate() {
        return !TextUtils.isEmpty(mShowText) && mAnchorView != null && mRootView != null;
    }

    /**
     * Runs in two phases. First it builds and configures the views and adds them to the root
     * synchronously. Then it posts a runnable to the anchor that measures the available room,
     * chooses a side and places everything. Overlays are added before the bubble, so the bubble
     * sits on top of the dim view and the anchor layer in the root's child order.
     */
    private void show() {
        BubbleHistory.getInstance().trackBubbleOpHistory("——>show");
        Log.d(TAG, "——>show");
        initViewIfNeed();
        // The dim overlay is only used when background clicks are disabled, where it covers the
        // screen under the bubble.
        if (!mEnableBgClk) {
            if (mBgView != null) {
                BubbleHistory.getInstance().trackBubbleOpHistory("——>check bg view begin");
                checkSafe(mBgView);
                BubbleHistory.getInstance().trackBubbleOpHistory("——>check bg view end");
                mRootView.addView(mBgView);
            }
        }
        if (mEnableAnchorClk) {
            if (mAnchorLayer != null) {
                BubbleHistory.getInstance().trackBubbleOpHistory("——>checksafe anchor layer begin");
                checkSafe(mAnchorLayer);
                BubbleHistory.getInstance().trackBubbleOpHistory("——>checksafe anchor layer end");
                // Added at zero size so it covers nothing until showBubbleView sizes it to the
                // anchor's measured bounds.
                mRootView.addView(mAnchorLayer);
                ViewGroup.LayoutParams params = mAnchorLayer.getLayoutParams();
                params.width = 0;
                params.height = 0;
                mAnchorLayer.setLayoutParams(params);
            }
        }
        BubbleHistory.getInstance().trackBubbleOpHistory("——>check bubble view begin");
        checkSafe(mBubbleView);
        BubbleHistory.getInstance().trackBubbleOpHistory("——>check bubble view end");
        // Added INVISIBLE rather than GONE so it still takes part in layout and gets measured
        // sizes for the room checks, without being seen at its initial position.
        mRootView.addView(mBubbleView);
        mBubbleView.setVisibility(View.INVISIBLE);
        // When outside clicks do not dismiss, the text gets a movement method so link spans inside
        // it stay clickable.
        if (!mEnableClkDismiss) { //如果关闭外部点击，需要设置bubble 内部的event dispatch
            initLinkBubble();
        }
        mBubbleText.setText(mShowText);
        // A gravity of zero, the field's default, leaves the layout's own gravity in place.
        if (mShowTextgravity > 0) {
            mBubbleText.setGravity(mShowTextgravity);
        }
        mBubbleText.setTextColor(getTextColor());
        // Both fields start at -1, so the text size is only overridden after setFontSize was given
        // a unit of zero or more and a positive size.
        if (mUnit >= 0 && mSize > 0) {
            mBubbleText.setTextSize(mUnit, mSize);
        }

        // The button stays in its layout default state when no button text was set; otherwise it
        // is styled, its click runs the button listener and then dismisses.
        if (!TextUtils.isEmpty(mBtnText)) {
            if (mBtnTextUnit >= 0 && mBtnTextSize > 0) {
                mBubbleBtn.setTextSize(mBtnTextUnit, mBtnTextSize);
            }
            mBubbleBtn.setTextColor(mBtnTextColor);
            mBubbleBtn.setText(mBtnText);
            if (mBtnBackground != null) {
                mBubbleBtn.setBackground(mBtnBackground);
            } else {
                // Falls back to the bundled button drawable, loaded from the runtime's application
                // context, when no background was supplied.
                mBubbleBtn.setBackground(getContext().getResources().getDrawable(R.drawable.liveshow_bubble_tip_btn_bg));
            }

            mBubbleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBtnClickListener != null) {
                        mBtnClickListener.onBtnClick();
                    }
                    dismissBubble();
                }
            });
            mBubbleBtn.setVisibility(View.VISIBLE);
            BubbleHistory.getInstance().trackBubbleHistory(mBtnText.toString());
        }
        // Marks the placement as pending; the posted runnable checks and clears this before doing
        // anything.
        mIsPlacing = true;
        mAnchorView.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsPlacing) {
                    return;
                }
                mIsPlacing = false;
                BubblePosition dire = detectShowPosition();
                // No side has room, or the forced side lacks room. The added views are removed
                // again, but mIsShowing stays false, no listener fires and references are kept, so
                // showBubble can try again later.
                if (dire == BubblePosition.INVALID) {
                    mRootView.removeView(mBubbleView);
                    BubbleHistory.getInstance().trackBubbleOpHistory("——>show: remove bubble view end");
                    if (!mEnableBgClk) {
                        if (mBgView != null) {
                            mRootView.removeView(mBgView);
                            BubbleHistory.getInstance().trackBubbleOpHistory("——>show: remove bg view end");
                        }
                    }
                    if (mEnableAnchorClk) {
                        if (mAnchorLayer != null) {
                            mRootView.removeView(mAnchorLayer);
                            BubbleHistory.getInstance().trackBubbleOpHistory("——>show: remove anchorlayer view end");
                        }
                    }
                    return;
                }
                showArrowView(dire);
                showBubbleView(dire);
            }
        });
    }

    /**
     * position bubble body.
     */
    private void showBubbleView(BubblePosition dire) {
        int[] position = getShowPosition(dire);
        mBubbleView.setX(position[0]);
        mBubbleView.setY(position[1]);
        mBubbleView.setVisibility(View.VISIBLE);
        if (mEnableAnimation) {
            // Offset in pixels that the bubble starts away from its final spot, pushed away from
            // the anchor: for UP it starts lower and for DOWN higher, so it slides toward its
            // final position.
            int offset = DeviceUtil.ScreenInfo.dp2px(null, ANIMATION_OFFSET + mBetweenPadding);
            if (dire == BubblePosition.UP || dire == BubblePosition.DOWN) {
                float fromY = position[1];
                if (dire == BubblePosition.UP) {
                    fromY += offset;
                } else {
                    fromY -= offset;
                }
                animation(mBubbleView, position[0], position[0], fromY, position[1]);
            } else if (dire == BubblePosition.RIGHT || dire == BubblePosition.LEFT) {
                float fromX = position[0];
                if (dire == BubblePosition.LEFT) {
                    fromX += offset;
                } else {
                    fromX -= offset;
                }
                animation(mBubbleView, fromX, position[0], position[1], position[1]);

            }
        }

        if (mEnableAnchorClk) {
            if (mAnchorLayer != null) {
                ViewGroup.LayoutParams params = mAnchorLayer.getLayoutParams();
                // Sizes the anchor layer to the anchor's measured size and moves it to the
                // anchor's root-relative position, the same screen-minus-root conversion used for
                // the bubble.
                params.width = mAnchorView.getMeasuredWidth();
                params.height = mAnchorView.getMeasuredHeight();
                mAnchorLayer.setLayoutParams(params);
                int[] anchorOnScreen = new int[2];
                mAnchorView.getLocationOnScreen(anchorOnScreen);

                int[] rootViewOnScreen = new int[2];
                mRootView.getLocationOnScreen(rootViewOnScreen);

                mAnchorLayer.setX(anchorOnScreen[0] - rootViewOnScreen[0]);
                mAnchorLayer.setY(anchorOnScreen[1] - rootViewOnScreen[1]);
            }
        }

        mIsShowing = true;
        if (mAutoDismiss) {
            // Message 0 goes to a handler that holds this manager weakly; dismissBubble removes it
            // when dismissal happens first.
            mBubbleHandler.sendEmptyMessageDelayed(BubbleHandler.MSG_DISMISS, mAutoDismissInterval);
        }
        if (mOnBubbleEventListener != null) {
            mOnBubbleEventListener.onBubbleShow();
        }
    }

    /**
     * Hides all four arrows, then shows the one on the side facing the anchor. A bubble below the
     * anchor (DOWN) uses the top arrow, a bubble above (UP) the bottom arrow, and similarly for
     * left and right. The INVALID case shows none and leaves mBubbleArrow unchanged.
     */
    private void showArrowView(BubblePosition dire) {
        dismissAllArrowView();
        switch (dire) {
            case DOWN:
                mArrowUp.setVisibility(View.VISIBLE);
                ((ArrowView) mArrowUp).setDirection(2);
                mBubbleArrow = mArrowUp;
                break;
            case UP:
                mArrowDown.setVisibility(View.VISIBLE);
                ((ArrowView) mArrowDown).setDirection(4);
                mBubbleArrow = mArrowDown;
                break;
            case RIGHT:
                mArrowLeft.setVisibility(View.VISIBLE);
                ((ArrowView) mArrowLeft).setDirection(1);
                mBubbleArrow = mArrowLeft;
                break;
            case LEFT:
                mArrowRight.setVisibility(View.VISIBLE);
                ((ArrowView) mArrowRight).setDirection(3);
                mBubbleArrow = mArrowRight;
                break;

            default:
                break;
        }
    }

    private void dismissAllArrowView() {
        mArrowUp.setVisibility(View.GONE);
        mArrowDown.setVisibility(View.GONE);
        mArrowLeft.setVisibility(View.GONE);
        mArrowRight.setVisibility(View.GONE);
    }

    /**
     * Makes link spans in the text clickable and switches the link color while a touch that hits
     * no span is down. It goes back to the color-state list for any other action. The highlight
     * color is set fully transparent so tapping a link leaves no background highlight.
     */
    private void initLinkBubble() {
        final Resources res = getContext().getResources();
        mBubbleText.setLinkTextColor(res.getColorStateList(R.color.liveshow_bubble_tips_text_color));
        mBubbleText.setHighlightColor(0x00000000);
        SpanLinkMovementMethod linkMovementMethod = new SpanLinkMovementMethod();
        linkMovementMethod.setSpanTouchListener(new SpanLinkMovementMethod.OnSpanTouchListener() {
            @Override
            public void onSpanTouched(TextView textView, MotionEvent event) {
            }

            @Override
            public void onNoSpanTouched(TextView textView, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBubbleText.setLinkTextColor(res.getColor(R.color.liveshow_bubble_link_text_color));
                } else {
                    mBubbleText.setLinkTextColor(res.getColorStateList(R.color.liveshow_bubble_tips_text_color));
                }
            }
        });
        mBubbleText.setMovementMethod(linkMovementMethod);
    }

    /**
     * A view that already has a parent makes addView throw, so any earlier parent is detached
     * first; null is ignored.
     */
    private void checkSafe(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            BubbleHistory.getInstance().trackBubbleOpHistory("——>checkSafe remove view end");
        }
    }

    /**
     * Cancels any running animator first so two animations never fight over the same view, then
     * fades alpha from 0 to 1 while moving translation between the given values over 300 ms.
     */
    private void animation(View v, float fromX, float toX, float fromY, float toY) {
        if (mObjectAnimator != null) {
            if (mObjectAnimator.isRunning()) {
                mObjectAnimator.cancel();
            }
        }
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", fromX, toX);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", fromY, toY);

        mObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(v, alpha, translationX, translationY);
        mObjectAnimator.setDuration(300);
        mObjectAnimator.start();

    }

    /**
     * get bubble view position
     */
    private int[] getShowPosition(BubblePosition dire) {
        int[] locationOnScreen = new int[2];
        mAnchorView.getLocationOnScreen(locationOnScreen);

        int[] rootViewOnScreen = new int[2];
        mRootView.getLocationOnScreen(rootViewOnScreen);

        int[] bubbleViewPosition = new int[2];

        if (dire == BubblePosition.UP) {
            bubbleViewPosition[0] = locationOnScreen[0] - rootViewOnScreen[0];
            if (!isShowLeftEndPoint) {
                bubbleViewPosition[0] = bubbleViewPosition[0] + mAnchorView.getMeasuredWidth() / 2;
            }
            // Example: anchor on screen at (300, 500), root at (0, 80), anchor 100 by 40 px,
            // padding 2 dp at density 3 is 6 px, giving the point (350, 414).
            bubbleViewPosition[1] = locationOnScreen[1] - rootViewOnScreen[1] - DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding);
        } else if (dire == BubblePosition.DOWN) {
            bubbleViewPosition[0] = locationOnScreen[0] - rootViewOnScreen[0];
            if (!isShowLeftEndPoint) {
                bubbleViewPosition[0] = bubbleViewPosition[0] + mAnchorView.getMeasuredWidth() / 2;
            }
            bubbleViewPosition[1] = locationOnScreen[1] - rootViewOnScreen[1] + mAnchorView.getMeasuredHeight() + DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding);
        } else if (dire == BubblePosition.LEFT) {
            bubbleViewPosition[0] = locationOnScreen[0] - rootViewOnScreen[0] - DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding);
            bubbleViewPosition[1] = locationOnScreen[1] - rootViewOnScreen[1] + mAnchorView.getMeasuredHeight() / 2;
        } else if (dire == BubblePosition.RIGHT) {
            bubbleViewPosition[0] = locationOnScreen[0] - rootViewOnScreen[0] + mAnchorView.getMeasuredWidth() + DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding);
            bubbleViewPosition[1] = locationOnScreen[1] - rootViewOnScreen[1] + mAnchorView.getMeasuredHeight() / 2;
        }
        int[] adjustPosition = adjustPosition(bubbleViewPosition, dire);
        if (dire == BubblePosition.UP || dire == BubblePosition.DOWN) {
            // Continuing the example: a bubble left edge of 250 and an arrow 30 px wide give 350 -
            // 250 - 15 = 85 plus mOffsetOfArrow, centring the arrow tip under the anchor point.
            mBubbleArrow.setX(bubbleViewPosition[0] - adjustPosition[0] - Math.max(mArrowDown.getMeasuredWidth() / 2, mArrowUp.getMeasuredWidth() / 2) + mOffsetOfArrow);
        } else if (dire == BubblePosition.LEFT || dire == BubblePosition.RIGHT) {
            mBubbleArrow.setY(bubbleViewPosition[1] - adjustPosition[1] - Math.max(mArrowLeft.getMeasuredHeight() / 2, mArrowRight.getMeasuredHeight() / 2) + mOffsetOfArrow);
        }
        return adjustPosition;

    }

    /**
     * Converts an anchor point into the bubble's top-left corner. Along the edge facing the
     * anchor, the bubble is centred on the point unless half its size would cross a root edge. In
     * that case it is pinned BUBBLE_SCREEN_PADDING from that edge. Across the other axis, UP and
     * LEFT subtract the bubble's height or width so the bubble ends at the point, and DOWN and
     * RIGHT start at it.
     */
    private int[] adjustPosition(int[] position, BubblePosition dire) {
        if (dire == BubblePosition.INVALID) {
            return position;
        }
        int x = position[0];
        int y = position[1];
        int[] adjust = new int[2];

        int bubbleViewWidth = mBubbleView.getMeasuredWidth();
        int bubbleViewHeight = mBubbleView.getMeasuredHeight();
        int rootViewWidth = mRootView.getMeasuredWidth();
        int rootViewHeight = mRootView.getMeasuredHeight();

        if (dire == BubblePosition.UP || dire == BubblePosition.DOWN) {
            int center = bubbleViewWidth / 2;
            // Example with a 200 px wide bubble in a 1080 px root: x = 350 passes both checks and
            // gives 350 - 100 = 250, while x = 60 fails the first since 100 >= 60 and pins the
            // bubble 8 dp from the left edge.
            if (center >= x) {
                adjust[0] = DeviceUtil.ScreenInfo.dp2px(mRootView.getContext(), BUBBLE_SCREEN_PADDING);
            } else if (center >= rootViewWidth - x) {
                adjust[0] = rootViewWidth - bubbleViewWidth - DeviceUtil.ScreenInfo.dp2px(mRootView.getContext(), BUBBLE_SCREEN_PADDING);
            } else {
                adjust[0] = position[0] - mBubbleView.getMeasuredWidth() / 2;
            }
            if (dire == BubblePosition.UP) {
                // For UP the y point is the anchor top minus padding, so subtracting the bubble
                // height puts its bottom there; in the example 414 - 60 = 354.
                adjust[1] = position[1] - mBubbleView.getMeasuredHeight();

            } else {
                adjust[1] = position[1];
            }

        } else if (dire == BubblePosition.LEFT || dire == BubblePosition.RIGHT) {
            int center = bubbleViewHeight / 2;
            if (center >= y) {
                adjust[1] = DeviceUtil.ScreenInfo.dp2px(mRootView.getContext(), BUBBLE_SCREEN_PADDING);
            } else if (center >= rootViewHeight - y) {
                adjust[1] = rootViewHeight - bubbleViewHeight - DeviceUtil.ScreenInfo.dp2px(mRootView.getContext(), BUBBLE_SCREEN_PADDING);
            } else {
                adjust[1] = position[1] - mBubbleView.getMeasuredHeight() / 2;
            }

            if (dire == BubblePosition.LEFT) {
                adjust[0] = position[0] - mBubbleView.getMeasuredWidth();
            } else {
                adjust[0] = position[0];
            }
        }
        return adjust;
    }

    /**
     * Runs only while mBubbleView is null, which is the case on first show and after resetAll. It
     * inflates the bubble layout without attaching it and looks up its parts. It paints the
     * content background and all four arrows with the day color. It also creates the dismiss
     * handler, the dim overlay and the anchor layer, which show() adds later as the flags require.
     */
    private void initViewIfNeed() {
        if (mBubbleView == null) {
            mBubbleView = LayoutInflater.from(mAnchorView.getContext()).inflate(R.layout.liveshow_bubble_tip, mRootView, false);
            mBubbleContent = (LinearLayout) mBubbleView.findViewById(R.id.bubble_content);
            mBubbleText = (TextView) mBubbleView.findViewById(R.id.bubble_text);
            mBubbleBtn = (TextView) mBubbleView.findViewById(R.id.bubble_btn);
            mArrowUp = mBubbleView.findViewById(R.id.bubble_arrow_up);
            mArrowDown = mBubbleView.findViewById(R.id.bubble_arrow_down);
            mArrowLeft = mBubbleView.findViewById(R.id.bubble_arrow_left);
            mArrowRight = mBubbleView.findViewById(R.id.bubble_arrow_right);

            mBubbleView.setOnClickListener(this);
            mBubbleText.setTextColor(getTextColor());

            if (isBigBubble) {
                int height = LiveUIUtils.dp2px(9f);
                int width = LiveUIUtils.dp2px(12f);
                mBubbleContent.setPadding(width, height, width, height);

                if (mBubbleBtn != null) {
                    if (mBubbleBtn.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams btnLayoutParams = (LinearLayout.LayoutParams) mBubbleBtn.getLayoutParams();
                        btnLayoutParams.leftMargin = LiveUIUtils.dp2px(8f);
                        btnLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                        mBubbleBtn.setLayoutParams(btnLayoutParams);
                    }
                }

            }

            // Tinting happens only when the content background is a GradientDrawable and each
            // arrow is an ArrowView; other views keep their layout colors.
            int bgColor = mBgColorDay;
            if (mBubbleContent.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) mBubbleContent.getBackground()).setColor(bgColor);
            }
            if (mArrowUp instanceof ArrowView) {
                ((ArrowView) mArrowUp).setArrowViewColor(bgColor);
            }
            if (mArrowDown instanceof ArrowView) {
                ((ArrowView) mArrowDown).setArrowViewColor(bgColor);
            }
            if (mArrowLeft instanceof ArrowView) {
                ((ArrowView) mArrowLeft).setArrowViewColor(bgColor);
            }
            if (mArrowRight instanceof ArrowView) {
                ((ArrowView) mArrowRight).setArrowViewColor(bgColor);
            }

            // Handler() binds to the current thread's Looper, so showBubble must run on a thread
            // that has one, normally the main thread.
            mBubbleHandler = new BubbleHandler(this);

            mBgView = new View(mAnchorView.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            mBgView.setLayoutParams(layoutParams);
            mBgView.setBackgroundColor(Color.parseColor("#80000000"));
            mBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is added only while mEnableBgClk is false, so in the shown flow
                    // this check keeps taps from reaching onClickCore and the overlay just takes
                    // the touch.
                    if (mEnableBgClk) {
                        onClickCore(v);
                    }
                }
            });

            mAnchorLayer = new View(mAnchorView.getContext());
            mAnchorLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An anchor tap is treated as a bubble click, possibly dismissing it, and is
                    // then reported to the anchor listener.
                    onClickCore(v);
                    if (mOnAnchorClickListener != null) {
                        mOnAnchorClickListener.onAnchorClick();
                    }
                }
            });
        }
    }

    /**
     * In auto mode it tries UP, DOWN, LEFT, RIGHT in that order and returns the first side with
     * room. In forced mode it checks only the configured side. Either way it returns INVALID when
     * nothing fits.
     */
    private BubblePosition detectShowPosition() {
        if (mIsAutoDetectShowPosition) {
            if (isDisplayableAtUp()) {
                return BubblePosition.UP;
            }
            if (isDisplayableAtDown()) {
                return BubblePosition.DOWN;
            }
            if (isDisplayableAtLeft()) {
                return BubblePosition.LEFT;
            }
            if (isDisplayableAtRight()) {
                return BubblePosition.RIGHT;
            }
            return BubblePosition.INVALID;
        } else {
            if (isDisplayableAtPosition(mBubbleForceShowPosition)) {
                return mBubbleForceShowPosition;
            } else {
                return BubblePosition.INVALID;
            }
        }
    }

    private boolean isDisplayableAtPosition(BubblePosition dire) {
        switch (dire) {
            case INVALID:
                return false;
            case UP:
                return isDisplayableAtUp();
            case DOWN:
                return isDisplayableAtDown();
            case LEFT:
                return isDisplayableAtLeft();
            case RIGHT:
                return isDisplayableAtRight();
            default:
                return false;
        }
    }

    /**
     * Room above means the bubble height plus the padding fits between the root top and the anchor
     * top. The vertical arrow must also fit: for a 60 px bubble and 6 px padding, the anchor top
     * must be at least 66 px below the root top.
     */
    private boolean isDisplayableAtUp() {
        int[] locationInRootView = getAnchorInRoot();
        return mBubbleView.getMeasuredHeight() + DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding)
                <= locationInRootView[1] && isVerticalArrowShowAbleThreshold();
    }

    /**
     * Room below is the root height minus the anchor's bottom edge, in root coordinates, and must
     * hold the bubble height plus padding.
     */
    private boolean isDisplayableAtDown() {
        int[] locationInRootView = getAnchorInRoot();
        return mBubbleView.getMeasuredHeight() + DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding)
                <= mRootView.getMeasuredHeight() - mAnchorView.getMeasuredHeight() - locationInRootView[1] && isVerticalArrowShowAbleThreshold();
    }

    /**
     * Room on the left is the anchor's left edge in root coordinates, which must hold the bubble
     * width plus padding; the horizontal arrow must also fit.
     */
    private boolean isDisplayableAtLeft() {
        int[] locationInRootView = getAnchorInRoot();
        return mBubbleView.getMeasuredWidth() + DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding)
                <= locationInRootView[0] && isHorizontalArrowShowAble();
    }

    /**
     * Room on the right is the root width minus the anchor's right edge in root coordinates, which
     * must hold the bubble width plus padding.
     */
    private boolean isDisplayableAtRight() {
        int[] locationInRootView = getAnchorInRoot();
        return mBubbleView.getMeasuredWidth() + DeviceUtil.ScreenInfo.dp2px(mAnchorView.getContext(), mBetweenPadding)
                <= mRootView.getMeasuredWidth() - mAnchorView.getMeasuredWidth() - locationInRootView[0] && isHorizontalArrowShowAble();
    }

    /**
     * Anchor top-left relative to the root, found by subtracting the two screen locations, so it
     * works even when the root does not start at the screen origin.
     */
    private int[] getAnchorInRoot() {
        int[] locationOnScreen = new int[2];
        mAnchorView.getLocationOnScreen(locationOnScreen);

        int[] rootViewOnScreen = new int[2];
        mRootView.getLocationOnScreen(rootViewOnScreen);

        return new int[]{locationOnScreen[0] - rootViewOnScreen[0],
                locationOnScreen[1] - rootViewOnScreen[1]};
    }

    /**
     * Distance from the root's left edge to the anchor's horizontal centre; the next three methods
     * give the matching distances to the right, top and bottom edges.
     */
    private int getAnchorCenterLeftMargin() {
        int[] locationInRootView = getAnchorInRoot();
        return locationInRootView[0] + mAnchorView.getMeasuredWidth() / 2;
    }

    private int getAnchorCenterRightMargin() {
        int[] locationInRootView = getAnchorInRoot();
        return mRootView.getMeasuredWidth() - locationInRootView[0] - mAnchorView.getMeasuredWidth() / 2;
    }

    private int getAnchorCenterUpMargin() {
        int[] locationInRootView = getAnchorInRoot();
        return locationInRootView[1] + mAnchorView.getMeasuredHeight() / 2;
    }

    private int getAnchorCenterDownMargin() {
        int[] locationInRootView = getAnchorInRoot();
        return mRootView.getMeasuredHeight() - locationInRootView[1] - mAnchorView.getMeasuredHeight() / 2;
    }

    /**
     * @return true ，区域  足够放置  横方向箭头
     */
    private boolean isHorizontalArrowShowAble() {
        Context context = mAnchorView.getContext();

        int arrowHeight = DeviceUtil.ScreenInfo.dp2px(context, BUBBLE_SCREEN_PADDING) + context.getResources().getDimensionPixelSize(R.dimen.liveshow_bubble_radius) + context.getResources().getDimensionPixelSize(R.dimen.liveshow_bubble_horizontal_arrow_view_height) / 2;
        return arrowHeight <= getAnchorCenterUpMargin() && arrowHeight <= getAnchorCenterDownMargin();

    }

    /**
     * @return true ，区域  足够放置  竖方向箭头
     */
    private boolean isVerticalArrowShowAbleThreshold() {
        Context context = mAnchorView.getContext();

        int arrowWidth = DeviceUtil.ScreenInfo.dp2px(context, BUBBLE_SCREEN_PADDING) + context.getResources().getDimensionPixelSize(R.dimen.liveshow_bubble_radius) / 2 + context.getResources().getDimensionPixelSize(R.dimen.liveshow_bubble_vertical_arrow_view_width) / 2;
        return arrowWidth <= getAnchorCenterLeftMargin() && arrowWidth <= getAnchorCenterRightMargin();
    }

    @Override
    public void onClick(View v) {
        // The bubble view itself registers this manager as its click listener in initViewIfNeed.
        onClickCore(v);
    }

    /**
     * Shared click path for the bubble, the overlay and the anchor layer: it always reports the
     * click, and dismisses only when click-to-dismiss is enabled.
     */
    private void onClickCore(View v) {
        if (mOnBubbleEventListener != null) {
            mOnBubbleEventListener.onBubbleClick();
        }
        if (mEnableClkDismiss) {
            dismissBubble();
        }
    }

    /**
     * Static and holding the manager only weakly, so a queued delayed dismissal does not keep a
     * manager alive; if it has been collected, the message is dropped.
     */
    private static class BubbleHandler extends Handler {
        /**
         * Must stay equal to the 0 that dismissBubble passes to removeMessages so a manual
         * dismissal cancels the pending timer.
         */
        static final int MSG_DISMISS = 0;
        private final WeakReference<BubbleManager> mBubbleManager;

        BubbleHandler(BubbleManager manager) {
            mBubbleManager = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    BubbleManager manager = mBubbleManager.get();
                    if (manager != null) {
                        manager.dismissBubble();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void setText(CharSequence info) {
        mShowText = info;
    }

    /**
     * 设置bubble的文案、排版style;
     */
    private void setText(CharSequence info, int gravity) {
        // The gravity is applied in show() only when it is greater than zero.
        mShowText = info;
        mShowTextgravity = gravity;
    }

    /**
     * Empty or null text is ignored, so any earlier button text stays and the button is not shown
     * only if none was ever set.
     */
    private void setBtnText(CharSequence info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        mBtnText = info;
    }

    /**
     * Picks the standard content frame of the anchor's window as the root; setAnchorAndRootView
     * skips this lookup and uses the given root directly.
     */
    private void setAnchor(View view) {
        mAnchorView = view;
        if (mAnchorView != null) {
            mRootView = (ViewGroup) mAnchorView.getRootView().findViewById(android.R.id.content);
        }
    }

    private void setFontSizew(int unit, float size) {
        mUnit = unit;
        mSize = size;
    }

    private void setBtnFontSizew(int unit, float size) {
        mBtnTextUnit = unit;
        mBtnTextSize = size;
    }

    private void setBtnBackground(Drawable drawable) {
        mBtnBackground = drawable;
    }

    private void setBigBubble(boolean isBig) {
        isBigBubble = isBig;
    }

    private void setAnchorAndRootView(View anchorView, ViewGroup rootView) {
        mAnchorView = anchorView;
        mRootView = rootView;
    }

    /**
     * Gravity for the bubble text, declared here but used by show(); zero means leave the layout
     * default.
     */
    private int mShowTextgravity;

    private void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    private void setBtnTextColor(@ColorInt int textColor) {
        mBtnTextColor = textColor;
    }

    private void setDayModeBackground(@ColorInt int color) {
        mBgColorDay = color;
    }

    private void setNightModeBackground(@ColorInt int color) {
        mBgColorNight = color;
    }

    private void setAutoDismiss(boolean enable) {
        mAutoDismiss = enable;
    }

    /**
     * Example: 0 or -500 becomes 7000 ms, while 3000 is kept as is.
     */
    private void setAutoDismissInterval(int interval) {
        if (interval <= 0) {
            mAutoDismissInterval = AUTO_DISMISS_INTERVAL;
        } else {
            mAutoDismissInterval = interval;
        }
    }

    private void setPaddingBetweenAnchor(float padding) {
        mBetweenPadding = padding;
    }

    private void setOnAnchorEventListener(OnAnchorClickListener onAnchorClickListener) {
        mOnAnchorClickListener = onAnchorClickListener;
    }

    private void setOnBtnClickListener(OnBtnClickListener btnClickListener) {
        mBtnClickListener = btnClickListener;
    }

    private void enableBgClk(boolean enable) {
        mEnableBgClk = enable;
    }

    private void enableAnchorClk(boolean enable) {
        mEnableAnchorClk = enable;
    }

    private void enableAnimation(boolean enable) {
        mEnableAnimation = enable;
    }

    private void setOffsetOfArrow(float temp) {
        mOffsetOfArrow = temp;
    }

    private void enableClkDismiss(boolean enable) {
        mEnableClkDismiss = enable;
    }

    /**
     * Returns the inflated bubble, or null before the first show and after a dismissal.
     */
    public View getBubbleView() {
        return mBubbleView;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    /**
     * Builder
     */
    public static class Builder {
        private BubbleManager mBubbleManager;

        private Builder() {
            mBubbleManager = new BubbleManager();
        }

        public BubbleManager build() {
            return mBubbleManager;
        }

        public Builder setText(CharSequence info) {
            mBubbleManager.setText(info);
            return this;
        }

        public Builder setText(CharSequence info, int gravity) {
            mBubbleManager.setText(info, gravity);
            return this;
        }

        public Builder setBtnText(CharSequence info) {
            mBubbleManager.setBtnText(info);
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            mBubbleManager.setTextColor(textColor);
            return this;
        }

        public Builder setBtnTextColor(int btncolor) {
            mBubbleManager.setBtnTextColor(btncolor);
            return this;
        }

        /**
         * Empty input or a string Color.parseColor rejects, such as "red-ish", falls back to the
         * default day background color instead of throwing.
         */
        public Builder setDayModeBackgroundColor(String color) {
            if (TextUtils.isEmpty(color)) {
                color = DEFAULT_DAY_BG_COLOR;
            }
            try {
                mBubbleManager.setDayModeBackground(Color.parseColor(color));
            } catch (Exception e) {
                mBubbleManager.setDayModeBackground(Color.parseColor(DEFAULT_DAY_BG_COLOR));
            }
            return this;
        }

        /**
         * Same fallback as the day color, using the night default; this value is used only by
         * onNightModeChanged.
         */
        public Builder setNightBackgroundColor(String color) {
            if (TextUtils.isEmpty(color)) {
                color = DEFAULT_NIGHT_BG_COLOR;
            }
            try {
                mBubbleManager.setNightModeBackground(Color.parseColor(color));
            } catch (Exception e) {
                mBubbleManager.setNightModeBackground(Color.parseColor(DEFAULT_NIGHT_BG_COLOR));
            }
            return this;
        }

        public Builder setAnchor(View view) {
            mBubbleManager.setAnchor(view);
            return this;
        }

        public Builder setAnchorAndRootView(View anchorView, ViewGroup rootView) {
            mBubbleManager.setAnchorAndRootView(anchorView, rootView);
            return this;
        }

        public Builder setFontSize(int unit, float fontSize) {
            mBubbleManager.setFontSizew(unit, fontSize);
            return this;
        }

        public Builder setBtnFontSize(int unit, float fontSize) {
            mBubbleManager.setBtnFontSizew(unit, fontSize);
            return this;
        }

        public Builder setBtnBackground(Drawable drawable) {
            mBubbleManager.setBtnBackground(drawable);
            return this;
        }

        public Builder setBigBubble(boolean isBig) {
            mBubbleManager.setBigBubble(isBig);
            return this;
        }

        /**
         * Sets the day background directly from a color int, with no parsing or fallback.
         */
        @Deprecated
        public Builder setBackground(@ColorInt int bgColor) {
            mBubbleManager.setDayModeBackground(bgColor);
            return this;
        }

        public Builder setAutoDismiss(boolean enable) {
            mBubbleManager.setAutoDismiss(enable);
            return this;
        }

        public Builder setAutoDismissInterval(int interval) {
            mBubbleManager.setAutoDismissInterval(interval);
            return this;
        }

        public Builder setPaddingBetweenAnchor(float padding) {
            mBubbleManager.setPaddingBetweenAnchor(padding);
            return this;
        }

        public Builder setOnBubbleEventListener(OnBubbleEventListener onBubbleEventListener) {
            mBubbleManager.setOnBubbleEventListener(onBubbleEventListener);
            return this;
        }

        public Builder setOnAnchorClickListener(OnAnchorClickListener listener) {
            mBubbleManager.setOnAnchorEventListener(listener);
            return this;
        }

        public Builder setOnBtnClickListener(OnBtnClickListener listener) {
            mBubbleManager.setOnBtnClickListener(listener);
            return this;
        }

        public Builder enableBgClk(boolean enable) {
            mBubbleManager.enableBgClk(enable);
            return this;
        }

        public Builder enableAnchorClk(boolean enable) {
            mBubbleManager.enableAnchorClk(enable);
            return this;
        }

        public Builder enableAnimation(boolean enable) {
            mBubbleManager.enableAnimation(enable);
            return this;
        }

        public Builder setOffsetOfArrow(float offsetOfArrow) {
            mBubbleManager.setOffsetOfArrow(offsetOfArrow);
            return this;
        }

        public Builder enableClkDismiss(boolean enableClkDismiss) {
            mBubbleManager.enableClkDismiss(enableClkDismiss);
            return this;
        }

        /**
         * Calling setForceShowPosition later turns auto-detection off again, so the last of these
         * two calls decides the mode.
         */
        public Builder isAutoDetectShowPosition(boolean auto) {
            mBubbleManager.mIsAutoDetectShowPosition = auto;
            return this;
        }

        /**
         * Forcing a side also disables auto-detection; if that side lacks room when placement
         * runs, nothing is shown.
         */
        public Builder setForceShowPosition(BubblePosition dire) {
            mBubbleManager.mIsAutoDetectShowPosition = false;
            mBubbleManager.mBubbleForceShowPosition = dire;
            return this;
        }

        /**
         * Affects only UP and DOWN placements, where the arrow then points at the anchor's left
         * edge instead of its centre.
         */
        public Builder setForceShowLeftEndPoint() {
            mBubbleManager.isShowLeftEndPoint = true;
            return this;
        }

    }

    /**
     * Recolors the bubble background and active arrow with the night or day color, and reapplies
     * the text color, but only while the bubble is showing.
     */
    public void onNightModeChanged(boolean isNightMode) {
        int bgColor;
        if (isNightMode) {
            bgColor = mBgColorNight;
        } else {
            bgColor = mBgColorDay;
        }
        updateBubble(bgColor);

    }

    /**
     * Each guard returns without change when the bubble is not showing or a part is missing or of
     * an unexpected type. It also returns when the text is hidden or empty. Any exception during
     * recoloring is caught, so a mode change never propagates a failure to the caller.
     */
    private void updateBubble(int bgColor) {
        try {
            if (isDismissed()) {
                return;
            }
            if (mBubbleContent == null) {
                return;
            }
            if (!(mBubbleContent.getBackground() instanceof GradientDrawable)) {
                return;
            }
            if (mBubbleArrow == null) {
                return;
            }
            if (!(mBubbleArrow instanceof ArrowView)) {
                return;
            }
            if (mBubbleText == null || mBubbleText.getVisibility() != View.VISIBLE || TextUtils.isEmpty(mBubbleText.getText())) {
                return;
            }

            ((GradientDrawable) mBubbleContent.getBackground()).setColor(bgColor);
            ((ArrowView) mBubbleArrow).setArrowViewColor(bgColor);
            mBubbleText.setTextColor(getTextColor());
        } catch (Exception e) {
        }
    }

    private int getTextColor() {
        return mTextColor;
    }

    /**
     * Resources come from the runtime's application context rather than the anchor's context; used
     * for the button drawable and the link colors.
     */
    private Context getContext() {
        return LiveSdkRuntime.INSTANCE.getAppContext();
    }

}

/*
 * Shows a tip bubble with an arrow beside an anchor view, drawn inside a parent ViewGroup and
 * configured through the nested Builder. show() checks that text, anchor and parent are set,
 * inflates the bubble layout once, and adds the bubble (plus an optional outside-tap view and
 * anchor overlay) to the parent while invisible. A runnable posted to the anchor then picks a side
 * that fits, sets the arrow and clamps the bubble inside the parent, optionally fades and slides
 * it in, and queues the auto-dismiss message. dismiss() removes every added view, notifies the
 * listener and drops all view references, so a later show() needs text, anchor and parent set
 * again through the builder.
 */
package com.baidu.live.master.bubble;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

import com.baidu.live.res.StringResources.ResourceIds.ColorRes2;
import com.baidu.live.res.StringResources.ResourceIds.DimenIds;
import com.baidu.live.res.StringResources.ResourceIds.DrawableIds;
import com.baidu.live.res.StringResources.ResourceIds.LayoutIds;
import com.baidu.live.res.StringResources.ResourceIds.ViewIds;
import com.baidu.live.master.app.AppContext;

import java.lang.ref.WeakReference;

public class BubbleTip implements View.OnClickListener {

    /**
     * Reaches the tip only through a WeakReference, so a queued delayed message does not by itself
     * keep the tip reachable; message 0 is the auto-dismiss that layoutBubble sends and dismiss
     * removes.
     */
    private static class DismissHandler extends Handler {
        private final WeakReference<BubbleTip> tipRef;

        DismissHandler(BubbleTip tip) {
            tipRef = new WeakReference<>(tip);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is acted on; any other message is ignored.
            if (msg.what == 0) {
                BubbleTip tip = tipRef.get();
                if (tip != null) {
                    tip.dismiss();
                }
            }
        }
    }

    /**
     * Host for the bubble, the outside-tap view and the anchor overlay; all positions computed
     * below are relative to this view's top-left corner.
     */
    private ViewGroup parentLayer;

    private BubbleListener listener;
    private OnAnchorClickListener anchorClickListener;
    private OnButtonClickListener buttonClickListener;
    /**
     * The running fade/slide animation, cancelled before a new one starts and on dismiss.
     */
    private ObjectAnimator animator;

    private DismissHandler handler;

    /**
     * Inflated once by ensureInflated and nulled by clearViews, so each show after a dismiss
     * inflates a fresh view tree.
     */
    private View bubbleView;
    /**
     * bgView is a full-size transparent view that catches taps outside the bubble; anchorLayer is
     * a transparent view laid over the anchor so taps there can close the tip.
     */
    private View bgView, anchorLayer;

    private LinearLayout contentLayout;

    private TextView textView;
    private ImageView closeIcon;
    private TextView button;
    private View anchorView;

    /**
     * Extra px added to the arrow's X (up/down) or Y (left/right) after computeBubbleLocation
     * centres it on the anchor.
     */
    private float arrowOffset;

    private View arrowUp;
    private View arrowDown;
    private View arrowLeft;
    private View arrowRight;

    /**
     * The one arrow updateArrow made visible; it stays null when showArrow is false, and
     * computeBubbleLocation then skips arrow placement.
     */
    private View currentArrow;

    private CharSequence text;
    /**
     * -1 means unset: showInternal applies the size only when the unit is >= 0 and the size is >
     * 0, otherwise the layout's size stays.
     */
    private int textSizeUnit = -1;
    private float textSize = -1f;

    private CharSequence btnText;
    private Drawable btnBackground;
    private int btnTextSizeUnit = -1;
    private float btnTextSize = -1f;

    /**
     * True only from the end of layoutBubble until dismiss, so it stays false while the posted
     * placement runnable is still pending.
     */
    private boolean showing;
    private boolean autoDismiss = true;
    /**
     * Delay in ms before message 0 closes the bubble, here 7 seconds.
     */
    private int autoDismissDelay = 7 * 1000;
    /**
     * Gap in dp between the anchor's edge and the arrow tip, converted with dpToPx wherever it is
     * used.
     */
    private float spacing = 2f;

    /**
     * ARGB fill for the content background and all four arrows, applied in ensureInflated.
     */
    @ColorInt
    private int bgColor = 0xCC000000;
    @ColorInt
    private int strokeColor = 0xCC000000;

    private int textColor = 0xFFFFFFFF;
    @ColorInt
    private int btnTextColor = 0xFFFFFFFF;
    /**
     * 0 keeps the gravity from the layout; only positive values are passed to setGravity.
     */
    private int textGravity;
    /**
     * When true (the default) the outside-tap view is never added, so taps beside the bubble go to
     * whatever lies below.
     */
    private boolean bgViewDisabled = true;

    /**
     * animateArrow turns on the fade/slide of the whole bubble; when dismissOnClick is false, text
     * links become clickable and taps no longer close the tip; autoPosition picks the first side
     * that fits instead of preferredPosition.
     */
    private boolean animateArrow, dismissOnClick = true, autoPosition = true;
    /**
     * Controls whether the transparent overlay over the anchor is added and sized.
     */
    private boolean anchorLayerEnabled;

    /**
     * Consulted only when autoPosition is false; INVALID never fits, so the bubble is then not
     * shown.
     */
    private BubblePosition preferredPosition = BubblePosition.INVALID;

    /**
     * When true, up/down placement uses the anchor's left edge as the arrow point instead of its
     * horizontal centre.
     */
    private boolean alignCenter = false;

    /** The text's widest (px); 0 keeps the layout's. */
    private int maxTextWidth;

    private boolean applyPadding = false;
    /** The content's padding (px) a builder gave; -1 keeps the default 9dp/12dp. */
    private int paddingVertical = -1, paddingHorizontal = -1;
    private boolean showArrow = true, showCloseIcon = true;

    public interface OnAnchorClickListener {
        void onAnchorClick();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public interface BubbleListener {
        void onShow();

        void onDismiss();

        void onBubbleClick();

        void onTextClick();

        void onCloseClick();
    }

    /**
     * Instances come only from Builder, which creates one up front.
     */
    private BubbleTip() {
    }

    /**
     * Guarded by showing, so a second call or a call before placement finishes does nothing. The
     * animation is cancelled before the views leave the parent, the pending message 0 is removed
     * so it cannot fire later, and the listener hears onDismiss before clearViews nulls it.
     */
    public void dismiss() {
        if (showing && parentLayer != null && bubbleView != null) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            if (!bgViewDisabled && bgView != null) {
                parentLayer.removeView(bgView);
                FilterRegistry.getInstance().addBlacklist("——>dismiss BgView end");
            }
            if (anchorLayerEnabled && anchorLayer != null) {
                parentLayer.removeView(anchorLayer);
                FilterRegistry.getInstance().addBlacklist("——>dismiss anchorLayer end");
            }
            parentLayer.removeView(bubbleView);
            FilterRegistry.getInstance().addBlacklist("——>dismiss BubbleView end");
            showing = false;
            if (handler != null) {
                handler.removeMessages(0);
            }
            if (listener != null) {
                listener.onDismiss();
            }
            clearViews();
        }

    }

    /**
     * Drops references to views, listener, handler, text and button text; because text, anchorView
     * and parentLayer become null, canShow fails until they are set again.
     */
    private void clearViews() {
        parentLayer = null;
        bubbleView = null;
        contentLayout = null;
        currentArrow = null;
        textView = null;
        button = null;
        anchorView = null;
        listener = null;
        handler = null;
        arrowUp = null;
        arrowDown = null;
        bgView = null;
        anchorLayer = null;
        animator = null;
        text = null;
        btnText = null;
    }

    public boolean isDismissed() {
        return !showing;
    }

    /**
     * Returns silently when text, anchor or parent is missing, or while the tip is already
     * showing.
     */
    public void show() {
        if (!canShow()) {
            return;
        }
        if (!isDismissed()) {
            return;
        }

        showInternal();
    }

    public void setListener(BubbleListener listener) {
        this.listener = listener;
    }

    /**
     * The three values showInternal and the placement code dereference without further checks.
     */
    private boolean canShow() {
        return !TextUtils.isEmpty(text) && anchorView != null && parentLayer != null;
    }

    /**
     * View.setBackground used for the button needs API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showInternal() {
        FilterRegistry.getInstance().addBlacklist("——>show");
        Log.d("BubbleManager","——>show");
        // Views must exist before they can be added to the parent below.
        ensureInflated();
        if (!bgViewDisabled && bgView != null) {
            FilterRegistry.getInstance().addBlacklist("——>check bg view begin");
            // addView throws IllegalStateException for a view that already has a parent, so each
            // view is first detached from wherever it sits.
            removeFromParent(bgView);
            FilterRegistry.getInstance().addBlacklist("——>check bg view end");
            parentLayer.addView(bgView);
        }
        if (anchorLayerEnabled && anchorLayer != null) {
            FilterRegistry.getInstance().addBlacklist("——>checksafe anchor layer begin");
            removeFromParent(anchorLayer);
            FilterRegistry.getInstance().addBlacklist("——>checksafe anchor layer end");
            parentLayer.addView(anchorLayer);
            // The overlay starts at 0x0 so it takes no taps until layoutBubble sizes it to the
            // anchor.
            ViewGroup.LayoutParams layoutParams = anchorLayer.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            anchorLayer.setLayoutParams(layoutParams);
        }
        FilterRegistry.getInstance().addBlacklist("——>check bubble view begin");
        removeFromParent(bubbleView);
        FilterRegistry.getInstance().addBlacklist("——>check bubble view end");

        // Added INVISIBLE so it still takes part in layout and gets measured sizes for the fit
        // checks, yet is not seen before it is positioned.
        parentLayer.addView(bubbleView);
        bubbleView.setVisibility(View.INVISIBLE);
        // Link handling is installed only when taps do not dismiss, since a dismissing tap would
        // close the bubble before the link could be used.
        if (!dismissOnClick) {
            initLinkText();
        }

        // The text is set on every show because clearViews leaves the view tree to be rebuilt.
        textView.setText(text);
        if (textGravity > 0) {
            textView.setGravity(textGravity);
        }
        textView.setTextColor(getTextColor());
        if (maxTextWidth > 0) {
            textView.setMaxWidth(maxTextWidth);
        }
        if (textSizeUnit >= 0 && textSize > 0) {
            textView.setTextSize(textSizeUnit, textSize);
        }

        // With no button text the button is left as the layout defines it and no click handler is
        // attached.
        if (!TextUtils.isEmpty(btnText)) {
            if (btnTextSizeUnit >= 0 && btnTextSize > 0) {
                button.setTextSize(btnTextSizeUnit, btnTextSize);
            }
            button.setTextColor(btnTextColor);
            button.setText(btnText);
            if (btnBackground != null) {
                button.setBackground(btnBackground);
            } else {
                button.setBackground(getAppContext().getResources().getDrawable(DrawableIds.liveshow_bubble_tip_btn_bg));
            }
            // A button tap calls the button listener and then dismisses whatever dismissOnClick
            // says.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onButtonClick();
                    }
                    dismiss();
                }
            });
            button.setVisibility(View.VISIBLE);
            //按钮展示时，将按钮文案加到白名单中
            FilterRegistry.getInstance().addWhitelist(btnText.toString());
        }
        // Posted to the anchor so it runs after the pending layout pass, when the bubble and
        // anchor have the measured sizes the fit checks and placement read.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                BubblePosition position = resolvePosition();
                // No side fits: everything added above is taken out again, showing stays false, no
                // timer starts and onShow is not called.
                if (position == BubblePosition.INVALID) {
                    parentLayer.removeView(bubbleView);
                    FilterRegistry.getInstance().addBlacklist("——>show: remove bubble view end");
                    if (!bgViewDisabled && bgView != null) {
                        parentLayer.removeView(bgView);
                        FilterRegistry.getInstance().addBlacklist("——>show: remove bg view end");
                    }
                    if (anchorLayerEnabled && anchorLayer != null) {
                        parentLayer.removeView(anchorLayer);
                        FilterRegistry.getInstance().addBlacklist("——>show: remove anchorlayer view end");
                    }
                    return;
                }
                updateArrow(position);
                layoutBubble(position);
            }
        });
    }

    /**
     * Places the bubble at the clamped top-left, animates it if enabled, lays the overlay over the
     * anchor, then marks it showing and starts the timer.
     */
    private void layoutBubble(BubblePosition position) {
        int[] offset = computeBubbleLocation(position);
        bubbleView.setX(offset[0]);
        bubbleView.setY(offset[1]);
        bubbleView.setVisibility(View.VISIBLE);
        if (animateArrow) {
            float translationX = offset[0];
            float translationY = offset[1];
            // Slide length is spacing + 11 dp; with spacing 2 the bubble moves 13 dp into place.
            int slideDistance = DeviceUtils.DisplayUtils.dpToPx(null, spacing + 11);
            if (position == BubblePosition.UP || position == BubblePosition.DOWN) {
                // Up/down bubbles slide vertically only: a bubble above starts slideDistance lower
                // and rises, one below starts higher and drops.
                animateIn(bubbleView, translationX, translationX, position == BubblePosition.UP ? translationY + slideDistance : translationY - slideDistance, translationY);
            } else if (position == BubblePosition.RIGHT || position == BubblePosition.LEFT) {
                // Side bubbles slide horizontally: a left bubble starts further right, a right
                // bubble further left.
                animateIn(bubbleView, position == BubblePosition.LEFT ? translationX + slideDistance : translationX - slideDistance, translationX, translationY, translationY);
            }
        }
        if (anchorLayerEnabled && anchorLayer != null) { //主要主题部分展示的时候，anchor 部分也需要加一些点击事件，用来消失用。
            ViewGroup.LayoutParams layoutParams = anchorLayer.getLayoutParams();
            // The overlay copies the anchor's measured size and its offset from the parent's
            // on-screen origin, so it covers the anchor exactly.
            layoutParams.width = anchorView.getMeasuredWidth();
            layoutParams.height = anchorView.getMeasuredHeight();
            anchorLayer.setLayoutParams(layoutParams);
            int[] anchorPosition = new int[2];
            anchorView.getLocationOnScreen(anchorPosition);
            int[] parentPosition = new int[2];
            parentLayer.getLocationOnScreen(parentPosition);
            anchorLayer.setX(anchorPosition[0] - parentPosition[0]);
            anchorLayer.setY(anchorPosition[1] - parentPosition[1]);
        }
        // Set only here, after placement, so dismiss() before this point does nothing.
        showing = true;
        if (autoDismiss) {
            // Handled by DismissHandler, which calls dismiss after autoDismissDelay ms unless
            // dismiss removed it first.
            handler.sendEmptyMessageDelayed(0, autoDismissDelay);
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * The arrow sits on the edge facing the anchor: a bubble below uses the top arrow, one above
     * the bottom arrow, one to the right the left arrow, one to the left the right arrow.
     */
    private void updateArrow(BubblePosition position) {
        hideArrows();
        if (!showArrow) {
            return;
        }
        switch (position) {
            case DOWN:
                arrowUp.setVisibility(View.VISIBLE);
                ((ArrowView) arrowUp).setDirection(2);
                currentArrow = arrowUp;
                break;
            case UP:
                arrowDown.setVisibility(View.VISIBLE);
                ((ArrowView) arrowDown).setDirection(4);
                currentArrow = arrowDown;
                break;
            case RIGHT:
                arrowLeft.setVisibility(View.VISIBLE);
                ((ArrowView) arrowLeft).setDirection(1);
                currentArrow = arrowLeft;
                break;
            case LEFT:
                arrowRight.setVisibility(View.VISIBLE);
                ((ArrowView) arrowRight).setDirection(3);
                currentArrow = arrowRight;
                break;
        }
    }

    /**
     * Starting from all arrows gone keeps at most one visible per show.
     */
    private void hideArrows() {
        arrowUp.setVisibility(View.GONE);
        arrowDown.setVisibility(View.GONE);
        arrowLeft.setVisibility(View.GONE);
        arrowRight.setVisibility(View.GONE);
    }

    /**
     * setHighlightColor(0) gives tapped links a transparent highlight background.
     */
    private void initLinkText() {
        final Resources resources = getAppContext().getResources();
        textView.setLinkTextColor(resources.getColorStateList(ColorRes2.liveshow_bubble_tips_text_color));
        textView.setHighlightColor(0);
        SpanLinkMovementMethod spanLinkMovementMethod = new SpanLinkMovementMethod();
        spanLinkMovementMethod.setSpanTouchListener(new SpanLinkMovementMethod.OnSpanTouchListener() {
            @Override
            public void onSpanTouched(TextView textView, MotionEvent event) {
            }

            // Called on touches the movement method does not match to a span; the link colour is
            // swapped by action type only.
            @Override
            public void onNoSpanTouched(TextView textView, MotionEvent event) {
                // The pressed link colour is shown on
                // touch-down, and the normal colour list is restored on any other action.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    BubbleTip.this.textView.setLinkTextColor(resources.getColor(ColorRes2.liveshow_bubble_link_text_color));
                } else {
                    BubbleTip.this.textView.setLinkTextColor(resources.getColorStateList(ColorRes2.liveshow_bubble_tips_text_color));
                }
            }
        });
        textView.setMovementMethod(spanLinkMovementMethod);
    }

    /**
     * Does nothing for null views or views without a parent.
     */
    private void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
            FilterRegistry.getInstance().addBlacklist("——>checkSafe remove view end");
        }
    }

    /**
     * One 300 ms animation fading alpha 0 to 1 while moving translationX and translationY from the
     * start values to the end values; a running one is cancelled first so two never compete.
     */
    private void animateIn(final View bubble, final float fromX, final float toX, final float fromY, final float toY) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(bubble, PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                PropertyValuesHolder.ofFloat("translationX", fromX, toX),
                PropertyValuesHolder.ofFloat("translationY", fromY, toY)).setDuration(300);
        animator.start();
    }

    //位置：x、y
    private int[] computeBubbleLocation(BubblePosition position) {
        // Computes the arrow tip point in parent coordinates, then turns it into the bubble's
        // top-left. Example for UP: anchor on screen at (300, 800), width 100; parent at (0, 100);
        // spacing 2 dp = 6 px at density 3; tip x = 300 + 50 = 350, tip y = 700 - 6 = 694.
        final int[] anchorLocationOnScreen = new int[2];
        anchorView.getLocationOnScreen(anchorLocationOnScreen);
        final int[] parentLocationOnScreen = new int[2];
        parentLayer.getLocationOnScreen(parentLocationOnScreen);
        final int[] rawLocation = new int[2];
        if (position == BubblePosition.UP) {
            rawLocation[0] = anchorLocationOnScreen[0] - parentLocationOnScreen[0];
            if (!alignCenter) {
                rawLocation[0] += anchorView.getMeasuredWidth() / 2;
            }
            rawLocation[1] = anchorLocationOnScreen[1] - parentLocationOnScreen[1] - DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing);
        } else if (position == BubblePosition.DOWN) {
            rawLocation[0] = anchorLocationOnScreen[0] - parentLocationOnScreen[0];
            if (!alignCenter) {
                rawLocation[0] += anchorView.getMeasuredWidth() / 2;
            }
            rawLocation[1] = anchorLocationOnScreen[1] - parentLocationOnScreen[1] + anchorView.getMeasuredHeight() + DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing);
        } else if (position == BubblePosition.LEFT) {
            rawLocation[0] = anchorLocationOnScreen[0] - parentLocationOnScreen[0] - DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing);
            rawLocation[1] = anchorLocationOnScreen[1] - parentLocationOnScreen[1] + (anchorView.getMeasuredHeight() / 2);
        } else if (position == BubblePosition.RIGHT) {
            rawLocation[0] = anchorLocationOnScreen[0] -parentLocationOnScreen[0] + anchorView.getMeasuredWidth() + DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing);
            rawLocation[1] = anchorLocationOnScreen[1] - parentLocationOnScreen[1] + anchorView.getMeasuredHeight() / 2;
        }
        // adjustForScreen moves the box to keep it inside the parent, so the bubble can shift away
        // from the tip point.
        final int[] actualLocation = adjustForScreen(rawLocation, position);

        if (currentArrow == null) {
            return actualLocation;
        }
        // Puts the arrow's centre on the tip point within the bubble. Example: tip x 350, bubble
        // left 200, arrow 20 px wide gives arrow x = 350 - 200 - 10 = 140 plus arrowOffset.
        if (position == BubblePosition.UP || position == BubblePosition.DOWN) {
            currentArrow.setX(rawLocation[0] - actualLocation[0] -
                    Math.max(arrowDown.getMeasuredWidth() / 2, arrowUp.getMeasuredWidth() / 2) + arrowOffset);
        } else if (position == BubblePosition.LEFT || position == BubblePosition.RIGHT) {
            currentArrow.setY(rawLocation[1] - actualLocation[1] -
                    Math.max(arrowLeft.getMeasuredHeight() / 2, arrowRight.getMeasuredHeight() / 2) + arrowOffset);
        }
        return actualLocation;
    }

    //调整位置，使其不超过边界
    private int[] adjustForScreen(int[] rawLocation, BubblePosition position) {
        if (position == BubblePosition.INVALID) {
            return rawLocation;
        }
        int anchorX = rawLocation[0];
        int anchorY = rawLocation[1];
        int[] adjustedLocation = new int[2];
        //气泡自身的宽高
        int bubbleWidth = bubbleView.getMeasuredWidth();
        int bubbleHeight = bubbleView.getMeasuredHeight();

        //parent 的宽高
        int parentWidth = parentLayer.getMeasuredWidth();
        int parentHeight = parentLayer.getMeasuredHeight();

        if (position == BubblePosition.UP || position == BubblePosition.DOWN) {
            int leftOffset = bubbleWidth / 2;
            if (leftOffset >= anchorX) {
                adjustedLocation[0] = DeviceUtils.DisplayUtils.dpToPx(parentLayer.getContext(),8);
            } else if (leftOffset >= parentWidth - anchorX) {
                adjustedLocation[0] = parentWidth - bubbleWidth - DeviceUtils.DisplayUtils.dpToPx(parentLayer.getContext(),8);
            } else {
                adjustedLocation[0] = rawLocation[0] - bubbleView.getMeasuredWidth() / 2;
            }
            if (position == BubblePosition.UP) {
                adjustedLocation[1] = rawLocation[1] - bubbleView.getMeasuredHeight();
            } else {
                adjustedLocation[1] = rawLocation[1];
            }
        } else if (position == BubblePosition.LEFT || position == BubblePosition.RIGHT) {
            int topOffset = bubbleHeight / 2;
            if (topOffset >= anchorY) {
               adjustedLocation[1] = DeviceUtils.DisplayUtils.dpToPx(parentLayer.getContext(),8);
            } else if (topOffset >= parentHeight - anchorY) {
                adjustedLocation[1] = parentHeight - bubbleHeight - DeviceUtils.DisplayUtils.dpToPx(parentLayer.getContext(),8);
            } else {
                adjustedLocation[1] = rawLocation[1] - bubbleView.getMeasuredHeight() / 2;
            }
            if (position == BubblePosition.LEFT) {
                adjustedLocation[0] = rawLocation[0] - bubbleView.getMeasuredWidth();
            } else {
                adjustedLocation[0] = rawLocation[0];
            }
        }
        return adjustedLocation;
    }

    /**
     * Runs its body only while bubbleView is null, so the colours, padding, close icon and click
     * wiring below are taken from the fields as they are at inflation time.
     */
    private void ensureInflated() {
        if (bubbleView == null) {
            bubbleView = LayoutInflater.from(anchorView.getContext()).inflate(LayoutIds.livemaster_bubble_tip, parentLayer, false);
            contentLayout = bubbleView.findViewById(ViewIds.bubble_content);
            textView = bubbleView.findViewById(ViewIds.bubble_text);
            closeIcon = bubbleView.findViewById(ViewIds.bubble_close_iv);
            button = bubbleView.findViewById(ViewIds.bubble_btn);
            arrowUp = bubbleView.findViewById(ViewIds.bubble_arrow_up);
            arrowDown = bubbleView.findViewById(ViewIds.bubble_arrow_down);
            arrowLeft = bubbleView.findViewById(ViewIds.bubble_arrow_left);
            arrowRight = bubbleView.findViewById(ViewIds.bubble_arrow_right);
            textView.setOnClickListener(this);
            closeIcon.setOnClickListener(this);
            if (!showCloseIcon) {
                closeIcon.setVisibility(View.GONE);
            }

            textView.setTextColor(getTextColor());

            if (applyPadding) {
                // A negative padding from the builder falls back to 9 dp vertical and 12 dp
                // horizontal.
                int paddingVertical = this.paddingVertical >= 0 ? this.paddingVertical : DeviceUtils.DisplayUtils.dpToPx(AppContext.getInstance().getApplication(), 9);
                int paddingHorizontal = this.paddingHorizontal >= 0 ? this.paddingHorizontal : DeviceUtils.DisplayUtils.dpToPx(AppContext.getInstance().getApplication(), 12);
                contentLayout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                // The button gets an 8 dp left margin and vertical centring only when custom
                // padding is on and its parent is a LinearLayout.
                if (button != null && button.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                    layoutParams.leftMargin = DeviceUtils.DisplayUtils.dpToPx(AppContext.getInstance().getApplication(), 8);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    button.setLayoutParams(layoutParams);
                }
            }

            // The fill colour is applied only to a GradientDrawable background and to arrows that
            // are ArrowView instances.
            int color = bgColor;
            Drawable background = contentLayout.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            }

            if (arrowUp instanceof ArrowView) {
                ((ArrowView) arrowUp).setArrowViewColor(color);
            }
            if (arrowDown instanceof ArrowView) {
                ((ArrowView) arrowDown).setArrowViewColor(color);
            }
            if (arrowLeft instanceof ArrowView) {
                ((ArrowView) arrowLeft).setArrowViewColor(color);
            }
            if (arrowRight instanceof ArrowView) {
                ((ArrowView) arrowRight).setArrowViewColor(color);
            }

            // A fresh handler per inflation, since clearViews nulls the old one.
            handler = new DismissHandler(this);

            // Full-size transparent view behind the bubble; it is added only when bgViewDisabled
            // is false, and the check inside onClick repeats that rule.
            bgView = new View(anchorView.getContext());
            bgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bgView.setBackgroundColor(Color.parseColor("#00000000"));
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!bgViewDisabled) {
                        onViewClicked(view);
                    }
                }
            });

            // A tap on the anchor overlay runs the common click path and then tells the anchor
            // listener.
            anchorLayer = new View(anchorView.getContext());
            anchorLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                    if (anchorClickListener != null) {
                        anchorClickListener.onAnchorClick();
                    }
                }
            });
        }
    }

    /**
     * With autoPosition the sides are tried in order above, below, left, right, and the first that
     * fits wins; otherwise only preferredPosition is tried.
     */
    private BubblePosition resolvePosition() {
        if (autoPosition) {
            if (fitsAbove()) {
                return BubblePosition.UP;
            }
            if (fitsBelow()) {
                return BubblePosition.DOWN;
            }
            if (fitsLeft()) {
                return BubblePosition.LEFT;
            }
            if (fitsRight()) {
                return BubblePosition.RIGHT;
            }
            return BubblePosition.INVALID;
        }
        if (isPositionFit(preferredPosition)) {
            return preferredPosition;
        }
        return BubblePosition.INVALID;
    }

    /**
     * INVALID and any unlisted value count as not fitting.
     */
    private boolean isPositionFit(BubblePosition position) {
        switch (position) {
            case UP:
                return fitsAbove();
            case DOWN:
                return fitsBelow();
            case LEFT:
                return fitsLeft();
            case RIGHT:
                return fitsRight();
        }
        return false;
    }

    /**
     * Fits above when bubble height plus spacing is no more than the anchor's top offset in the
     * parent and the arrow has room horizontally.
     */
    private boolean fitsAbove() {
        final int[] location = getAnchorOffset();
        return bubbleView.getMeasuredHeight() + DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing) <= location[1] && fitsArrowHorizontally();
    }

    /**
     * Space below is the parent height minus the anchor's top offset and height.
     */
    private boolean fitsBelow() {
        final int[] location = getAnchorOffset();
        return bubbleView.getMeasuredHeight() + DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing) <= parentLayer.getMeasuredHeight() - anchorView.getMeasuredHeight() - location[1] && fitsArrowHorizontally();
    }

    /**
     * Same checks on the width axis, with the side arrow's vertical room.
     */
    private boolean fitsLeft() {
        final int[] location = getAnchorOffset();
        return bubbleView.getMeasuredWidth() + DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing) <= location[0] && fitsSideArrow();
    }

    private boolean fitsRight() {
        final int[] location = getAnchorOffset();
        return bubbleView.getMeasuredWidth() + DeviceUtils.DisplayUtils.dpToPx(anchorView.getContext(), spacing) <= parentLayer.getMeasuredWidth() - anchorView.getMeasuredWidth() - location[0] && fitsSideArrow();
    }

    /**
     * Anchor's top-left relative to the parent's top-left, from the two on-screen positions.
     */
    private int[] getAnchorOffset() {
        final int[] anchorLocationOnScreen = new int[2];
        anchorView.getLocationOnScreen(anchorLocationOnScreen);
        final int[] parentLocationOnScreen = new int[2];
        parentLayer.getLocationOnScreen(parentLocationOnScreen);
        return new int[]{
                anchorLocationOnScreen[0] - parentLocationOnScreen[0],
                anchorLocationOnScreen[1] - parentLocationOnScreen[1]
        };
    }

    /**
     * Anchor's horizontal centre in parent coordinates.
     */
    private int getArrowCenterX() {
        final int[] anchorOffset = getAnchorOffset();
        return anchorOffset[0] + anchorView.getMeasuredWidth() / 2;
    }

    /**
     * Distance from the anchor's horizontal centre to the parent's right edge.
     */
    private int getRightDistance() {
        final int[] anchorOffset = getAnchorOffset();
        return parentLayer.getMeasuredWidth() - anchorOffset[0] - anchorView.getMeasuredWidth() / 2;
    }

    /**
     * Anchor's vertical centre in parent coordinates.
     */
    private int getCenterY() {
        final int[] anchorOffset = getAnchorOffset();
        return anchorOffset[1] + anchorView.getMeasuredHeight() / 2;
    }

    /**
     * Distance from the anchor's vertical centre to the parent's bottom edge.
     */
    private int getBottomDistance() {
        final int[] anchorOffset = getAnchorOffset();
        return parentLayer.getMeasuredHeight() - anchorOffset[1] - anchorView.getMeasuredHeight() / 2;
    }

    /**
     * A side arrow needs 8 dp plus the corner radius plus half the arrow height between the
     * anchor's vertical centre and both the parent's top and bottom. Example: 24 px + 12 px + 15
     * px = 51 px, so an anchor centred 40 px from the top fails.
     */
    private boolean fitsSideArrow() {
        final Context context = anchorView.getContext();
        int requiredDistance = DeviceUtils.DisplayUtils.dpToPx(context, 8)
                + context.getResources().getDimensionPixelSize(DimenIds.liveshow_bubble_radius)
                + context.getResources().getDimensionPixelSize(DimenIds.liveshow_bubble_horizontal_arrow_view_height) / 2;
        return requiredDistance <= getCenterY() && requiredDistance <= getBottomDistance();
    }

    /**
     * Like fitsSideArrow on the horizontal axis, but only half the corner radius is counted.
     */
    private boolean fitsArrowHorizontally() {
        final Context context = anchorView.getContext();
        int requiredDistance = DeviceUtils.DisplayUtils.dpToPx(context, 8)
                + context.getResources().getDimensionPixelSize(DimenIds.liveshow_bubble_radius) / 2
                + context.getResources().getDimensionPixelSize(DimenIds.liveshow_bubble_vertical_arrow_view_width) / 2;
        return requiredDistance <= getArrowCenterX() && requiredDistance <= getRightDistance();
    }

    @Override
    public void onClick(View view) {
        onViewClicked(view);
    }

    /**
     * The text and close icon each fire their own callback first; every tap then fires
     * onBubbleClick, and the tip dismisses only when dismissOnClick is true. Taps on the outside
     * or anchor views match neither id, so they get only onBubbleClick.
     */
    private void onViewClicked(View view) {
        if (view.getId() == ViewIds.bubble_text) {
            if (listener != null) {
                listener.onTextClick();
            }
        } else if (view.getId() == ViewIds.bubble_close_iv) {
            if (listener != null) {
                listener.onCloseClick();
            }
        }
        if (listener != null) {
            listener.onBubbleClick();
        }
        if (dismissOnClick) {
            dismiss();
        }
    }

    private void setText(CharSequence text) {
        this.text = text;
    }

    private void setTextSize(int unit, float textSize) {
        this.textSizeUnit = unit;
        this.textSize = textSize;
    }

    /**
     * The anchor and parent are used together, so both are stored at once.
     */
    private void setAnchor(View anchor, ViewGroup parentLayer) {
        this.anchorView = anchor;
        this.parentLayer = parentLayer;
    }

    private void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private void setBgColor(@ColorInt int bgColor) {
        this.bgColor = bgColor;
    }

    private void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }


    private void setBgViewDisabled(boolean bgViewDisabled) {
        this.bgViewDisabled = bgViewDisabled;
    }

    private void setAnimateArrow(boolean animateArrow) {
        this.animateArrow = animateArrow;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Wraps one BubbleTip made up front; build() returns that same instance each time, so setters
     * called later still change it.
     */
    public static class Builder {
        private BubbleTip tip;

        private Builder() {
            tip = new BubbleTip();
        }

        public BubbleTip build() {
            return tip;
        }

        public Builder setText(CharSequence text) {
            tip.setText(text);
            return this;
        }

        public Builder setTextColor(@ColorInt int color) {
            tip.setTextColor(color);
            return this;
        }

        /**
         * An empty or unparseable string falls back to 0xCC000000, since Color.parseColor throws
         * IllegalArgumentException on bad input.
         */
        public Builder setBgColor(String colorStr) {
            if (TextUtils.isEmpty(colorStr)) {
                colorStr = "#CC000000";
            }
            try {
                tip.setBgColor(Color.parseColor(colorStr));
            } catch (Exception e) {
                tip.setBgColor(Color.parseColor("#CC000000"));
            }
            return this;
        }

        public Builder setAnchor(View anchor, ViewGroup parentLayer) {
            tip.setAnchor(anchor, parentLayer);
            return this;
        }

        public Builder setTextSize(int unit, float textSize) {
            tip.setTextSize(unit, textSize);
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            tip.setAutoDismiss(autoDismiss);
            return this;
        }

        public Builder setListener(BubbleListener listener) {
            tip.setListener(listener);
            return this;
        }

        public Builder setBgViewDisabled(boolean disabled) {
            tip.setBgViewDisabled(disabled);
            return this;
        }

        public Builder setAnimateArrow(boolean animateArrow) {
            tip.setAnimateArrow(animateArrow);
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            tip.setBgColor(color);
            return this;
        }

        public Builder borderColor(String colorStr) {
            tip.strokeColor = Color.parseColor(colorStr);
            return this;
        }

        /** The content's padding in px, top/bottom then left/right. */
        public Builder padding(int vertical, int horizontal) {
            tip.applyPadding = true;
            tip.paddingVertical = vertical;
            tip.paddingHorizontal = horizontal;
            return this;
        }

        /** Whether a tap beside the bubble closes it. */
        public Builder setCancelable(boolean cancelable) {
            // Cancelable means taps beside the bubble close it, which is the inverse of
            // bgViewDisabled.
            tip.setBgViewDisabled(!cancelable);
            return this;
        }

        public Builder showArrow(boolean show) {
            tip.showArrow = show;
            return this;
        }

        public Builder showCloseIcon(boolean show) {
            tip.showCloseIcon = show;
            return this;
        }

        /**
         * Applied in showInternal only when greater than 0.
         */
        public Builder setMaxWidth(int maxWidth) {
            tip.maxTextWidth = maxWidth;
            return this;
        }
    }

    private int getTextColor() {
        return textColor;
    }

    private Context getAppContext() {
        return AppContext.getInstance().getApplication();
    }
}

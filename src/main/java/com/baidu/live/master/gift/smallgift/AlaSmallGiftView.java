/*
 * Draws one small-gift track built entirely in code: a rounded translucent bar with the sender's
 * name above the gift and a larger count beside them. Each of its three animations reports to the
 * SmallAnimCallBack. The slide-in's start calls onAnimationStart, every count pop's end calls
 * onAnimationRepeat, and the fade's end calls onAnimationEnd with this view. The view makes itself
 * INVISIBLE when built and on reset, and nothing here makes it visible, so its holder does that.
 */
package com.baidu.live.master.gift.smallgift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.gift.GiftMessage.GiftInfo;

/**
 * One small-gift track: the sender, the gift and its count. startAnimation slides it in;
 * clearGift fades it out and then tells the callback the track is free. In compact mode the texts
 * are smaller.
 */
public class AlaSmallGiftView extends LinearLayout {

    public interface SmallAnimCallBack {
        void onAnimationStart();

        void onAnimationEnd(View view);

        void onAnimationRepeat();
    }

    /**
     * Durations in milliseconds for the view's property animators.
     */
    private static final long ENTER_MS = 300;
    private static final long EXIT_MS = 300;
    private static final long COUNT_POP_MS = 200;

    private final TextView nameView;
    private final TextView giftView;
    private final TextView countView;
    /**
     * May stay null; every hook call checks it first.
     */
    private SmallAnimCallBack callBack;

    public AlaSmallGiftView(Context context) {
        this(context, null);
    }

    public AlaSmallGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);
        setPadding(pad, dp(4), pad, dp(4));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(18));
        setBackground(background);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = text(context, Color.WHITE);
        giftView = text(context, 0xFFFFE08A);
        texts.addView(nameView);
        texts.addView(giftView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        countView = text(context, 0xFFFFE08A);
        // The count is 20sp, against 13sp for the other texts, and setMode leaves it at that size.
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LayoutParams countParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countParams.leftMargin = dp(8);
        addView(countView, countParams);
        setVisibility(INVISIBLE);
    }

    private static TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setSingleLine(true);
        return view;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 4dp at density 2.625 is 10.5px, and adding 0.5 before
        // truncating gives 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setSmallAnimCallBack(SmallAnimCallBack callBack) {
        this.callBack = callBack;
    }

    /** Compact (true) or full-size texts. */
    public void setMode(boolean compact) {
        float size = compact ? 11 : 13;
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        giftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void bindGift(GiftInfo info, boolean animate) {
        if (info == null) {
            return;
        }
        // Empty names fall back to the ids, so a gift with no userName shows its userId.
        nameView.setText(TextUtils.isEmpty(info.userName) ? info.userId : info.userName);
        giftView.setText(getResources().getString(com.baidu.live.sdk.resource.R.string.live_master_small_gift_send,
                TextUtils.isEmpty(info.giftName) ? info.giftId : info.giftName));
        // Binding also runs the count pop, so it too ends in onAnimationRepeat.
        updateCount(info);
    }

    /**
     * Shows the count so far with a short pop of the number; the pop's end tells the callback, whose
     * slot then counts the next step (SmallGiftSlot.updateGiftCount starts no step by itself).
     */
    public void updateCount(GiftInfo info) {
        if (info == null) {
            return;
        }
        // Never below x1: a gift not yet counted (curGiftCnt 0) shows x1, and one counted to 5
        // shows x5.
        countView.setText("x" + Math.max(info.curGiftCnt, 1));
        // Cancelling drops the running pop's end action, because the animator runs it only on a
        // normal end. A count that changes mid-pop therefore reports one repeat, from the latest
        // pop.
        countView.animate().cancel();
        countView.setScaleX(1.4f);
        countView.setScaleY(1.4f);
        countView.animate().scaleX(1f).scaleY(1f).setDuration(COUNT_POP_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onAnimationRepeat();
                }
            }
        });
    }

    /** Slides the track in from the left; its start tells the callback. */
    public void startAnimation() {
        // Cancels a running fade so its end action cannot report onAnimationEnd for a track that
        // is coming back in.
        animate().cancel();
        setAlpha(1f);
        // Starts half a screen width to the left, for example -540px on a 1080px-wide screen.
        setTranslationX(-getResources().getDisplayMetrics().widthPixels / 2f);
        animate().translationX(0f).setDuration(ENTER_MS).withStartAction(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onAnimationStart();
                }
            }
        });
    }

    /** Fades the track out; the callback hears its end. */
    public void clearGift() {
        animate().cancel();
        animate().alpha(0f).setDuration(EXIT_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Opacity is restored before the callback runs, so the track is opaque again
                // whenever it next slides in.
                setAlpha(1f);
                if (callBack != null) {
                    callBack.onAnimationEnd(AlaSmallGiftView.this);
                }
            }
        });
    }

    public void reset() {
        // Both animators are cancelled so no end action reports to the callback after the reset.
        animate().cancel();
        countView.animate().cancel();
        setTranslationX(0f);
        setAlpha(1f);
        nameView.setText(null);
        giftView.setText(null);
        countView.setText(null);
        setVisibility(INVISIBLE);
    }
}

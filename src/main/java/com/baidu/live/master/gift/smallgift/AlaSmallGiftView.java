package com.baidu.live.master.gift.smallgift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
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

    private final TextView nameView;
    private final TextView giftView;
    private final TextView countView;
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
        nameView.setText(TextUtils.isEmpty(info.userName) ? info.userId : info.userName);
        giftView.setText(getResources().getString(com.baidu.live.sdk.resource.R.string.live_master_small_gift_send,
                TextUtils.isEmpty(info.giftName) ? info.giftId : info.giftName));
        updateCount(info);
    }

    public void updateCount(GiftInfo info) {
        if (info != null) {
            countView.setText("x" + Math.max(info.curGiftCnt, 1));
        }
    }

    public void startAnimation() {
        TranslateAnimation enter = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        enter.setDuration(300);
        enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (callBack != null) {
                    callBack.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (callBack != null) {
                    callBack.onAnimationRepeat();
                }
            }
        });
        startAnimation(enter);
    }

    /** Fades the track out; the callback hears its end. */
    public void clearGift() {
        AlphaAnimation exit = new AlphaAnimation(1f, 0f);
        exit.setDuration(300);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callBack != null) {
                    callBack.onAnimationEnd(AlaSmallGiftView.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(exit);
    }

    public void reset() {
        clearAnimation();
        nameView.setText(null);
        giftView.setText(null);
        countView.setText(null);
        setVisibility(INVISIBLE);
    }
}

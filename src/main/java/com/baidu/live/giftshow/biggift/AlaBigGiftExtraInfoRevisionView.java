/*
 * Builds a rounded, translucent column with a white sender row and a gold tip row. bindData fills
 * both rows, showInfo makes the banner visible and fades it in over 500 ms, and hideInfo fades it
 * out over 500 ms. reset cancels whatever animation runs and hides the banner. release only
 * resets.
 */
package com.baidu.live.giftshow.biggift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.livegift.data.GiftData;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.sdk.R;

/**
 * Banner over a big-gift animation: the sender and "送出 gift name". Anonymous senders show their
 * anonymous name. It fades in on showInfo and out on hideInfo.
 */
public class AlaBigGiftExtraInfoRevisionView extends LinearLayout {
    private TextView senderView;
    private TextView tipView;

    public AlaBigGiftExtraInfoRevisionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(100f);
        setBackground(bg);
        setPadding(40, 12, 40, 12);
        senderView = new TextView(context);
        senderView.setTextColor(Color.WHITE);
        senderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        senderView.setSingleLine(true);
        tipView = new TextView(context);
        tipView.setTextColor(0xFFFFD700);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipView.setSingleLine(true);
        addView(senderView);
        addView(tipView);
    }

    public void bindData(GiftData gift, LiveStore liveStore) {
        // The anonymous name is used only when the gift is anonymous and has an anonymityName; an
        // anonymous gift with a null anonymityName still shows userName.
        senderView.setText(gift.isAnonymity && gift.anonymityName != null ? gift.anonymityName : gift.userName);
        // A gift without a giftItem still gets a tip line, formatted with an empty name.
        String giftName = gift.giftItem != null ? gift.giftItem.getGiftName() : "";
        tipView.setText(getResources().getString(R.string.liveshow_small_gift_send, giftName));
    }

    public void showInfo() {
        setVisibility(VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);
        startAnimation(fadeIn);
    }

    public void hideInfo() {
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(500);
        // The fill keeps the banner at zero alpha after the fade, but it stays VISIBLE; reset's
        // clearAnimation drops that fill, and GONE is what takes it off the layout.
        fadeOut.setFillAfter(true);
        startAnimation(fadeOut);
    }

    public void reset() {
        clearAnimation();
        setVisibility(GONE);
    }

    public void release() {
        reset();
    }
}

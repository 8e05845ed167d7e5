/*
 * Builds a horizontal bar: a weighted column holding the sender and gift-name rows, then a gold
 * count on the right. bind fills the rows and shows the gift's current count through showCount,
 * which bounces the count on every call unless stop() was called; start() turns the bounce back
 * on. hideGift forgets the gift, so sender clicks do nothing until the next bind. The bar turns
 * INVISIBLE and keeps its space in the layout. setStore must be called before a sender click can
 * dispatch anything.
 */
package com.baidu.live.giftshow.smallgift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.livegift.data.GiftData;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.sdk.R;

/**
 * One small-gift bar: the sender, "送出 gift name" and the count counted up so far. A click on the
 * sender opens the sender's card in the room unless the gift is anonymous. While stopped the count
 * changes without its bounce.
 */
public class AlaSmallGiftView extends LinearLayout {
    private TextView senderView;
    private TextView giftNameView;
    private TextView countView;
    private LiveStore liveStore;
    private GiftData gift;
    private boolean stopped;

    public AlaSmallGiftView(Context context) {
        this(context, null);
    }

    public AlaSmallGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(100f);
        setBackground(bg);
        LinearLayout info = new LinearLayout(context);
        info.setOrientation(VERTICAL);
        senderView = newText(context, 13);
        giftNameView = newText(context, 11);
        info.addView(senderView);
        info.addView(giftNameView);
        countView = newText(context, 22);
        countView.setTextColor(0xFFFFD700);
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(countView);
        senderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click reaches the store only when the bar has a store and a bound,
                // non-anonymous gift with both a user id and a name. A hidden bar, whose gift was
                // cleared, ignores clicks.
                if (liveStore != null && gift != null && !gift.isAnonymity && gift.userId != null && gift.userName != null) {
                    liveStore.dispatch(new LiveAction.FollowAction.Clicked(gift.userId, gift.userName, false, null));
                }
            }
        });
    }

    /**
     * Every row shares this style: white, single line, and a size in sp. The 12 horizontal padding
     * is in raw pixels, so it looks smaller on denser screens.
     */
    private TextView newText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setSingleLine(true);
        textView.setPadding(12, 0, 12, 0);
        return textView;
    }

    /** the chat tab's smaller bar */
    public void setMode(boolean smallMode) {
        // Only the sender and count sizes change between modes; the gift-name row stays at 11 sp.
        senderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallMode ? 11 : 13);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, smallMode ? 18 : 22);
    }

    public void setStore(LiveStore liveStore) {
        this.liveStore = liveStore;
    }

    /** Shows the gift's sender and name; the count starts from the gift's counted-up part. */
    public void bind(GiftData gift) {
        this.gift = gift;
        senderView.setText(gift.isAnonymity && gift.anonymityName != null ? gift.anonymityName : gift.userName);
        String giftName = gift.giftItem != null ? gift.giftItem.getGiftName() : "";
        giftNameView.setText(getResources().getString(R.string.liveshow_small_gift_send, giftName));
        // The count starts at the gift's curGiftCnt, for example 1 for a gift that is still to be
        // counted up. Later steps arrive through showCount.
        showCount(gift.curGiftCnt);
        setVisibility(VISIBLE);
    }

    public void showCount(long count) {
        // The text is updated on every call, even while stopped; only the bounce depends on the
        // stopped flag.
        countView.setText(getResources().getString(R.string.liveshow_small_gift_count, count));
        if (!stopped) {
            // The count is scaled from 1.6 times its size down to normal, around its own centre
            // (0.5 of its width and height), so each new number shrinks into place.
            ScaleAnimation bounce = new ScaleAnimation(1.6f, 1f, 1.6f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            bounce.setDuration(200);
            countView.startAnimation(bounce);
        }
    }

    /** the sender line (hidden where it would cover other views) */
    public void setInfoVisible(boolean visible) {
        senderView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hideGift() {
        gift = null;
        countView.clearAnimation();
        setVisibility(INVISIBLE);
    }

    public void start() {
        stopped = false;
    }

    public void stop() {
        stopped = true;
        // Clearing the animation ends a bounce that is still running, so the count snaps back to
        // its normal size at once.
        countView.clearAnimation();
    }

    /**
     * Release only hides the gift: the store and the click listener stay set.
     */
    public void release() {
        hideGift();
    }
}

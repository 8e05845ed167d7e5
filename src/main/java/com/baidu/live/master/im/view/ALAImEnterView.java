/*
 * Shows room entrances one at a time in a rounded, semi-transparent bar. The entrances wait in the
 * process-wide EffectQueue singleton, so the queue's current entrance outlives this view.
 * showEnterEffect queues an entrance and starts showNext only when nothing is current. showNext
 * takes the next entrance, sets the text and the optional effect frame, slides the bar in and
 * schedules itself again after DISPLAY_MS. When the queue yields nothing, the bar hides. Attaching
 * to a window restarts the cycle and detaching stops it.
 */
package com.baidu.live.master.im.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.entereffect.EnterEffectManager;
import com.baidu.live.master.entereffect.data.EnterEffectData;
import com.baidu.live.master.entereffect.data.EnterEffectInfo;
import com.baidu.live.master.entereffect.download.EffectQueue;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.sdk.res.R;

/**
 * The bar above the room's message list that shows who entered the room, one entrance at a time
 * (EffectQueue): it slides in with the user's name, and the entrance's effect (its first frame)
 * when the effect is on the device, stays DISPLAY_MS and makes way for the next entrance.
 */
public class ALAImEnterView extends LinearLayout {

    /** How long one entrance stays, in milliseconds. */
    public static final long DISPLAY_MS = 2000L;

    private final TextView textView;
    private final ImageView effectView;
    /**
     * This is the single scheduled step that moves the bar on. It is kept as one instance so that
     * removeCallbacks can cancel a pending advance.
     */
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public ALAImEnterView(Context context) {
        this(context, null);
    }

    public ALAImEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padH = dp(10);
        int padV = dp(4);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(dp(12));
        setBackground(background);
        effectView = new ImageView(context);
        effectView.setVisibility(GONE);
        addView(effectView, new LayoutParams(dp(24), dp(24)));
        textView = new TextView(context);
        textView.setTextColor(0xFFFFEAAA);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The bar stays hidden until the first entrance is shown.
        setVisibility(GONE);
    }

    /** Queues the entrance; it shows at once when nothing else is showing. */
    public void showEnterEffect(ImRoomData message) {
        if (message == null) {
            return;
        }
        EffectQueue.getInstance().enqueue(message);
        // If an entrance is already showing, the new one just waits; the pending nextRunnable will
        // reach it.
        if (!EffectQueue.getInstance().hasCurrent()) {
            showNext();
        }
    }

    /** The entrance shown now, or null. */
    public ImRoomData getShowing() {
        return EffectQueue.getInstance().getCurrent();
    }

    public CharSequence getText() {
        return textView.getText();
    }

    private void showNext() {
        // Cancelling first keeps at most one advance pending, even when showNext is reached from
        // attach or from showEnterEffect while a timer is still set.
        removeCallbacks(nextRunnable);
        ImRoomData message = EffectQueue.getInstance().advance();
        if (message == null) {
            setVisibility(GONE);
            return;
        }
        textView.setText(getContext().getString(R.string.room_enter_live_format,
                EnterEffectManager.getUserName(message)));
        bindEffect(message);
        setVisibility(VISIBLE);
        // The bar starts one parent width to the right of its place and moves left onto it over
        // 300 ms, with no vertical movement.
        TranslateAnimation slideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300);
        startAnimation(slideIn);
        // Each shown entrance schedules the next advance, so the bar cycles on its own until the
        // queue runs dry.
        postDelayed(nextRunnable, DISPLAY_MS);
    }

    private void bindEffect(ImRoomData message) {
        EnterEffectData effect = EnterEffectManager.getEffect(message);
        EnterEffectInfo info = effect != null ? EnterEffectManager.getInstance().getEffectInfo(effect.id) : null;
        // Only the first frame is drawn, and only when the effect's info reports ready. A file
        // that fails to decode gives null and falls to the hidden branch.
        Bitmap frame = info != null && info.isReady() ? BitmapFactory.decodeFile(info.frames.get(0)) : null;
        if (frame != null) {
            effectView.setImageBitmap(frame);
            effectView.setVisibility(VISIBLE);
        } else {
            effectView.setImageDrawable(null);
            effectView.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching dropped the pending advance, so a current entrance would otherwise stay stuck.
        // Here the cycle restarts through showNext.
        if (EffectQueue.getInstance().hasCurrent()) {
            showNext();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the timer is stopped; the queue keeps its entries and its current entrance.
        removeCallbacks(nextRunnable);
    }

    private int dp(int dp) {
        // Converts dp to pixels, rounding to the nearest pixel. For example, at density 2.5,
        // dp(10) gives 25 px and dp(24) gives 60 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}

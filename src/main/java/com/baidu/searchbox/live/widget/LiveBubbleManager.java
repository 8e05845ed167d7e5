/*
 * Shows at most one anchored bubble at a time through a single shared instance. Each show method
 * returns early while the current bubble is still visible or when the anchor is null, then builds
 * and shows a new bubble. The plain bubble dismisses itself after 3 seconds and clears the stored
 * reference on dismissal; the button bubble dismisses after 5 seconds, and the next show checks
 * isDismissed. dismissBubble closes whatever bubble is showing.
 */
package com.baidu.searchbox.live.widget;

import android.util.TypedValue;
import android.view.View;

import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.lib.bubble.BubbleManager;
import com.baidu.searchbox.live.sdk.R;

public class LiveBubbleManager {

    public static final String KEY_LAST_DAY_SHOW_SHORTCUT_BUBBLE = "last_day_show_shortcut_bubble";

    /**
     * Ten seconds expressed in milliseconds.
     */
    public static final long DELAY_TIME_SHOW_SHORTCUT_BUBBLE = 10 * 1000;

    /**
     * Shared by both show methods, which is what keeps a second bubble from appearing over the
     * first.
     */
    private BubbleManager mBubbleManager;

    /**
     * The holder class creates the instance on first use of getInstance, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static final class Holder {
        private static final LiveBubbleManager INSTANCE = new LiveBubbleManager();
    }

    public static LiveBubbleManager getInstance() {
        return LiveBubbleManager.Holder.INSTANCE;
    }

    public void showBubble(View anchor, String text) {
        // A bubble that is still showing wins; the new request is dropped, not queued.
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            return;
        }
        if (anchor == null) {
            return;
        }
        mBubbleManager = BubbleManager.getBuilder()
                .setAnchor(anchor)
                .setText(text)
                .setAutoDismissInterval(3 * 1000)
                .enableAnimation(true)
                .setOnBubbleEventListener(new BubbleManager.OnBubbleEventListener() {
                    @Override
                    public void onBubbleShow() {
                    }

                    @Override
                    public void onBubbleDismiss() {
                        // Clearing the field lets the next show pass the first check without
                        // calling isDismissed.
                        mBubbleManager = null;
                    }

                    @Override
                    public void onBubbleClick() {
                    }
                })
                .build();
        mBubbleManager.showBubble();
    }

    public void showBubbleWithBtn(View anchor, String text, String btnText, BubbleManager.OnBtnClickListener onBtnClickListener) {
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            return;
        }
        if (anchor == null) {
            return;
        }
        mBubbleManager = BubbleManager.getBuilder()
                .setAnchor(anchor)
                .setText(text)
                .setFontSize(TypedValue.COMPLEX_UNIT_PX, LiveSdkRuntime.INSTANCE.getAppContext().getResources().getDimensionPixelSize(R.dimen.liveshow_chat_shortcut_bubble_text_size))
                .setBtnText(btnText)
                .setBtnFontSize(TypedValue.COMPLEX_UNIT_PX, LiveSdkRuntime.INSTANCE.getAppContext().getResources().getDimensionPixelSize(R.dimen.liveshow_chat_shortcut_bubble_btn_text_size))
                .setAutoDismissInterval(5 * 1000)
                .enableAnimation(true)
                .setOnBtnClickListener(onBtnClickListener)
                .build();
        mBubbleManager.showBubble();
    }

    public void dismissBubble() {
        // Does nothing when there is no bubble or it is already dismissed.
        if (mBubbleManager != null && !mBubbleManager.isDismissed()) {
            mBubbleManager.dismissBubble();
        }
    }


}

package com.im.impush.im.ui.material.app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.im.impush.Resources2;

/**
 * 提示框
 */
public class TipPopupWindow {

    public static final int SHOW_USER_TIP = 0;
    public static final int SHOW_PA_TIP = 1;
    private ViewGroup rootLayout;
    private View tipView;
    private Context context;
    private WindowManager windowManager;
    private int dismissDelay;
    private boolean showing;

    /**
     * Removal waits dismissDelay milliseconds after the exit animation starts. The Handler binds
     * to the calling thread's Looper, so this must run on a thread that has one. A window that is
     * not showing has no tip view to animate, so nothing is done.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        Handler handler = new Handler();
        Animation animation = AnimationUtils.loadAnimation(context, Resources2.ResAnim.bd_im_dimiss_tip);
        tipView.startAnimation(animation);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeFromWindow();

            }
        }, dismissDelay);
    }

    /**
     * This skips both the exit animation and the delay.
     */
    public void dismissImmediately() {
        removeFromWindow();
    }

    /**
     * 从Window中移除所有View
     */
    private void removeFromWindow() {
        // The view is removed only while showing. Errors are only logged, and the flag is cleared
        // in every case.
        if (showing) {
            try {
                // 从WindowManager中移除视图
                if (windowManager != null && rootLayout != null) {
                    windowManager.removeView(rootLayout);
                }
            } catch (Exception e) {
                Log.e("IMSubscribeDialog", e.getMessage());
            }
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}

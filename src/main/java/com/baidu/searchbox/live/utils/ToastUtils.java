/*
 * Looks up the host's toast service on every call and passes the text, duration and click listener
 * to it; when the lookup yields null, each method returns without showing anything. String
 * resource overloads are resolved through the application context before the text overloads run.
 */
package com.baidu.searchbox.live.utils;

import android.content.Context;
import android.widget.Toast;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.interfaces.service.ToastService;
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener;

/**
 * Shows the rooms' toasts through the host's toast service; without one nothing is shown.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    private static ToastService service() {
        return ServiceManager.getService(ToastService.Companion.getSERVICE_REFERENCE());
    }

    public static void show(String text) {
        // Toast.LENGTH_SHORT is used as the duration when none is given.
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(String text, int duration) {
        ToastService service = service();
        if (service != null) {
            // Plain toasts always use the application context, unlike the clickable ones, which
            // take the caller's context.
            service.showNormal(LiveSdkRuntime.INSTANCE.getAppContext(), text, duration);
        }
    }

    public static void show(int stringId) {
        // The string is resolved even when no service is there to show it.
        show(LiveSdkRuntime.INSTANCE.getAppContext().getString(stringId));
    }

    public static void show(int stringId, int duration) {
        show(LiveSdkRuntime.INSTANCE.getAppContext().getString(stringId), duration);
    }

    /**
     * A toast whose clickable part (clickText) calls the listener.
     */
    public static void showComposeToast(Context context, String text, String clickText, int duration,
                                        ToastClickListener listener) {
        ToastService service = service();
        if (service != null) {
            service.showClickableToast(context, text, clickText, duration, listener);
        }
    }

    /**
     * The button-style toast: tips with a clickable button text.
     */
    public static void showTemplate3Toast(Context context, String text, String buttonText, int duration,
                                          ToastClickListener listener) {
        // Identical to showComposeToast, with buttonText as the clickable part.
        showComposeToast(context, text, buttonText, duration, listener);
    }
}

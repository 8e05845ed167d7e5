/*
 * Shows toasts through one Toast kept in a static field; each show path reuses or replaces it and
 * then hooks and shows it. The error helpers pick network-error text when the network check fails
 * and data-error text otherwise. The reflective fields come from the static initializer. If that
 * lookup fails they stay null, and each hook attempt then throws inside its own catch, so the
 * toast still shows.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.baidu.live.sdk.resources.LiveResourceIds;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.lang.reflect.Field;

/**
 * Helper class for showing various types of toast messages.
 * Wraps the toast's internal handler to catch exceptions thrown while dispatching messages.
 */
public class ToastHelper {
    private static Toast toast;
    private static Field tnField;
    private static Field handlerField;

    static {
        //init
        try {
            // mTN and its mHandler are private framework fields, looked up once here and reused
            // for every toast.
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoadingNetworkErrorToast(Context context) {
        if (context == null) {
            return;
        }
        showToastInternal(context, context.getString(LiveResourceIds.StringResourceIds.loading_network_error));
    }

    public static void showDataErrorToast(Context context) {
        if (context == null) {
            return;
        }
        String message = context.getString(LiveResourceIds.StringResourceIds.fetch_data_error);
        // The network check overrides the data-error text, so offline shows the network message.
        if (!NetworkUtils.isNetworkAvailable()) {
            message = context.getString(LiveResourceIds.StringResourceIds.loading_network_error);
        }

        showToastInternal(context, message);
    }

    public static void showErrorToastOrDefault(Context context, String content) {
        if (context == null) {
            return;
        }
        // Non-empty content is shown as given; only null or empty content is replaced by an error
        // string.
        if (TextUtils.isEmpty(content)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                content = context.getString(LiveResourceIds.StringResourceIds.loading_network_error);
            } else {
                content = context.getString(LiveResourceIds.StringResourceIds.fetch_data_error);
            }
        }

        showToastInternal(context, content);
    }

    public static void showToastMessage(Context context, String content) {
        showToastInternal(context, content);
    }

    public static void showAppToast(String content) {
        showToastInternal(TbadkCoreApplication.getInst().getApp(), content);
    }

    /**
     * Resolves the string from the application context and always shows it centered.
     */
    public static void showAppToastResId(int id) {
        showCenteredToast(TbadkCoreApplication.getInst().getApp(),
                TbadkCoreApplication.getInst().getApp().getString(id), true);
    }

    public static void showToastInternal(Context context, String content) {
        if (context == null) {
            return;
        }
        if (toast != null && toast.getGravity() == Gravity.CENTER) {
            toast.cancel();
            toast = null;
        }
        // Reusing the toast only updates text and duration, so its earlier context remains.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(content);
        }
        hookAndShowToast();
    }

    public static void showCenteredToast(Context context, String content, boolean center) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            // An existing toast is cancelled and rebuilt here, so a prior show disappears; the
            // long duration from makeText is overwritten at once by the short one.
            toast.cancel();
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(content);
        }
        if (center) {
            // Gravity stays on the shared toast; showToastInternal replaces a centered toast
            // before reuse.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        hookAndShowToast();
    }

    private static void hookAndShowToast() {
        hookToastHandler(toast);
        toast.show();
    }

    private static void hookToastHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            if (tn == null) {
                return;
            }
            Handler preHandler = (Handler) handlerField.get(tn);
            // A new Toast brings a new internal handler, so hooking runs on every show; this check
            // stops an already wrapped handler from being wrapped twice.
            if (!(preHandler instanceof SafeToastHandler)) {
                handlerField.set(tn, new SafeToastHandler(preHandler));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SafeToastHandler extends Handler {
        private Handler wrappedHandler;

        /**
         * The implicit no-argument Handler constructor binds to the calling thread's looper, not
         * necessarily to the looper of the wrapped handler.
         */
        SafeToastHandler(Handler handler) {
            wrappedHandler = handler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage runs a message callback or calls handleMessage below,
                // which forwards to the original handler; anything thrown is printed instead of
                // propagating.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrappedHandler.handleMessage(msg);
        }
    }
}

/*
 * Shows short toasts through one shared Toast and keeps exceptions thrown while the toast's
 * internal handler dispatches messages from crashing the thread. Each public method settles on a
 * message text and passes it to showToast. showToast creates the Toast once and afterwards only
 * changes its text, so a new message replaces the current one instead of waiting in a queue.
 * Before every show, the fields found by reflection in the static block are used to wrap the
 * toast's internal handler in SafeToastHandler.
 */
package com.baidu.live.master.bjhlive.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.live.resources.StringResources;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.lang.reflect.Field;

public class ToastUtils2 {

    private static Toast toast;
    private static Field handlerField;
    private static Field tnField;

    static {
        // Looks up Toast's private mTN field and that object's mHandler field once. If either
        // lookup fails, the fields stay null, the hook throws and catches its own exception, and
        // toasts still show without the wrapper.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示网络错误toast
     */
    public static void showNetworkErrorToast(Context context) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(StringResources.ResourceIds.StringRes2.loading_network_error));
    }

    /**
     * 显示获取数据错误toast
     */
    public static void showFetchErrorToast(Context context) {
        if (context == null) {
            return;
        }
        String toastMsg = context.getString(StringResources.ResourceIds.StringRes2.fetch_data_error);
        // When no network is available, the network error text replaces the fetch error text.
        if (!NetworkUtils.isNetworkAvailable()) {
            toastMsg = context.getString(StringResources.ResourceIds.StringRes2.loading_network_error);
        }
        showToast(context, (toastMsg));
    }

    /**
     * 显示错误信息(如果msg为空,fallback到缺省错误信息)
     */
    public static void showToastWithFallback(Context context, String msg) {
        if (context == null) {
            return;
        }
        // A null or empty msg falls back in the same way as showFetchErrorToast, and a non-empty
        // msg is shown as given.
        if (TextUtils.isEmpty(msg)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                msg = context.getString(StringResources.ResourceIds.StringRes2.loading_network_error);
            } else {
                msg = context.getString(StringResources.ResourceIds.StringRes2.fetch_data_error);
            }
        }
        showToast(context, msg);
    }


    /**
     * 显示简单消息提示
     */
    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showAppMessage(String msg) {
        showToast(TbadkCoreApplication.getInst().getApp(), msg);
    }

    public static void showAppMessageResId(int stringRes) {
        showToast(TbadkCoreApplication.getInst().getApp(), TbadkCoreApplication.getInst().getApp().getString(stringRes));
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            // Building from the application Context keeps the shared Toast from holding on to an
            // Activity.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setText(msg);
        }
        displayCurrentToast();
    }

    private static void displayCurrentToast() {
        // The hook runs before every show and wraps the handler at most once, because of the
        // instanceof check inside it.
        hookToastHandler(toast);
        toast.show();
    }

    private static void hookToastHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            if (tn != null) {
                Handler tnHandler = (Handler) handlerField.get(tn);
                if (!(tnHandler instanceof SafeToastHandler)) {
                    // The wrapper uses the no-argument Handler constructor, so it binds to the
                    // Looper of the calling thread. On a thread without a Looper that constructor
                    // throws, the catch below absorbs it, and the toast shows unwrapped.
                    handlerField.set(tn, new SafeToastHandler(tnHandler));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 捕获toast消息分发时出现的异常
     */
    private static class SafeToastHandler extends Handler {

        private Handler wrappedHandler;

        SafeToastHandler(Handler wrappedHandler) {
            this.wrappedHandler = wrappedHandler;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // For messages without a callback, super.dispatchMessage routes to handleMessage
                // below, so exceptions from the wrapped handler are printed instead of ending the
                // thread.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            wrappedHandler.handleMessage(msg);//需要委托给原Handler执行
        }
    }

}

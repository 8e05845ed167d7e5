/*
 * Process-wide entry point for the Baidu push SDK, which stores a context in init and passes it to
 * every PushManager call. init must run before the other methods, because they all use that saved
 * context. startPushServices enables the Huawei, Xiaomi, Meizu, Oppo and Vivo proxies before
 * startWork, so the proxies are set when the service starts.
 */
package com.im.impush.push;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.frequency.UploadDataListener;

public class PushController {
    private static volatile PushController instance;
    private Context context;

    private PushController() {
    }

    /**
     * Double-checked locking on the volatile field creates one instance even when several threads
     * call this at once.
     */
    public static PushController getInstance() {
        if (instance == null) {
            synchronized (PushController.class) {
                if (instance == null) {
                    instance = new PushController();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        startPushServices();
    }

    private void startPushServices() {
        PushManager.enableHuaweiProxy(this.context, true);
        PushManager.enableXiaomiProxy(this.context, true, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        PushManager.enableMeizuProxy(this.context, true, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        PushManager.enableOppoProxy(this.context, true, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        PushManager.enableVivoProxy(this.context, true);
        // Starts the service with the API key after the proxies above are configured.
        PushManager.startWork(this.context, 0, "YOUR_BAIDU_PUSH_API_KEY");
    }

    /**
     * Hands the key and value to PushManager.uploadBduss, which reports the outcome through the
     * given listener.
     */
    public void uploadData(int key, String value, UploadDataListener callback) {
        PushManager.uploadBduss(this.context, key, value, callback);
    }

    public void restartPush() {
        PushManager.reStartWork(this.context);
    }

    public boolean isPushEnabled() {
        return PushManager.isPushEnabled(this.context);
    }

    public void requestOppoNotification() {
        PushManager.requestOppoNotification(this.context);
    }

    public void setPushBackStatus(boolean backPush) {
        PushManager.setPushBackStatus(this.context, backPush);
    }
}

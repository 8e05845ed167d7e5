/*
 * Requests the flash-auth permission for the current account through the ServiceRegistry helper
 * and passes the outcome to the caller's callback, which may be null. A successful reply first
 * stores its hasFlashAuth in LiveSession as the remind flag, then reaches onSuccess. cleanup()
 * releases that helper.
 */
package com.baidu.live.master.model;

import androidx.annotation.Nullable;

import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveFlashAuthResponse;
import com.baidu.live.master.utils.LiveSession;

public class PermissionUtil {

    public static void requestPermission(final ResultCallback<LiveFlashAuthResponse> callback) {
        ServiceRegistry.getInstance().getHelper().requestFlashAuth(
                ServiceRegistry.getInstance().getAccountId(),
                "live",
                "bd_live_c", "bjhcms", new ResultCallback<LiveFlashAuthResponse>() {
                    @Override
                    public void onSuccess(LiveFlashAuthResponse result) {
                        // A reply can arrive through onSuccess yet fail isSuccess(); that case is
                        // reported through onFailure with a fixed message, and the remind flag is
                        // left unchanged.
                        if (result.isSuccess()) {
                            LiveSession.getInstance().setRemindFlag(result.hasFlashAuth);
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure(result, "权限请求失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(@Nullable LiveFlashAuthResponse result, String error) {
                        if (callback != null) {
                            callback.onFailure(result, error);
                        }
                    }
                });
    }

    public static void cleanup() {
        ServiceRegistry.getInstance().getHelper().release();

    }
}

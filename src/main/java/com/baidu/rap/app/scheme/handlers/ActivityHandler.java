/*
 * Opens the Activity class given at construction for a scheme request. handle builds an explicit
 * Intent and copies in the request's extras, the raw "params" query value and a launch timestamp,
 * then applies any enter flags. The Activity is started from the calling Activity (optionally for
 * a result and with a transition), or in a new task when the context is not an Activity. Any
 * exception is logged and returned as false.
 */
package com.baidu.rap.app.scheme.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;

/**
 * 打开activity的Scheme。
 */
public class ActivityHandler extends BaseSchemeHandler {

    /**
     * Extra key holding System.currentTimeMillis() at launch; SpeedLogHandler reads it back from
     * the WebViewActivity intent as c_ct.
     */
    public static final String KEY_SCHEME_INVOKE_TIME = "____SCHEME_INVOKE_TIME";

    public ActivityHandler(Class<? extends Activity> targetClz) {
        super(targetClz);
    }

    @Override
    public boolean handle(Context context, SchemeBuilder request) {
        if (context == null || this.targetActivity == null) {
            return false;
        }

        try {
            // 1. 组装参数
            Intent intent = new Intent(context, this.targetActivity);

            // The "params" value and the timestamp are added only when the request carries extras;
            // with null extras the intent gets neither.
            if (request.getExtras() != null) {
                intent.putExtras(request.getExtras());

                if (request.getUri() != null
                        && request.getUri().getQueryParameter("params") != null) {
                    intent.putExtra("params", request.getUri().getQueryParameter("params"));
                }

                intent.putExtra(KEY_SCHEME_INVOKE_TIME, System.currentTimeMillis());
            }

            // -1 means unset for each of these request values; setFlags replaces any flags already
            // on the intent.
            if (request.getEnterFlags() != -1) {
                intent.setFlags(request.getEnterFlags());
            }

            // 2. 请求startActivity的动作
            // - 可由用户设定activity动画
            // - 接收用户设定的result
            Activity activity = null;

            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            if (activity != null) {
                // When getFlags() is set, its value is passed as the request code of
                // startActivityForResult.
                if (request.getFlags() != -1) {
                    activity.startActivityForResult(intent, request.getFlags());
                } else {
                    activity.startActivity(intent);
                }

                // Both values must be set for the transition to be overridden; they go in as the
                // enter and exit animation resources.
                if (request.getRequestCode() != -1
                        && request.getSourceFlags() != -1) {
                    activity.overridePendingTransition(request.getRequestCode(), request.getSourceFlags());
                }

            } else {
                // Starting an Activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }

        } catch (Exception e) {
            Logger2.logWarning("ActivitySchemeMatcher", e.toString());

            return false;
        }

        return true;
    }

}

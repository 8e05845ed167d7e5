/*
 * Turns a Uri and optional extras into a SchemeBuilder and dispatches it. When no context is given
 * it uses the application context from LitePalApplication, and when no extras are given it uses an
 * empty Bundle.
 */
package com.baidu.rap.app.scheme.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.rap.app.scheme.SchemeBuilder;

import org.litepal.LitePalApplication;

/**
 * 分派scheme请求。
 */
public class SchemeDispatcher {

    /**
     * 分派执行。
     *
     * @param context    启动scheme的Context，可以传null（此时使用应用的Context）
     * @param uri        scheme地址
     * @param launchExtras 附加参数，可以传null
     *
     * @return  调用是否成功
     */
    protected static boolean dispatch(final Context context, final Uri uri, final Bundle launchExtras) {
        // Only a null uri gives false; otherwise true is returned whatever the dispatch does.
        if (uri == null) {
            return false;
        }

        Context actualContext = context;

        if (actualContext == null) {
            actualContext = LitePalApplication.getContext();
        }

        // The empty Bundle keeps the extras non-null, which ActivityHandler needs in order to add
        // "params" and the launch timestamp.
        Bundle actualExtras = launchExtras == null ? new Bundle() : launchExtras;
        new SchemeBuilder(uri).setExtras(actualExtras).dispatch(actualContext);

        return true;
    }

}

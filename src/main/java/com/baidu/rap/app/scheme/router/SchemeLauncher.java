package com.baidu.rap.app.scheme.router;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * 页面启动Scheme Uri的快速封装。
 */
public class SchemeLauncher extends SchemeDispatcher {

    /**
     * 使用一种scheme启动一个页面
     *
     * @param context       启动scheme的Context，可以传null
     * @param schemeUrl     地址链接
     *
     * @return 调用是否成功
     */
    public static boolean open(Context context, String schemeUrl) {
        return open(context, schemeUrl, null);
    }

    /**
     * 使用一种scheme启动一个页面，支持设置参数。
     *
     * @param context       启动scheme的Context，可以传null
     * @param schemeUrl     地址链接
     * @param extras        启动参数，可以传null
     *
     * @return 调用是否成功
     */
    public static boolean open(Context context, String schemeUrl, Bundle extras) {
        return dispatch(context, Uri.parse(schemeUrl), extras);
    }


}

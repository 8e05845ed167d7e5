package com.baidu.hao123.framework.handler;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    /**
     * Until this is called getContext returns null; a later call replaces the stored context.
     */
    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    /**
     * 基础context
     * <p>
     * 建议使用此context 而不是startActivity 时传递的activity 这样可能导致内存泄露
     * <p>
     * 如果需要传递Activity,请使用弱引用WeakReference
     * @return
     */
    public static Context getContext() {
        return context;
    }
}

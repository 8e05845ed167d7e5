/*
 * Reads screen size and pixel density from display metrics, either from a given Context or, in the
 * no-argument forms, from the Application instance.
 */
package com.baidu.rap.app.editvideo.helper;

import android.content.Context;

import com.baidu.rap.Application;

/**
 * 备注:屏幕相关的工具类
 */

public class ScreenUtils2 {
    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return Application.getApplicationInstance().getResources().getDisplayMetrics().heightPixels;
    }



    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    public static int getScreenWidth() {
        return Application.getApplicationInstance().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // A null context gives 0 instead of throwing.
        if(context == null) {
            return 0;
        }

        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        Context context = Application.getApplicationInstance();
        // Returns 0 if the Application instance is not available yet.
        if (context == null) {
            return 0;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

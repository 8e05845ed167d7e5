package com.baidu.hao123.framework.widget;

/**
 * ToastUtil2 under its short names: show(resId) and show(text).
 */
public class ToastUtil extends ToastUtil2 {

    public static void show(int resId) {
        showToast(resId);
    }

    public static void show(String content) {
        showToastText(content);
    }

    public static void showToast(String content) {
        showToastText(content);
    }
}

package com.baidu.live.master.interf;

/**
 * Adds pause, resume, start and stop hooks to a named service.
 */
public interface ServiceLifecycle extends ServiceNameProvider {
    void onPause();

    void onResume();

    void onStart();

    void onStop();

    /**
     * The goods panel was asked for (before the full-screen or portrait goods page opens).
     */
    void showGoodsPanel();

    void openFullScreenGoods();

    void openPortraitGoods();

    /**
     * A goods dialog is shown.
     */
    void onDialogShow();
}

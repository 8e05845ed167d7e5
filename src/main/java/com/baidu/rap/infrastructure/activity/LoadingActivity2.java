/*
 * Variant of LoadingActivity that uses LoadingView2 as its loading view and turns the title bar
 * off; all status bar behaviour is inherited.
 */
package com.baidu.rap.infrastructure.activity;

import android.view.View;

import com.baidu.rap.infrastructure.widget.LoadingView2;

/**
 * Activity with status bar tint and error/loading view
 */
public abstract class LoadingActivity2 extends LoadingActivity {
    @Override
    protected View createLoadingView() {
        return new LoadingView2(this);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }
}

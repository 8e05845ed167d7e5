/*
 * Activity base with swipe-anywhere dismissal. A SwipeLayout is built in onCreate and attached in
 * onPostCreate, after the subclass has set its content. finish consults it to choose the exit
 * animation.
 */
package com.baidu.rap.infrastructure.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.SwipeLayout;

/**
 * 滑动退出的activity的父类
 *
 */
public class BaseSwipeActivity extends NeedGoHomeActivity {

    public SwipeLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeLayout = new SwipeLayout(this);
        swipeLayout.setSwipeAnyWhere(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeLayout.attach(this);
    }

    @Override
    public void finish() {
        // After a completed swipe the page is already off screen, so it closes with no animation.
        // Any other finish scrolls the layout out and plays the close-exit animation.
        if (swipeLayout.swipeFinished) {
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            swipeLayout.scrollOut();
            super.finish();
            overridePendingTransition(0, R.anim.activity_close_exit);
        }
    }

    public void setPaddingStatusBar(View contentView) {
        if (contentView != null) {
            // Only the top padding is set, to the status-bar height, so content starts below the
            // bar; other padding is reset to 0.
            contentView.setPadding(0, ScreenUtils2.getStatusBarHeight(), 0, 0);
        }
    }

    public void setSwipeEnable(boolean isEnable) {
        // Must be called after onCreate, since swipeLayout is null before it.
        swipeLayout.setSwipeEnabled(isEnable);
    }
}

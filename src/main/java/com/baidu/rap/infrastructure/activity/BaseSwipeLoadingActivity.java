/*
 * Gives LoadingActivity2 the same swipe dismissal as BaseSwipeActivity: the SwipeLayout is created
 * in onCreate, attached in onPostCreate, and checked in finish.
 */
package com.baidu.rap.infrastructure.activity;

import android.os.Bundle;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.widget.SwipeLayout;

/**
 * 可滑动退出的加载页父类
 *
 */

public class BaseSwipeLoadingActivity extends LoadingActivity2 {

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
        // A completed swipe exits with no animation. Any other finish scrolls out and plays the
        // close-exit animation. Calling finish before onCreate would fail on the null swipeLayout.
        if (swipeLayout.swipeFinished) {
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            swipeLayout.scrollOut();
            super.finish();
            overridePendingTransition(0, R.anim.activity_close_exit);
        }
    }
}

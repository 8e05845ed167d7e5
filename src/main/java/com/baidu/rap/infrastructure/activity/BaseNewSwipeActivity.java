/*
 * Adds swipe-to-go-back through SwipeBackHelper. onCreate initializes the helper and configures
 * its layout. onPostCreate attaches it once the content is set. findViewById falls back to the
 * helper for views the window does not hold.
 */
package com.baidu.rap.infrastructure.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.rap.infrastructure.swipeback.NewSwipeBackLayout;
import com.baidu.rap.infrastructure.swipeback.SwipeBackHelper;

/**
 * 滑动退出的activity的父类
 *
 */
public class BaseNewSwipeActivity extends NeedGoHomeActivity {
    protected NewSwipeBackLayout swipeBackLayout;
    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.init();
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attached in onPostCreate, after the subclass's onCreate has set its content.
        swipeBackHelper.attach();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);

        // swipeBackHelper is null until onCreate, so earlier lookups return only super's result.
        if (v == null && swipeBackHelper != null) {
            return swipeBackHelper.findSwipeViewById(id);
        }

        return v;
    }


    /**
     * Delegates to the helper's createLayout; onCreate keeps the result in swipeBackLayout.
     */
    public NewSwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.createLayout();
    }

}

/*
 * Reuses the same cover layout as LoadingView but hides its animation view once data is
 * initialized. What remains is a centered vertical container with no animation and no background
 * set in this class.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.baidu.hao123.framework.widget.layoutview.MLinearLayout;
import com.baidu.rap.R;

/**
 * 加载数据视图
 */
public class LoadingView2 extends MLinearLayout<Void> {



    public LoadingView2(Context context) {
        super(context);
    }

    public LoadingView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Looked up by id rather than bound, then set to GONE so it takes no space in the centered
        // column.
        findViewById(R.id.loading_animation_view).setVisibility(View.GONE);
    }

    @Override
    protected void initAttributes(AttributeSet attrs, int defStyle) {
        super.initAttributes(attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_loadingview_cover;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }


}

/*
 * A linear-layout widget that binds no data (Void type parameter) and names widget_markview as its
 * layout resource. Its init and ready hooks only defer to the MLinearLayout base, and refreshData
 * does nothing.
 */
package com.baidu.rap.app.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123.framework.widget.layoutview.MLinearLayout;
import com.baidu.rap.R;

public class MarkView extends MLinearLayout<Void> {

    public MarkView(Context context) {
        super(context);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_markview;
    }

    @Override
    protected void refreshData() {

    }
}

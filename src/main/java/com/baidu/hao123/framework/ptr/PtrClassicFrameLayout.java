/*
 * Adds a text-only header to PtrFrameLayout that shows the pull state. Each constructor calls
 * initViews after super, which creates the header, installs it and registers it for the
 * PtrUIHandler callbacks. The setHeaderView override unregisters the built-in header once another
 * header replaces it, so the hidden text view stops receiving state changes.
 */
package com.baidu.hao123.framework.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.hao123.framework.ptr.indicator.PtrIndicator;

/**
 * A PtrFrameLayout with a plain text header that tells the pull state; setHeaderView replaces it.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private ClassicHeader classicHeader;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        classicHeader = new ClassicHeader(getContext());
        setHeaderView(classicHeader);
        addPtrUIHandler(classicHeader);
    }

    @Override
    public void setHeaderView(android.view.View header) {
        // The null check covers calls made before initViews assigns the header. Passing the
        // built-in header itself keeps it registered.
        if (classicHeader != null && header != classicHeader) {
            removePtrUIHandler(classicHeader);
        }
        super.setHeaderView(header);
    }

    /**
     * "下拉刷新" while pulling, "释放刷新" past the refresh offset, "加载中..." while refreshing,
     * "刷新完成" once done.
     */
    static class ClassicHeader extends TextView implements PtrUIHandler {

        ClassicHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // A 16 dp vertical padding, converted with the display density and truncated: at
            // density 1.5 it gives 24 px.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(0, pad, 0, pad);
            setText("下拉刷新");
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText("加载中...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            // Only while the pull is being prepared and the finger is down; after release, the
            // text stays until the begin, complete or reset callbacks replace it.
            if (status == PTR_STATUS_PREPARE && isUnderTouch) {
                setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
            }
        }
    }
}

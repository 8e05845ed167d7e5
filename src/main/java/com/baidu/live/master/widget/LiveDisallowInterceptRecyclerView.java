/*
 * A RecyclerView that claims touch gestures from its parent and narrows its own width to fit a
 * small number of items. Each item is counted as 30 dp wide with 4 dp gaps. Landscape caps the
 * width at 151 dp and portrait at 98 dp.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.util.DimensionUtil;

/**
 * 禁止父控件拦截触摸事件的recyclerView
 */

public class LiveDisallowInterceptRecyclerView extends RecyclerView
{

    public LiveDisallowInterceptRecyclerView(Context context) {
        super(context);
    }

    public LiveDisallowInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDisallowInterceptRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Requested on each ACTION_DOWN, so it applies to the whole gesture that follows.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 按条目数量和屏幕方向限制recyclerView的宽度
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {

        // Without items the normal measurement is used unchanged.
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }

        int itemCount = getAdapter().getItemCount();
        int widthSize = MeasureSpec.getSize(widthSpec);
        int recyclerViewWidth;

        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerViewWidth = DimensionUtil.dpToPx(getContext(), 151.0f);
            // Up to 4 items in landscape fit below the cap, e.g. 4 items give 4 × 30 + 3 × 4 = 132
            // dp; 5 or more use 151 dp.
            if (itemCount < 4.5f) {
                recyclerViewWidth = DimensionUtil.dpToPx(getContext(), (itemCount * 30f) + ((itemCount - 1) * 4f));
            }
        } else {
            recyclerViewWidth = DimensionUtil.dpToPx(getContext(), 98.0f);
            // In portrait 1 item gives 30 dp and 2 give 64 dp; 3 or more use 98 dp.
            if (itemCount < 3.0f) {
                recyclerViewWidth = DimensionUtil.dpToPx(getContext(), (itemCount * 30f) + ((itemCount - 1) * 4f));
            }
        }

        // The computed width is applied only when it is smaller than the offered size, so the view
        // never grows past what the parent allows.
        if (recyclerViewWidth < widthSize) {
            widthSpec = MeasureSpec.makeMeasureSpec(recyclerViewWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthSpec, heightSpec);
    }
}

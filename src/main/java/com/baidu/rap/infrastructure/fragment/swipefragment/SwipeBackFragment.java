/*
 * Fragment base that inflates the subclass layout and, when isSwipeEnabled returns true, wraps it
 * in a SwipeBackLayout whose swipe-finish callback forwards to onSwipeFinished. contentView holds
 * whichever view onCreateView returned, the bare layout or the wrapper. initViews runs from
 * onActivityCreated, after onCreateView, so subclasses can look up their views there.
 */
package com.baidu.rap.infrastructure.fragment.swipefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.fragment.BaseLogFragment;

public abstract class SwipeBackFragment extends BaseLogFragment {
    protected SwipeBackLayout swipeBackLayout;
    protected View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        if (!isSwipeEnabled()) {
            contentView = view;
            return contentView;
        }
        swipeBackLayout = new SwipeBackLayout(getActivity());
        swipeBackLayout.setOnSwipeFinish(new SwipeBackLayout.OnSwipeFinishListener(){
            @Override
            public void onSwipeFinish() {
                SwipeBackFragment.this.onSwipeFinished();
            }
        });
        // Only in the swipe case is the layout's own background made transparent.
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        swipeBackLayout.addView(view);
        // Touch events are not split across children, so one gesture goes to a single target
        // inside the swipe layout.
        swipeBackLayout.setMotionEventSplittingEnabled(false);
        contentView = swipeBackLayout;
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    //滑动返回完成时回调
    protected abstract void onSwipeFinished();
    //子类决定是否启用滑动返回
    protected abstract boolean isSwipeEnabled();
    //初始化所有布局 可以在此处将View数据绑定Adapter
    protected abstract void initViews();

}

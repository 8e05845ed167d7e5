/*
 * Base for emotion panels that fill themselves with a full-size RecyclerView laid out as a grid;
 * subclasses supply the column count and the adapter. Each constructor builds the view, and
 * setEomtionList passes the item list to the adapter and redraws the whole grid.
 */
package com.pridatec.emoji.rap.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseEmotionLayout<T, A extends BaseEmotionAdapter> extends FrameLayout {

    RecyclerView recyclerView;
    A adapter;

    public BaseEmotionLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseEmotionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseEmotionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化表情面板的一些页面部件
     */
    private void initView() {
        // 初始化recyclerview
        recyclerView = new RecyclerView(getContext());
        // createAdapter and getSpanCount run from the superclass constructor before subclass
        // fields are initialised, so their overrides must not depend on subclass state.
        adapter = createAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
        recyclerView.setAdapter(adapter);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(recyclerView, layoutParams);
    }

    /**
     * 表情列表
     */
    public void setEomtionList(List<T> data) {
        // Every call refreshes the whole grid with notifyDataSetChanged instead of per-item
        // updates.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }


    public abstract int getSpanCount();

    public abstract A createAdapter();
}

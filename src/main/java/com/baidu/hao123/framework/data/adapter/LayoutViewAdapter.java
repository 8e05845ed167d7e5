/*
 * Abstract list-adapter base that builds a LayoutInflater once from the given Context, so
 * subclasses can inflate their item views through it.
 */
package com.baidu.hao123.framework.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * 带有布局加载器的Adapter基类
 */
public abstract class LayoutViewAdapter<T> extends BaseAdapter implements ListDataAdapter<T> {
    /**
     * 布局加载器
     * */
    protected LayoutInflater inflater;

    public LayoutViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

}

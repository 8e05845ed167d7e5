package com.baidu.hao123.framework.data.adapter;

import android.widget.ListAdapter;

/**
 * 列表数据Adapter标记接口
 */
public interface ListDataAdapter<T> extends ListAdapter {

}

/*
 * Holds its own copy of the items and builds one view per item when asked. The FlexLayout it was
 * attached to by setAdapter rebuilds all views on notifyDataSetChanged; before attaching, that
 * call does nothing.
 */
package com.baidu.searchbox.live.debug.request.common.flex;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a FlexLayout its items and their views; notifyDataSetChanged makes the layout rebuild them.
 */
public abstract class FlexAdapter<T> {
    private final List<T> datas = new ArrayList<>();
    private FlexLayout flexLayout;

    /**
     * A null list just clears the items; nothing is redrawn until notifyDataSetChanged.
     */
    public void setDatas(List<T> items) {
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int pos) {
        return pos >= 0 && pos < datas.size() ? datas.get(pos) : null;
    }

    public abstract View getView(int pos, ViewGroup parent);

    public void notifyDataSetChanged() {
        if (flexLayout != null) {
            flexLayout.rebuild();
        }
    }

    void attach(FlexLayout layout) {
        flexLayout = layout;
    }
}

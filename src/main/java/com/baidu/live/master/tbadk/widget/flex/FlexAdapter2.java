package com.baidu.live.master.tbadk.widget.flex;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a flex layout: the data and the view made for each.
 */
public abstract class FlexAdapter2<T> {

    private final List<T> items = new ArrayList<>();
    private FlexLayout layout;

    protected FlexAdapter2(List<T> items) {
        setItems(items);
    }

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public abstract View createItemView(int position, ViewGroup parent);

    /** Makes the layout's items again from the data. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.fill();
        }
    }

    void attach(FlexLayout layout) {
        this.layout = layout;
    }
}

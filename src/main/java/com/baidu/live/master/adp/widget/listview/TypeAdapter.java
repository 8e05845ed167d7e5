/*
 * Shows a mixed list by handing each item to the delegate adapter whose type is the very same
 * object as the item's type. addAdapters and setData each rebuild the shown list from all items
 * set, keeping only non-null items that have a matching delegate, and then notify the list. Every
 * position the BaseAdapter methods get is an index into that shown list.
 */
package com.baidu.live.master.adp.widget.listview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a BdTypeListView: each item is shown by the delegate adapter of its type; items of a type no
 * delegate shows take no row.
 */
public class TypeAdapter extends BaseAdapter {

    /**
     * The views of one row, kept on the row's view.
     */
    public static class ViewHolder {
        private final View view;
        AbsDelegateAdapter owner;

        public ViewHolder(View view) {
            this.view = view;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Order matters here: an item's view type is its delegate's index in this list, and when two
     * delegates share a type, the first one wins.
     */
    private final List<AbsDelegateAdapter> delegates = new ArrayList<>();
    private final List<IAdapterData> data = new ArrayList<>();
    private final List<IAdapterData> shown = new ArrayList<>();

    public void addAdapters(List<? extends AbsDelegateAdapter> adapters) {
        if (adapters != null) {
            for (AbsDelegateAdapter adapter : adapters) {
                if (adapter != null && !delegates.contains(adapter)) {
                    delegates.add(adapter);
                    adapter.listAdapter = this;
                }
            }
        }
        refresh();
    }

    public void setData(List<? extends IAdapterData> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        refresh();
    }

    /**
     * @return the items as set
     */
    public List<IAdapterData> getData() {
        return data;
    }

    private void refresh() {
        shown.clear();
        for (IAdapterData item : data) {
            // For example, items [A of t1, B of t2, C of t1] with only a t1 delegate show as [A,
            // C]. getCount is then 2, and position 1 is C.
            if (item != null && delegateOf(item) >= 0) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private int delegateOf(IAdapterData item) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).getType() == item.getType()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public IAdapterData getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This is at least 1 even with no delegates, as a list needs one view type or more; each
        // delegate's index counts as one type.
        return Math.max(1, delegates.size());
    }

    @Override
    public int getItemViewType(int position) {
        return delegateOf(shown.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IAdapterData item = shown.get(position);
        // The position passed on is the item's place in the shown list, not in the list given to
        // setData. When a delegate returns null, an empty placeholder View is used.
        View view = delegates.get(delegateOf(item)).getView(position, convertView, parent, item);
        return view != null ? view : new View(parent.getContext());
    }
}

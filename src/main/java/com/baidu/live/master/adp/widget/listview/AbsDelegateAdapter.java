package com.baidu.live.master.adp.widget.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.adp.BdUniqueId;

/**
 * Shows the items of one type in a BdTypeListView: it makes a view holder for a new row and fills it with an item.
 */
public abstract class AbsDelegateAdapter {

    protected Context mContext;
    protected BdUniqueId mType;
    protected boolean isDetailsMode;
    /** The view holder this adapter filled last. */
    protected TypeAdapter.ViewHolder viewholder;
    /** The list adapter this delegate draws for, once added to it. */
    TypeAdapter listAdapter;

    public AbsDelegateAdapter(Context context, BdUniqueId type) {
        this.mContext = context;
        this.mType = type;
    }

    public BdUniqueId getType() {
        return mType;
    }

    /**
     * Redraws the rows of the list this adapter draws for.
     */
    public void notifyDataSetChanged() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    public void setDetailsMode(boolean detailsMode) {
        this.isDetailsMode = detailsMode;
    }

    protected abstract TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data,
                                             TypeAdapter.ViewHolder viewHolder);

    /**
     * The row for the item: the given row reused when it holds a view holder of this adapter, else a new one.
     */
    public View getView(int position, View convertView, ViewGroup parent, Object data) {
        TypeAdapter.ViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof TypeAdapter.ViewHolder
                && ((TypeAdapter.ViewHolder) convertView.getTag()).owner == this) {
            holder = (TypeAdapter.ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            holder = onCreateViewHolder(parent);
            if (holder == null) {
                return null;
            }
            holder.owner = this;
            if (holder.getView() != null) {
                holder.getView().setTag(holder);
            }
        }
        viewholder = holder;
        return onFillViewHolder(position, holder.getView(), parent, data, holder);
    }
}

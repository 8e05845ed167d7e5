/*
 * Base list adapter for the send panel's price rows: it keeps a copy of the item list and one
 * selected position, inflates and tags row views, and styles the selected row. Subclasses supply
 * the layout, the holder and the row content. getView calls genHolder once per inflated view, then
 * applies the selection styling, then calls showContent. Calling setSelect redraws the list only
 * when the position changes.
 */
package com.baidu.searchbox.live.redenvelope.send;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendItemPriceView;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendItemStrokeView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public abstract class RedEnvelopeSendAbstractListAdapter extends BaseAdapter {
    protected Callback callback;
    /**
     * Filled only by setData, so getCount is 0 and getItem is null until the first setData call.
     */
    private List<Object> datas;
    protected final boolean toB;
    /**
     * Position of the highlighted row; row 0 is selected by default, and setSelect does not check
     * the value against getCount.
     */
    private int select = 0;

    public interface Callback {
        String onBroadcastIcon();
    }

    /**
     * Must fill all four BaseViewHolder fields, since getView calls setToB on strokeView and
     * priceView right after this returns.
     */
    abstract BaseViewHolder genHolder(View view);

    abstract int getLayoutInflateId();

    abstract void showContent(int i, BaseViewHolder baseViewHolder);

    protected static class BaseViewHolder {
        SimpleDraweeView broadcastIconView;
        RedEnvelopeSendItemPriceView priceView;
        View rootView;
        RedEnvelopeSendItemStrokeView strokeView;
    }

    public RedEnvelopeSendAbstractListAdapter(boolean toB) {
        this.toB = toB;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Copies the given items into its own list, so later changes to the caller's list do not show
     * up here; a null list leaves the adapter empty. It does not call notifyDataSetChanged.
     */
    public void setData(List datas) {
        if (this.datas == null) {
            this.datas = new ArrayList();
        }
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public int getSelect() {
        return this.select;
    }

    public void setSelect(int select) {
        if (this.select == select) {
            return;
        }
        this.select = select;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<Object> list = this.datas;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        List<Object> list = this.datas;
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutInflateId(), parent, false);
            holder = genHolder(convertView);
            holder.strokeView.setToB(this.toB);
            holder.priceView.setToB(this.toB);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // A null item leaves the row as inflated or as last drawn, without selection styling or
        // content.
        if (getItem(position) == null) {
            return convertView;
        }
        // The selected row gets one fixed background colour, a highlighted stroke and full alpha;
        // every other row gets another colour, no highlight and half alpha on the icon and price.
        if (position == this.select) {
            holder.rootView.setBackgroundColor(696763881);
            holder.strokeView.setHighlight(true);
            holder.broadcastIconView.setAlpha(1.0f);
            holder.priceView.setAlpha(1.0f);
        } else {
            holder.rootView.setBackgroundColor(361219561);
            holder.strokeView.setHighlight(false);
            holder.broadcastIconView.setAlpha(0.5f);
            holder.priceView.setAlpha(0.5f);
        }
        showContent(position, holder);
        return convertView;
    }
}

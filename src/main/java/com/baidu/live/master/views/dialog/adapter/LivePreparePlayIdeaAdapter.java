/*
 * Feeds a list of PlayIdeaItem entries to an AdapterView, showing an icon, a title and a count
 * badge for each row. Callers pass data in through setItems, which copies it into the adapter's
 * own list and triggers a redraw. getView then reads only that copy, so later changes to the
 * caller's list have no effect until setItems is called again. Row views are recycled through a
 * ViewHolder stored as each view's tag.
 */
package com.baidu.live.master.views.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.views.dialog.playidea.PlayIdeaItem;
import com.baidu.live.resources.master.R;

import java.util.ArrayList;
import java.util.List;

public class LivePreparePlayIdeaAdapter extends BaseAdapter {
    private Context context;
    /**
     * This list is owned by the adapter and is never null; setItems replaces its contents but
     * keeps the same list object.
     */
    private List<PlayIdeaItem> items = new ArrayList<>();
    private int selectedIndex = 0;

    public LivePreparePlayIdeaAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PlayIdeaItem> items) {
        // A null list is ignored, and the rows already shown stay as they are.
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PlayIdeaItem item = items.get(position);
        // Only newly inflated rows look up their child views; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_b_playidea_item, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.ala_live_prepare_item_iv);
            holder.msg = (TextView) convertView.findViewById(R.id.ala_live_prepare_item_tv_msg);
            holder.title = (TextView) convertView.findViewById(R.id.ala_live_prepare_item_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.img.setImageResource(item.getIconRes());
        // The badge is hidden for zero or negative counts, so 0 gives GONE while 3 shows "3"; the
        // text is set in both cases.
        holder.msg.setVisibility(item.getCount() <= 0 ? View.GONE : View.VISIBLE);
        holder.msg.setText(item.getCount() + "");
        holder.title.setText(item.getTitle());
        return convertView;
    }

    public class ViewHolder {
        public ImageView img;
        public TextView msg;
        public TextView title;
    }
}

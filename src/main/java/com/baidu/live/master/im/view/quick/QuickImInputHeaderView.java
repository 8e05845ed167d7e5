/*
 * Shows quick-input phrases as a horizontally scrolling list plus a trailing "more" button, and
 * forwards taps to a Callback2. setData copies the phrases into a HeaderAdapter, which renders
 * each one through a row whose TextView is cached in a ViewHolder. A tap on an item looks its text
 * up again by position in that adapter. The callback may be set before or after setData, because
 * both click handlers read the field only when a click arrives and skip the call while it is null.
 */
package com.baidu.live.master.im.view.quick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.tieba.horizonallist.widget.AdapterView;
import com.baidu.live.master.view.AlphaGradientHListView;

import java.util.ArrayList;
import java.util.List;

public class QuickImInputHeaderView extends RelativeLayout {
    private AlphaGradientHListView listView;

    private HeaderAdapter adapter;

    private Callback2 callback;

    public QuickImInputHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * The adapter is created and attached on the first call only. Later calls refill the same
     * adapter and notify the list, so the list is never given a new adapter. Every call scrolls
     * back to the first phrase.
     */
    public void setData(List<String> data) {
        if (adapter == null) {
            adapter = new HeaderAdapter();
            adapter.setItems(data);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
        listView.setSelection(0);
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(getContext()).inflate(ResIds.LayoutIds.live_master_ala_quick_im_input_header, this, true);

        listView = findViewById(ResIds.IdIds.lv);
        listView.setShadowWidth(getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds56));
        listView.setNeedAlphaShade(true);
        listView.setGradientColors(getResources().getColor(ResIds.ColorRes2.sdk_white_alpha100),
                getResources().getColor(ResIds.ColorRes2.sdk_white_alpha0));
        listView.setSelector(getResources().getDrawable(ResIds.DrawableIds.sdk_transparent_bg));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                // adapter is read at click time, so the lookup works with whatever items the last
                // setData call supplied.
                if (callback != null) {
                    callback.onItemClick(
                            adapter.getItemText(position),
                            position);
                }
            }
        });

        findViewById(ResIds.IdIds.iv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMoreClick();
                }
            }
        });
    }

    /**
     * Keeps its own list, so later changes to the caller's list do not reach the rows until
     * setItems is called again.
     */
    private static class HeaderAdapter extends BaseAdapter {
        private List<String> items;

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Clears and refills one reused list. A null argument leaves it empty, so getCount returns
         * 0.
         */
        public void setItems(List<String> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }

        /**
         * Falls back to an empty string when there are no items or the position is at or past the
         * count, e.g. position 5 with 3 items.
         */
        public String getItemText(int position) {
            return items != null && getCount() > position ? items.get(position) : "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // A new row is inflated once and its TextView is kept in a ViewHolder tag.
                // Recycled rows reuse that holder, so every value set below must be set again on
                // each bind.
                convertView = LayoutInflater.from(parent.getContext()).inflate(ResIds.LayoutIds.live_master_ala_quick_im_input_header_item, null);
                viewHolder = new ViewHolder();
                viewHolder.text = convertView.findViewById(ResIds.IdIds.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.text.setText(getItemText(position));
            // The last item gets a wider right margin than the others
            ((FrameLayout.LayoutParams) viewHolder.text.getLayoutParams()).rightMargin = parent.getResources().getDimensionPixelOffset(position == getCount() - 1 ? ResIds.DimenRes2.sdk_ds48 : ResIds.DimenRes2.sdk_ds16);

            return convertView;
        }
    }

    private static class ViewHolder {
        TextView text;
    }

    public interface Callback2 {
        void onItemClick(String text, int position);
        void onMoreClick();
    }
}

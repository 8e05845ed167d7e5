/*
 * Shows each quick-word string as one text item in a RecyclerView; tapping an item passes its
 * displayed text to the OnBarrageClickListener. The list is kept by reference, and getItemCount
 * reads its size on every call.
 */
package com.baidu.rap.app.danmu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.R;

import java.util.List;

public class FastDanmakuAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private Context context;
    private DanmakuInputDialog.OnBarrageClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FastDanmakuAdapter(List<String> items, Context context, DanmakuInputDialog.OnBarrageClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fast_danmu_item_view, parent, false);
        return new ItemViewHolder(itemView, listener);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        String item = items.get(position);
        holder.itemTv.setText(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView itemTv;

        public ItemViewHolder(View itemView, DanmakuInputDialog.OnBarrageClickListener listener) {
            super(itemView);
            itemTv = (TextView) itemView.findViewById(R.id.item_view);

            // The listener is attached once per holder and reads the text when clicked, so a
            // recycled holder reports the word bound to it now.
            itemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBarrageClick(String.valueOf(itemTv.getText()));
                }
            });
        }
    }
}

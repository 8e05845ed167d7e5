/*
 * Shows the offered topics as plain text rows whose colour follows each item's check flag. Both
 * lists are shared with the creator by reference, so a tap rewrites the flags and the checked list
 * in place, and the creator sees the result without a callback. Each tap then redraws every row.
 */
package com.baidu.searchbox.ugc.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.ugc.model.TopicYcItem;

import java.util.List;

/**
 * The topics offered under the publisher's input, in a row: "#name#", the checked one highlighted.
 * Tapping a topic checks it alone (the post's checked topics become just it); tapping it again unchecks.
 */
public class TopicYcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both lists are the caller's own objects; the click handler changes them directly.
     */
    private final List<TopicYcItem> mItems;
    private final List<TopicYcItem> mCheckList;

    public TopicYcAdapter(List<TopicYcItem> items, List<TopicYcItem> checkList) {
        mItems = items;
        mCheckList = checkList;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // 8 dp in pixels: at density 2.0 this gives 16 px left and right and 8 px top and bottom.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        TopicYcItem item = mItems.get(position);
        text.setText("#" + item.name + "#");
        text.setTextColor(item.check ? Color.rgb(0x33, 0x66, 0xFF) : Color.GRAY);
        text.setOnClickListener(v -> {
            // The new state is read before the loop, because the loop also clears this item's own
            // flag; read afterwards, a checked item would look unchecked and a second tap could
            // never uncheck it.
            boolean check = !item.check;
            for (TopicYcItem other : mItems) {
                other.check = false;
            }
            item.check = check;
            mCheckList.clear();
            if (check) {
                mCheckList.add(item);
            }
            // A tap can change two rows, the one checked now and the one it unchecked, so the
            // whole list is redrawn.
            notifyDataSetChanged();
        });
    }
}

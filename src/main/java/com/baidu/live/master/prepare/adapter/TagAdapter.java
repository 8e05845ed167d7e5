/*
 * Shows tag strings as single text rows and passes the tapped tag to the listener.
 */
package com.baidu.live.master.prepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.res.prepare.R;

import java.util.ArrayList;

/**
 * 标签Adapter
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnTagClickListener listener;
    /**
     * The constructor replaces this with the caller's list and holds it as given, so the caller
     * notifies the adapter after changing that list.
     */
    private ArrayList<String> tags = new ArrayList<>();

    public TagAdapter(Context context, ArrayList<String> tags, OnTagClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.tags = tags;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_ala_live_tag_recommend_rv_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        // Each bind sets a new click listener that captures this row's tag, so a reused holder
        // reports the text it currently shows.
        final String tag = tags.get(position);
        itemView.setText(tag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagClickListener(tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public interface OnTagClickListener {
        void onTagClickListener(String tag);
    }
}

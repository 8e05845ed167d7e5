/*
 * Binds one dot item per entry in flags. A true entry shows the selected view and hides the normal
 * one, and a false entry does the opposite. When flags holds at most one entry, both views are
 * hidden, so a single item shows no dot at all. The item count follows flags.size(), so the list's
 * contents decide both how many dots there are and which ones are highlighted.
 */
package com.baidu.rap.app.lyricview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.R;

import java.util.ArrayList;

public class PointAdapter extends RecyclerView.Adapter {

    private ArrayList<Boolean> flags;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindPointViewHolder((PointViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createPointViewHolder(parent, viewType);
    }

    public PointAdapter(ArrayList<Boolean> flags, Context context) {
        this.flags = flags;
        this.context = context;
    }

    @NonNull
    public PointViewHolder createPointViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout must contain views with ids point_normal and point_select, which
        // PointViewHolder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_view_item, parent, false);
        return new PointViewHolder(view);
    }

    public void bindPointViewHolder(@NonNull PointViewHolder pointViewHolder, int position) {
        // The Boolean is unboxed here, so every entry in flags must be non-null.
        if (flags.get(position)) {
            pointViewHolder.selectedPoint.setVisibility(View.VISIBLE);
            pointViewHolder.normalPoint.setVisibility(View.GONE);
        } else {
            pointViewHolder.selectedPoint.setVisibility(View.GONE);
            pointViewHolder.normalPoint.setVisibility(View.VISIBLE);
        }
        // This runs after the per-flag choice so it overrides it; for example, with flags =
        // [true], both views end up GONE. With an empty list, binding is never called.
        if (flags.size() <= 1) {
            pointViewHolder.selectedPoint.setVisibility(View.GONE);
            pointViewHolder.normalPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Changing which entries are true only redraws after the adapter is notified, since
        // binding reads flags on demand.
        return flags.size();
    }

    class PointViewHolder extends RecyclerView.ViewHolder {
        View selectedPoint;
        View normalPoint;

        public PointViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both child views are found once per holder and reused on every bind.
            normalPoint = itemView.findViewById(R.id.point_normal);
            selectedPoint = itemView.findViewById(R.id.point_select);
        }
    }
}

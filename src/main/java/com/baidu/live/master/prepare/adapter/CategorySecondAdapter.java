/*
 * Shows the second-level categories as text rows, where a tap toggles one row. Selecting a row
 * clears any other, and tapping the selected row clears it, so zero or one row is selected. The
 * adapter owns its own list, filled by setCategories, and reports every tap to the listener.
 */
package com.baidu.live.master.prepare.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.res.prepare.R;

import java.util.ArrayList;

public class CategorySecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private OnCategory2ndClickListener listener;
    private ArrayList<AlaLiveCategory2ndBean> categories = new ArrayList<>();

    public CategorySecondAdapter(Activity activity, OnCategory2ndClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again; every row is then rebound.
     */
    public void setCategories(ArrayList<AlaLiveCategory2ndBean> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.live_master_ala_live_category_item_sec, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        AlaLiveCategory2ndBean category = categories.get(position);
        itemView.setText(category.getName());
        itemView.setSelected(category.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!category.isSelected()) {
                    clearSelection();
                    category.setSelected(true);
                } else {
                    category.setSelected(false);
                }
                notifyItemChanged(position);
                // The listener gets the bean after its flag has changed, so it reads isSelected()
                // to tell a selection from a deselection.
                listener.onCategory2ndClick(category, position);
            }
        });
    }

    /**
     * Clears every selected item and rebinds those rows; it is only called just before a new row
     * is marked.
     */
    private void clearSelection() {
        for (int i = 0; i < categories.size(); i++) {
            AlaLiveCategory2ndBean secondCategory = categories.get(i);
            if (secondCategory.isSelected()) {
                secondCategory.setSelected(false);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnCategory2ndClickListener {
        void onCategory2ndClick(AlaLiveCategory2ndBean bean, int position);
    }
}

/*
 * Shows the first-level live categories as text rows and keeps at most one marked, using each
 * bean's selectable flag. The adapter holds the caller's list and changes its beans in place, so
 * the caller sees the flags move. The flag hasFirstSelection separates two cases. The first report
 * comes from binding or from a first tap and is not animated. Later taps grow the new row's text
 * from 13 to 16 dip. resetSelection clears the flag so the next bind reports the selected row
 * again.
 */
package com.baidu.live.master.prepare.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.prepare.model.AlaLiveCategoryBean;
import com.baidu.live.res.prepare.R;

import java.util.ArrayList;

public class CategoryFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private OnCategory1stSelectedListener listener;
    private ArrayList<AlaLiveCategoryBean> categories;
    /**
     * False until the first selection is reported; while it is false, binding a selected row
     * clicks that row to report it.
     */
    private boolean hasFirstSelection;

    public CategoryFirstAdapter(Activity activity, ArrayList<AlaLiveCategoryBean> categories, OnCategory1stSelectedListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.live_master_ala_live_category_item_first, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView itemView = (TextView) holder.itemView;
        AlaLiveCategoryBean category = categories.get(position);
        itemView.setText(category.getName());
        BdLog.d("AlaLiveCategory1stBean = " + category.getName() + ", selected = " + category.isSelectable());
        itemView.setSelected(category.isSelectable());
        // Selected rows use 16 dip and others 13, so a rebind after a tap lands on the animation's
        // end size.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, category.isSelectable() ? 16 : 13);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click reports the category and marks it if it is not yet selected;
                // it does not animate.
                if (!hasFirstSelection) {
                    hasFirstSelection = true;
                    if (!category.isSelectable()) {
                        clearOtherSelections();
                        category.setSelectable(true);
                        notifyItemChanged(position);
                    }
                    // Reported even when the row was already selected, which is the case when
                    // performClick runs from onBindViewHolder.
                    listener.onCategory1stSelected(category, position);
                } else {
                    // After the first selection, a tap on the row that is already selected does
                    // nothing.
                    if (!category.isSelectable()) {
                        clearOtherSelections();
                        category.setSelectable(true);
                        holder.itemView.setSelected(true);
                        // Grows the text from 13 to 16 dip over 200 ms, the unselected and
                        // selected sizes used when binding.
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(13, 16);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                TextView itemView = (TextView) holder.itemView;
                                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (Float) animation.getAnimatedValue());
                            }
                        });
                        valueAnimator.setDuration(200);
                        valueAnimator.start();
                        notifyItemChanged(position);
                        listener.onCategory1stSelected(category, position);
                    }
                }
            }
        });
        // Reports a category that is already marked, such as one preset by the caller, without a
        // tap; once the flag is set, later binds skip this.
        if (category.isSelectable() && !hasFirstSelection) {
            holder.itemView.performClick();
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the performClick in onBindViewHolder runs again
     * and the selected row is reported once more.
     */
    public void resetSelection() {
        hasFirstSelection = false;
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on every marked item, not only the others, and the caller marks the tapped
     * one afterwards. Each cleared row is rebound so it drops back to 13 dip.
     */
    private void clearOtherSelections() {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).isSelectable()) {
                categories.get(i).setSelectable(false);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface OnCategory1stSelectedListener {
        void onCategory1stSelected(AlaLiveCategoryBean category, int position);
    }
}

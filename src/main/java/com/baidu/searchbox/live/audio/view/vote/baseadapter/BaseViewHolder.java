/*
 * Rows built by BaseQuickAdapter.onCreateViewHolder get their adapter through setAdapter. The
 * chainable setters find views through getView's per-holder cache, and addOnClickListener routes
 * clicks to the adapter's child-click listener.
 */
package com.baidu.searchbox.live.audio.view.vote.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of BaseQuickAdapter: finds views by id once and passes clicks of registered child
 * views to the adapter's OnItemChildClickListener with the row's position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // Only a miss searches itemView, and the view found is cached by id for later binds of
            // this row.
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * true makes the view VISIBLE and false makes it GONE.
     */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            // An id absent from the row's layout is skipped.
            if (view != null) {
                view.setOnClickListener(v -> {
                    // The position is read at click time, so a moved row reports its current
                    // index. NO_POSITION, a missing adapter or no listener drops the click. With
                    // getHeaderLayoutCount at 0, row 3 reports 3.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && adapter != null
                            && adapter.getOnItemChildClickListener() != null) {
                        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v,
                                position - adapter.getHeaderLayoutCount());
                    }
                });
            }
        }
        return this;
    }
}

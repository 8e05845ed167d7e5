/*
 * Keeps its own copy of the models in dataList and makes each holder by reflection from
 * holderClass, around a view inflated from layoutId, so every row has the same view type. On bind
 * the holder gets the model and the current click listener, and the row view gets a click handler
 * that reports the holder's adapter position at tap time.
 */
package com.baidu.searchbox.live.view.recycleview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.live.view.recycleview.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of models shown with one item layout and one holder class (registered through
 * {@link SimpleAdapterHelper}); taps go to the item click listener.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final Context context;
    private final int layoutId;
    /**
     * Must have a public constructor taking a single View; otherwise onCreateViewHolder throws
     * IllegalStateException.
     */
    private final Class<? extends BaseViewHolder<?>> holderClass;
    private final List<T> dataList = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, Class<? extends BaseViewHolder<?>> holderClass) {
        this.context = context;
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    /**
     * Returns the adapter's own list; changes made through it show only after the caller notifies
     * the adapter.
     */
    public List<T> getDataList() {
        return dataList;
    }

    /**
     * Copies the given list, so later changes to the caller's list are not shown; null empties the
     * adapter. Every call refreshes all rows.
     */
    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getModel(int position) {
        // Returns null for positions out of range instead of throwing.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        try {
            return (BaseViewHolder<T>) holderClass.getConstructor(View.class).newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // Set on every bind, so a recycled holder carries the listener current at bind time.
        holder.onItemClickListener = onItemClickListener;
        holder.onBindViewHolder(dataList.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reads the listener and the position when the tap happens, so rows moved after
                // binding report their current place; during removal the position can be
                // RecyclerView.NO_POSITION (-1).
                onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}

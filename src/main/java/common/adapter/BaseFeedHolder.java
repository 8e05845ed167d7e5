package common.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.adapter.touch.HolderClickListener;
import common.adapter.touch.ItemClickListener;
import common.adapter.touch.ItemLongClickListener;

/**
 * A list holder that binds one item of type T. Clicks on the item view reach the item listeners
 * with this holder and its adapter position; views inside the item can report to the holder
 * listener through notifyHolderClick.
 */
public abstract class BaseFeedHolder<T> extends RecyclerView.ViewHolder implements ViewHolderBinder<T> {

    protected Context context;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private HolderClickListener holderClickListener;

    public BaseFeedHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public abstract void onBindViewHolder(T data, int position);

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, BaseFeedHolder.this, getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
        itemView.setOnLongClickListener(listener == null ? null : new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongClickListener != null
                        && itemLongClickListener.onItemLongClick(v, BaseFeedHolder.this, getAdapterPosition());
            }
        });
    }

    public void setOnHolderClickListener(HolderClickListener listener) {
        holderClickListener = listener;
    }

    /**
     * Reports a click on a view inside the item to the holder listener.
     */
    protected void notifyHolderClick(View view) {
        if (holderClickListener != null) {
            holderClickListener.onHolderClick(view, this, getAdapterPosition());
        }
    }
}

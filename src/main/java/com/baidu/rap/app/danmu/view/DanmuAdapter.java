/*
 * RecyclerView adapter that keeps an append-only list of comments and renders each one with a
 * BarrageItemView; the constructor seeds the list with a hidden placeholder item. Binding defers
 * the actual data fill by 30 ms through a Handler. It also attaches a height observer that
 * forwards each row's laid-out height to the OnItemClickListener2 listener.
 */
package com.baidu.rap.app.danmu.view;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.rap.app.danmu.model.DanmuComment;

import java.util.ArrayList;
import java.util.List;

public class DanmuAdapter extends RecyclerView.Adapter {

    private List<DanmuComment> items;
    private DanmuComment placeholderItem;
    private Context context;
    private OnItemClickListener2 listener;

    public DanmuAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<DanmuComment>();
        // The hidden first item makes the list start with an empty row a third of the screen tall.
        addPlaceholder();
    }

    public void addItems(List<DanmuComment> items) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        } else {
            return;
        }
        // Only non-empty batches trigger a full refresh; null or empty input changes nothing.
        notifyDataSetChanged();
    }

    public void addItem(DanmuComment item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public void clearItems() {
        // Replaces the list with a new empty one; no change notification is sent and no
        // placeholder is added.
        this.items = new ArrayList<DanmuComment>();
    }

    public void addPlaceholder() {
        placeholderItem = new DanmuComment();
        placeholderItem.setHidden(true);
        this.items.add(placeholderItem);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int height);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BarrageViewHolder) holder, position);
    }

    public BarrageViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row is the same view type.
        BarrageItemView listItemMessage = new BarrageItemView(context);
        return new BarrageViewHolder(listItemMessage);
    }

    public void bindItem(final BarrageViewHolder holder, final int position) {
        if (items != null && items.size() > 0 && items.size() > position) {
            // The fill runs 30 ms later on the binding thread's looper. showItem rechecks the
            // bounds because the list may have been replaced in between.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showItem(holder, position);
                }
            }, 30);

            // Every bound row reports its height through notifyItemClick, which passes it on to
            // the listener's onItemClick.
            holder.bindObserver(new BarrageItemView.HeightObserver() {
                @Override
                public void getHeight(int height) {
                    notifyItemClick(height);
                }
            });
        }
    }

    private void showItem(BarrageViewHolder holder, int position) {
        if (items != null && position < items.size()) {
            holder.bind(items.get(position));
        }
    }

    private void notifyItemClick(int height) {
        if (listener != null) {
            listener.onItemClick(height);
        }
    }

    @Override
    public int getItemCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    public class BarrageViewHolder extends RecyclerView.ViewHolder {

        private BarrageItemView itemView;

        public BarrageViewHolder(BarrageItemView itemView) {
            super(itemView);

            this.itemView = itemView;
        }

        public void bind(DanmuComment item) {
            itemView.setData(item);
        }

        public void bindObserver(BarrageItemView.HeightObserver observer) {
            itemView.setObserver(observer);
        }
    }
}

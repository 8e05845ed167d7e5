/*
 * Holder that acts as a one-shot trigger. When its Button item view is attached, it removes its
 * own row from the adapter and then calls the ActionListener bound as its data.
 */
package com.baidu.live.start.widget.recycler;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public class ActionViewHolder extends MultiTypeAdapter.ItemHolder<ActionViewHolder.ActionListener> {

    public interface ActionListener {

        void onAction();

    }

    private final MultiTypeAdapter adapter;

    public ActionViewHolder(final MultiTypeAdapter adapter, final ViewGroup parent) {
        super(new Button(parent.getContext()));
        this.adapter = adapter;
    }

    // Removes itself from the adapter once attached, then notifies the bound listener
    @Override
    public void onAttached() {
        super.onAttached();
        // Deferred with post because RecyclerView does not allow adapter changes while it is
        // laying out or attaching views.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                final int adapterPosition = getAdapterPosition();
                // If the holder lost its position before the posted task ran, nothing happens, and
                // the listener is not called either.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                adapter.removeItem( adapterPosition);

                final ActionViewHolder.ActionListener listener = getData();
                if (listener == null) {
                    return;
                }

                // Runs after the row has been removed, so an action that adds items sees the
                // trigger row already gone.
                listener.onAction();
            }
        });
    }
}

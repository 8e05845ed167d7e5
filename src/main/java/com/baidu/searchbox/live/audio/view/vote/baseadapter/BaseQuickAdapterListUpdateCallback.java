/*
 * Relays list-diff events to a BaseQuickAdapter, shifting each position past the adapter's header
 * rows before notifying it.
 */
package com.baidu.searchbox.live.audio.view.vote.baseadapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * A {@link ListUpdateCallback} that forward list changes to an {@link BaseQuickAdapter} .
 */
public final class BaseQuickAdapterListUpdateCallback implements ListUpdateCallback {
    @NonNull
    private final BaseQuickAdapter mAdapter;

    public BaseQuickAdapterListUpdateCallback(@NonNull BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onInserted(int position, int count) {
        // Diff positions count data items only. For example, with 2 header rows, an insert at
        // position 0 is notified at adapter position 2.
        mAdapter.notifyItemRangeInserted(position + mAdapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position + mAdapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends of a move get the same header offset, so the distance moved is unchanged.
        mAdapter.notifyItemMoved(fromPosition + mAdapter.getHeaderLayoutCount(),
                toPosition + mAdapter.getHeaderLayoutCount());
    }

    @Override
    public void onChanged(int position, int count, @Nullable Object payload) {
        mAdapter.notifyItemRangeChanged(position + mAdapter.getHeaderLayoutCount(),
                count, payload);

    }
}

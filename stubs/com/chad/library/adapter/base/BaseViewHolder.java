/* Stand-in for BaseRecyclerViewAdapterHelper's 2.x view holder (com.chad.library, not served by any registry): the
 * holder that the library's 2.x adapters bind, with the 2.x setters that the program calls. */
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    private BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** Clicks on these child views go to the adapter's item-child click listener, with the row's position. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            getView(id).setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.onChildClick(v, adapter.dataPosition(this));
                }
            });
        }
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /** Shown when visible, else gone. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}

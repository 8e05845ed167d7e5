/*
 * Shows the load-more footer and switches its animated indicator on or off from the bound
 * message's read flag.
 */
package com.baidu.rap.app.news.view.holder;

import android.view.View;

import com.baidu.rap.app.news.data.model.ReadableMessage;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.widget.LoadMoreView;

/**
 * Load more view holder.
 *
 */
public class LoadMoreViewHolder extends BaseViewHolder {
    private LoadMoreView loadMoreView;

    @Override
    public void onBindViewHolder(Object model, int index) {
        bindData((ReadableMessage) model, index);
    }

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a LoadMoreView, or this cast throws.
        loadMoreView = (LoadMoreView) itemView;
    }

    public void bindData(final ReadableMessage message, int index) {
        // A null message, or one whose read flag is false, hides the indicator with GONE. Only a
        // read message shows it.
        if (message != null && message.getRead()) {
            loadMoreView.setmAnimViewVisibility(View.VISIBLE);
        } else {
            loadMoreView.setmAnimViewVisibility(View.GONE);
        }
    }
}

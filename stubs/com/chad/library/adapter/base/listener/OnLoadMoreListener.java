/* Stand-in for BaseRecyclerViewAdapterHelper's load-more listener (com.chad.library, not served by any registry). */
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}

/* Stand-in for BaseRecyclerViewAdapterHelper's 2.x load-more footer (com.chad.library, not served by any registry):
 * the footer a list shows while it loads more; this program's adapters load no more by themselves. */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}

package common.adapter.touch;

import android.view.View;

import common.adapter.BaseFeedHolder;

/**
 * Long-click counterpart of ItemClickListener, taking the same three arguments.
 */
public interface ItemLongClickListener {
    /****
     * Implementors should return TRUE if they handled the long click
     */
    boolean onItemLongClick(final View view, final BaseFeedHolder holder, final int position);
}

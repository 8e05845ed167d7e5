/*
 * Callback receiving the clicked item view, its holder and the item's position.
 */
package common.adapter.touch;

import android.view.View;

import common.adapter.BaseFeedHolder;

public interface ItemClickListener {
    void onItemClick(final View view, final BaseFeedHolder holder, final int position);
}

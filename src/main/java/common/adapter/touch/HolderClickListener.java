/*
 * Callback receiving the clicked view, its holder and that holder's list position.
 */
package common.adapter.touch;

import android.view.View;

import common.adapter.BaseFeedHolder;

public interface HolderClickListener {
    void onHolderClick(final View view, final BaseFeedHolder holder, final int position);
}

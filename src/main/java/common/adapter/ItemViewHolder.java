/*
 * Holds an item view whose bind step ignores the data and position, leaving the view unchanged.
 */
package common.adapter;

import android.view.View;

public class ItemViewHolder extends BaseFeedHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBindViewHolder(Object data, int position) {
    }

}

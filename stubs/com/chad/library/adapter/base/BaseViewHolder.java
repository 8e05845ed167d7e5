/* Stand-in for BaseRecyclerViewAdapterHelper's 2.x view holder (com.chad.library, not served by any registry): the
 * holder that the library's 2.x adapters bind, with the 2.x setters that the program calls. */
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }
}

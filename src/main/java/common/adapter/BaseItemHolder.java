package common.adapter;

import android.view.View;

/**
 * BaseFeedHolder under the name the item lists use.
 */
public abstract class BaseItemHolder<T> extends BaseFeedHolder<T> {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }
}

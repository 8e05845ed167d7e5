/*
 * Two-step contract: map a position's data to a view type, then build a binder for that type.
 */
package common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    int getItemViewType(int position, Object data);

    ViewHolderBinder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);
}

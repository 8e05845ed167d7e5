/*
 * Lets an adapter hand off view-type choice and IViewHolder creation for each element.
 */
package com.baidu.rap.infrastructure.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface IAdapterProxy {
    IViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);
    int getItemViewType(int currentPosition, Object currentElement);
}

/*
 * Callback that carries a clicked row's position and its on-screen x and y coordinates.
 */
package com.baidu.live.master.of.filter;

public interface OnItemSelectListener {
    void onItemSelected(int position, int[] location);
}

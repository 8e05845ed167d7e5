package com.baidu.live.master.tbadk.core.view;

/**
 * A view that a panel holds and shows.
 */
public interface DefaultViewHolder {
}

package com.baidu.searchbox.live.audio.view.vote.baseadapter;

import java.util.List;

/**
 * Expandable item.
 * <p>
 * If the item has sub items, please implement this interface.
 */
public interface IExpandable<T> {

    /**
     * get current item's sub items list
     *
     * @return sub item list
     */
    List<T> getSubItems();

    /**
     * @return whether the item is expanded.
     */
    boolean isExpanded();

    /**
     * set current item expanded status
     *
     * @param expandable true if the item is expanded, false otherwise.
     */
    void setExpanded(boolean expandable);

    /**
     * get item level
     *
     * @return level
     */
    int getLevel();


}

/*
 * Callback interface for tab-entry events. Each method gets the affected TabEntry, except
 * onMicToggle, which gets the new mic state, and canItemChange, which returns a yes-or-no answer.
 */
package com.baidu.live.master.prepare;

import com.baidu.live.master.prepare.model.TabEntry;

public interface PrepareActionListener {
    void onItemShow(TabEntry entry);

    void onItemHide(TabEntry entry);

    void onItemSelect(TabEntry entry);

    void onItemUpdate(TabEntry entry);

    void onItemRemove(TabEntry entry);

    void onItemAdd(TabEntry entry);

    void onMicToggle(boolean enabled);

    void onItemReset(TabEntry entry);

    void onItemEnable(TabEntry entry);

    void onItemDisable(TabEntry entry);

    void onItemClick(TabEntry entry);

    void onItemEdit(TabEntry entry);

    void onItemExpand(TabEntry entry);

    boolean canItemChange(TabEntry tabEntry);

    void onItemCollapse(TabEntry entry);
}

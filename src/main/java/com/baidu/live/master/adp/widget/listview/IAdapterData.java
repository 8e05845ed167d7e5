package com.baidu.live.master.adp.widget.listview;

import com.baidu.live.master.adp.BdUniqueId;

/**
 * An item of a BdTypeListView: its type picks the delegate adapter that shows it.
 */
public interface IAdapterData {

    BdUniqueId getType();
}

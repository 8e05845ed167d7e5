/*
 * Abstract adapter list item that carries two public layout flags, both false by default.
 */
package com.baidu.live.master.tieba.floor;

import com.baidu.live.master.adp.widget.listview.IAdapterData;

public abstract class FloorItem implements IAdapterData {

    public boolean needTopMargin = false;
    public boolean isFirstFloor = false;
}

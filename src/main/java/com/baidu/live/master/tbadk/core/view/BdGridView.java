package com.baidu.live.master.tbadk.core.view;

import android.content.Context;

/**
 * The anchor side's grid: the live SDK's grid.
 */
public class BdGridView extends com.baidu.live.ui.gridview.BdGridView {

    public BdGridView(Context context) {
        super(context);
    }
}

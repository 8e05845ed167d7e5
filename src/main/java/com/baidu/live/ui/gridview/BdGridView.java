package com.baidu.live.ui.gridview;

import android.content.Context;
import android.widget.GridView;

/**
 * The live SDK's grid: a plain GridView (the gift panel builds one a page).
 */
public class BdGridView extends GridView {

    public BdGridView(Context context) {
        super(context);
    }
}

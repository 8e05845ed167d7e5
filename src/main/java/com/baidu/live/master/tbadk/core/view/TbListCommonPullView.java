package com.baidu.live.master.tbadk.core.view;

import android.content.Context;

import com.baidu.live.master.adp.widget.listview.BdIListPullView;

/**
 * The pull-to-refresh header of the anchor side's lists: the framework's list pull view, which a
 * page's header draws.
 */
public abstract class TbListCommonPullView extends BdIListPullView {

    public TbListCommonPullView(Context context) {
        super(context);
    }
}

package com.baidu.searchbox.live.view.refresh

import android.content.Context
import android.widget.ProgressBar

/**
 * The pull header of BdSwipeRefreshLayout.
 */
class TbListViewPullView(context: Context?) : ProgressBar(context)

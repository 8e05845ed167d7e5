package com.baidu.searchbox.live.rank.adapter

import android.view.View

/**
 * Pages of the user rank window (room, day, week), one list view each, in the order of its tabs.
 */
class UserRankPagerAdapter(views: List<View>) : ShopRankPagerAdapter(views)

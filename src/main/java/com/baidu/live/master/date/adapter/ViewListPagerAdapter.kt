/*
 * Shows a fixed list of ready-made views as pages. instantiateItem adds the view at the position
 * to the container at full size and returns that same view as the page key. isViewFromObject
 * therefore just compares the key with the view, and destroyItem removes that view again.
 */
package com.baidu.live.master.date.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ViewListPagerAdapter(list: List<View>) : PagerAdapter() {

    private val views: List<View> = list

    /**
     * 获取页面数量
     */
    override fun getCount(): Int = views.size

    /**
     * 获取是否需要显示的view
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * 删除废弃的view
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (item is View && container != null) {
            container.removeView(item)
        }
    }

    /**
     * 初始化item，装载
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        container?.addView(views[position], layoutParams)
        return views[position]
    }
}

package com.baidu.searchbox.live.goods.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the goods list popup (goods, auction, health tabs): one view per page, from the list
 * the page keeps and changes before notifyDataSetChanged.
 */
class LiveGoodsViewPagerAdapter(private var views: List<View>) : PagerAdapter() {

    fun setData(views: List<View>) {
        this.views = views
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}

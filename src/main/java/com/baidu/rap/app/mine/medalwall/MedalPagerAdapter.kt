/*
 * Supplies the pages of a ViewPager, one per medal in medals, each a 224dp vertical LinearLayout
 * centring a 154dp MyImageView that Glide fills from the medal's urlLarge. The pager calls
 * instantiateItem to create and attach a page, and destroyItem to detach it. Because the returned
 * layout is itself the page key, isViewFromObject is a plain equality check, and itemViews mirrors
 * the pages currently attached.
 */
package com.baidu.rap.app.mine.medalwall

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.bumptech.glide.Glide
import common.bean.MedalDetailInfo
import common.ui.widget.MyImageView

class MedalPagerAdapter(private val context: Context,
                        private val medals: MutableList<MedalDetailInfo>) : PagerAdapter(){

    private var itemViews = ArrayList<View>()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return medals.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ScreenUtils2.dp2px(context, 224f), ScreenUtils2.dp2px(context, 224f))
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val view = MyImageView(context)
        view.layoutParams = ViewGroup.LayoutParams(ScreenUtils2.dp2px(context, 154f), ScreenUtils2.dp2px(context, 154f))

        // With an empty urlLarge no request is made, so the page shows a blank image view rather
        // than the placeholder.
        if (!TextUtils.isEmpty(medals[position].urlLarge)) Glide.with(context).load(medals[position].urlLarge).placeholder(R.drawable.ic_load_and_error).error(R.drawable.ic_load_and_error).into(view)
        layout.addView(view)
        container.addView(layout)
        itemViews.add(layout)

        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
        itemViews.remove(`object`)
    }

}

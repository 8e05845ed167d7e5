/*
 * Builds one SearchResultPageView per configured tab for a ViewPager. bind stores the query, the
 * tab and style lists from SearchConfig, the suggestion groups and two click listeners, and every
 * page shows these same values. bind must run before the pager asks for pages, since
 * instantiateItem needs the stored context. Because getItemPosition always answers POSITION_NONE,
 * each data change rebuilds every page.
 */
package com.baidu.rap.app.search.pager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.baidu.rap.app.search.suggest.SearchConfig
import com.baidu.rap.app.search.suggest.StyleInfo
import com.baidu.rap.app.search.suggest.SuggestGroup
import com.baidu.rap.app.search.suggest.TabInfo
import com.baidu.rap.app.search.view.RimeSpeciesView
import com.baidu.rap.app.search.view.SearchResultPageView
import com.baidu.rap.app.search.view.SearchWordCountView

/**
 *  搜索结果页适配器
 */

class SearchResultPagerAdapter : PagerAdapter() {


    private var query: String? = null
    private var pageTitles: MutableList<TabInfo>? = null
    private var pageItems: MutableList<StyleInfo>? = null
    private var pageEntries: List<SuggestGroup>? = null
    private val cachedViews = ArrayList<View>()
    private var wordItemListener: SearchWordCountView.OnWordClickListener? = null
    private var rimeViewListener: RimeSpeciesView.SpeciesSelectListener?= null
    private var context: Context? = null
    /**
     * A null config leaves the tabs and styles null, which gives a page count of 0.
     */
    fun bind(
            context: Context,
            query: String?,
            config: SearchConfig?,
            onClickWordItemListener: SearchWordCountView.OnWordClickListener,
            onClickRimeViewListener: RimeSpeciesView.SpeciesSelectListener,
            suggestGroups: List<SuggestGroup>?
    ) {

        this.context = context
        this.query = query
        pageTitles = config?.tabs
        pageItems = config?.styles
        pageEntries = suggestGroups
        this.wordItemListener = onClickWordItemListener
        this.rimeViewListener = onClickRimeViewListener
    }

    /**
     * The page count follows the tab list from the config; with no tabs bound it returns 0.
     */
    override fun getCount(): Int = pageTitles?.size ?: 0

    /**
     * Uses the tab's context field as the label, or an empty string when no tabs are bound.
     */
    override fun getPageTitle(position: Int): CharSequence? = if (pageTitles != null) pageTitles!![position].context else ""

    /**
     * The page key returned by instantiateItem is the page view itself, so identity is the match.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = context?.let { SearchResultPageView(it) }
        val wordListener = wordItemListener
        val rimeListener = rimeViewListener
        // Listeners are attached only when both are bound; otherwise the page is shown without
        // them.
        if (wordListener != null && rimeListener != null && view != null) {
            view.setListeners(wordListener, rimeListener)
        }
        view!!.showResults(pageEntries, pageItems, query)
        container.addView(view)
        if (cachedViews.size > 0) {
            if (cachedViews[position] != null) {
                cachedViews.removeAt(position)
            }
            cachedViews.add(position, view)
        }
        return view
    }

    /**
     * Tells the pager that no existing page keeps its place, so notifyDataSetChanged destroys and
     * re-creates them all.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}

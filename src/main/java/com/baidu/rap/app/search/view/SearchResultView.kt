/*
 * Shows rhyme search results as swipeable tabs with a loading and empty overlay. A keyword search,
 * a tab change or a species pick sets searchType and wordLength and calls loadData. loadData hides
 * the pager and asks RhymeSearchApi for results. Through ResultCallback, it parses tab_info into a
 * SearchConfig and rhyme_info into SuggestGroup items, then hands both to updateTabs. updateTabs
 * rebinds SearchResultPagerAdapter and moves to the focused tab. Word clicks inside the pages go
 * out through OnClickItemListener, and the search state fields are shared by all these paths.
 */
package com.baidu.rap.app.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.baidu.rap.R
import com.baidu.rap.app.feed.widget.TabViewPager
import com.baidu.rap.app.search.pager.SearchResultPagerAdapter
import com.baidu.rap.app.search.recommend.RhymeSearchApi
import com.baidu.rap.app.search.suggest.SearchConfig
import com.baidu.rap.app.search.suggest.SuggestGroup
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.tab.fanle.TabClickListener
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider
import common.ui.widget.PageLoadingView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 搜索结果的view，tab页面
 */
class SearchResultView @JvmOverloads constructor(private val mContext:
    Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(mContext, attrs, defStyleAttr) {
    private var clickItemListener : OnClickItemListener? = null
    private var rootView : ConstraintLayout? = null
    private var tabView : RimeNombreTabView? = null
    private var viewPager : TabViewPager? = null
    //加载动画
    private var loadingView : PageLoadingView? = null
    /**
     * Created in setupTabs during initViews, so updateTabs only finds it after the constructor has
     * run.
     */
    private var pagerAdapter : SearchResultPagerAdapter? = null
    //搜索关键词
    private var searchWord : String? = ""
    //词数
    private var wordLength : Int? = -1
    /**
     * 搜索的类型
     */
    private var searchType : String? = ""
    private var isResultReady = false
    //选中tab的index
    private var selectedTab : Int? = 0
    /**
     * One search type per tab position, read by pageChangeListener; initViews fills it with three
     * "free" entries and speciesListener overwrites the selected one.
     */
    private var tabTitles : MutableList<String?>? = arrayListOf()

    /**
     * 正常搜索，关键词搜索
     * @param searchWord 关键字
     */
    fun search(searchWord: String?){
        // A keyword search always restarts in "free" mode with the word's character count, e.g.
        // "hello" gives wordLength 5; wordLength is null when the word is null.
        this.searchType = "free"
        this.searchWord = searchWord
        this.wordLength = this.searchWord?.length

        isResultReady = false
        loadData(searchType, wordLength, this.searchWord)
    }

    fun setListener(listener: OnClickItemListener){
        this.clickItemListener = listener
    }

    private fun loadData(searchType: String?, wordCount: Int?, text: String?){
        // The pager stays hidden until onSuccess; the loading animation starts only when a network
        // is reported, otherwise the overlay keeps its state until a callback changes it.
        viewPager?.visibility = View.GONE
        if (NetworkUtils.isNetworkAvailable(mContext)){
            loadingView?.visibility = View.VISIBLE
            loadingView?.startLoading()
            loadingView?.setLoadingState(0)
        }
        RhymeSearchApi.search(searchType, wordCount.toString(), text, object : ResultCallback{
            @Throws(JSONException::class)
            override fun onSuccess(result: JSONObject?) {
                // A null result returns early, leaving the pager hidden and the loading view as it
                // was.
                if(result == null){
                    return
                }
                //搜索 tab的数据
                val tabJsonObject: JSONObject? = result.optJSONObject("tab_info")
                val resultJsonArray: JSONArray? = result.optJSONArray("rhyme_info")
                val searchGroupList = arrayListOf<SuggestGroup>()
                val searchConfig = SearchConfig().parse(tabJsonObject)
                loadingView?.setLoadingState(2)
                viewPager?.visibility = View.VISIBLE
                // Without rhyme_info the empty page is shown, but updateTabs still runs with an
                // empty list so the tabs still follow tab_info.
                if (resultJsonArray == null){
                    //没有结果时显示空页面
                    loadingView?.visibility = View.VISIBLE
                    loadingView?.setLoadingState(1)
                    loadingView?.setEmptyContent(context.resources.
                            getString(R.string.no_lyrics), R.drawable.img_alert_search_empty)
                    loadingView?.setEmptyViewToTop(ScreenUtils2.dp2px(mContext, 150f))
                }else{
                    loadingView?.visibility = View.GONE
                    for (i in 0 until resultJsonArray.length()){
                        val item = resultJsonArray.get(i) as JSONObject
                        // Groups that parse to null are dropped, so list positions need not match
                        // array indices.
                        val itemGroup: SuggestGroup? = SuggestGroup().parse(item)
                        if (itemGroup != null) {
                            searchGroupList.add(itemGroup)
                        }
                    }
                }
                updateTabs(searchGroupList, searchConfig, searchType)
            }

            // Only the overlay changes here; the adapter keeps whatever it last bound.
            override fun onFailure() {
                loadingView?.visibility = View.VISIBLE
                loadingView?.setEmptyViewToTop(ScreenUtils2.dp2px(mContext, 200f))
                loadingView?.setLoadingState(-1)
            }
        })
    }

    //查找控件，声明事件绑定
    fun initViews() {
        rootView = findViewById(R.id.search_root_view)
        tabView = findViewById(R.id.tab_view)
        viewPager = findViewById(R.id.page_viewpager)
        loadingView = findViewById(R.id.load_container)
        // setupTabs dereferences viewPager and tabView with !!, so it must come after the
        // findViewById calls.
        setupTabs()
        // Pads tabTitles to exactly three "free" entries; the size check stops a repeated
        // initViews call from growing it past three.
        for (i in 0..2){
            if (tabTitles!!.size < 3){
                tabTitles!!.add("free")
            }
        }
    }

    private fun updateTabs(list:List<SuggestGroup>, searchConfig: SearchConfig?, searchType:String?){
        pagerAdapter?.bind(mContext, searchType, searchConfig,
                wordClickListener, speciesListener, list)
        tabView?.notifyDataSetChanged()
        pagerAdapter?.notifyDataSetChanged()
        //选中标记为选中的tab页
        for (index in 0 until searchConfig?.tabs?.size!!) {
            val selected = searchConfig?.tabs?.get(index)?.isFocus!!
            if (selected) {
                viewPager?.currentItem = index
                selectedTab = index
            }
        }
    }

    /**
     * tab左右滑动事件，以及点击事件
     */
    private fun setupTabs() {
        pagerAdapter = SearchResultPagerAdapter()
        viewPager!!.setAllowedSwipeDirection(TabViewPager.SwipeDirection.ALL)
        viewPager!!.adapter = pagerAdapter
        viewPager!!.addOnPageChangeListener(pageChangeListener)
        val provider: TabDataProvider = object : TabDataProvider {
            override fun getCount(): Int {
                return pagerAdapter!!.count
            }

            override fun getTitle(position: Int): CharSequence {
                return pagerAdapter!!.getPageTitle(position)!!
            }
        }
        val listener = object : TabClickListener {
            override fun onTabClick(position: Int) {
                viewPager!!.setCurrentItem(position)
            }
        }
        tabView!!.bind(provider, listener)
        //渐变以及渐变透明度
        tabView!!.setFadingEdge(ScreenUtils2.dp2px(context, 15f))
        //利用tabView & viewPager，提供绑定方法。
        ViewPagerHelper.bind(tabView, viewPager)
    }

    //点击类型 & 词数 & 主体的条目
    private val speciesListener = object : RimeSpeciesView.SpeciesSelectListener {
        override fun onSpeciesSelected(species: String) {
            // The stored title is what pageChangeListener reads when the user returns to this tab.
            searchType = species
            isResultReady = false
            // set(index, …) replaces the title of the selected tab, keeping the other titles in place.
            selectedTab?.let { index ->
                searchType?.let { type -> tabTitles?.set(index, type) }
            }
            // Reuses the current wordLength and searchWord, so only the type changes.
            loadData(searchType, wordLength, searchWord)
        }
    }

    private val pageChangeListener =  object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Stores the current index as the view's tag.
            tag = position
            selectedTab = position
            searchType = tabTitles?.get(position)
            // Tab position maps to word count, e.g. position 2 gives wordLength 3, sent to the API
            // as "3".
            wordLength = position + 1
            loadData(searchType, wordLength, searchWord)
        }
    }

    //点击查询关键词的item，进行搜索
    private val wordClickListener = object : SearchWordCountView.OnWordClickListener {
        override fun onWordClick(keyword: String?) {
            clickItemListener?.onItemClick(keyword)
        }
    }

    /**
     * Kotlin runs initialisers in declaration order, so this block sees the listener properties
     * above already set; setupTabs registers pageChangeListener and would see it uninitialised if
     * this block moved above them.
     */
    init {
        // The layout must be inflated before initViews looks up its children.
        inflate(mContext, R.layout.search_result_view, this)
        initViews()
    }

    interface ResultCallback{
        @Throws(JSONException::class)
        fun onSuccess(result: JSONObject?)
        fun onFailure()
    }

    interface OnClickItemListener{
        fun onItemClick(word :String?)
    }
}

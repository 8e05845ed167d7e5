/*
 * Hosts a side panel with two pages: a recommendation pager that exists from construction, and a
 * search pager inflated from a ViewStub the first time the user taps the search panel. The host
 * pushes data in through the public setters, and each setter routes it to the page that owns it.
 * Events from the pages go out through three host-set listeners: loadListener, clickListener and
 * searchClick. Tapping the search panel swaps to the search pager, and its cancel swaps back, each
 * hiding the other. Touches reach children only once the panel's translationX has dropped below
 * 20dp.
 */
package com.baidu.searchbox.live.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveRecommendFollowData
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.bean.SearchResultBean
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.model.LiveRecommendFollowWrapData
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.StatusBarUtils
import com.baidu.searchbox.live.view.recommendmore.LiveRecommendMoreResultView
import com.baidu.searchbox.live.view.recommendmore.LiveRecommendMoreSearchView
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreData
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendMoreReqParams
import com.baidu.searchbox.live.view.recommendmore.model.LiveRecommendTabData
import java.util.ArrayList

/**
 * The layout is inflated and every lateinit field is bound in init, so all public methods can rely
 * on them from construction onward.
 */
class LiveRecommendMoreView @JvmOverloads constructor(
    context : Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ): FrameLayout(context, attrs, defStyleAttr){
    private lateinit var rootLayout: FrameLayout
    private lateinit var recommendPager: LiveRecommendMoreResultView
    private lateinit var searchPagerStub: ViewStub
    private lateinit var layoutContent: View
    /**
     * Stays null until showSearchPager first runs, so search-related setters called earlier are
     * silently ignored.
     */
    private var searchPager : LiveRecommendMoreSearchView? = null
    /**
     * Threshold in pixels that hasSlidIn compares translationX against.
     */
    private val translationAllow = LiveUIUtils.dp2px(20f)

    /**
     * Takes 82% of the display height in landscape or the display width in portrait, truncated to
     * Int; for example, a portrait width of 1080px gives 885. The value is computed once on first
     * access, so a later rotation does not change it.
     */
    private val displayWidth: Int by lazy {
        val displayHeight = if (LiveUtils.isLandscape()) {
            LiveUtils.getDisplayHeight()
        } else {
            LiveUtils.getDisplayWidth()
        }
        (displayHeight * 0.82).toInt()
    }

    var loadListener: LoadDataListener? = null
    var clickListener: ItemOnClickListener? = null
    var searchClick: SearchItemOnClickListener? = null

    init {
        initView()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_recommend_more,this,true)
        rootLayout = findViewById(R.id.recommmend_more_root_layout)
        layoutContent = findViewById(R.id.liveshow_recommmend_more_layout_content)
        recommendPager = findViewById(R.id.liveshow_recommend_more_result_view)
        searchPagerStub = findViewById(R.id.liveshow_recommend_more_search_viewstub)

        // On immersive pages the content is pushed below the status bar; if the reported offset is
        // 0, a 30dp padding is used instead so the content still clears the bar.
        if (context is Activity) {
            if (LiveUIUtils.isImmersivePage(context as Activity)) {
                var statusBarHeight = StatusBarUtils.getStatusBarOffsetPx(context)
                if (statusBarHeight == 0) {
                    statusBarHeight = LiveUIUtils.dp2px(30f)
                }
                layoutContent.setPadding(0, statusBarHeight, 0, 0)
            }
        }

        // Consume clicks on the content so they don't reach the dismissing root layout
        layoutContent.setOnClickListener {  }

        // Applied again in resetView.
        layoutContent.layoutParams.width = displayWidth

        // The root covers the area outside the content, so a tap there asks the host to dismiss;
        // taps on the content itself are consumed by its own empty listener.
        rootLayout.setOnClickListener {
            clickListener?.onClickDismiss()
        }

        // The recommend pager asks for data through this bridge; with no loadListener set, the
        // request is dropped.
        recommendPager.loadDataListener = object :LiveRecommendMoreResultView.LoadDataListener{
            override fun onLoadRecommendData(reqParams: LiveRecommendMoreReqParams) {
                loadListener?.onLoadRecommendData(reqParams)
            }
        }

        // Only the search-panel tap is handled here, by swapping to the search page. Every other
        // event is passed straight to clickListener and is lost if that listener is null.
        recommendPager.actionListener = object :LiveRecommendMoreResultView.ActionListener{
            override fun onClickSearchPanel(curQueryHint: String) {
                showSearchPager(curQueryHint)
            }

            override fun onRecommendRoomClick(
                itemInfo: LiveRecommendRoomData,
                tabInfo: LiveRecommendTabData,
                position: Int
            ) {
                clickListener?.onRecommendRoomClick(itemInfo,tabInfo, position)
            }

            override fun onShowFollowRoom(data: LiveRecommendFollowData, position: Int) {
                clickListener?.onShowFollowRoom(data, position)
            }

            override fun onClickFollowAnchor(data: LiveRecommendFollowData, position: Int) {
                clickListener?.onClickFollowAnchor(data, position)
            }

            override fun onShowFollowMoreRoom(data: LiveRecommendFollowWrapData.MoreFollowData) {
                clickListener?.onShowFollowMoreRoom(data)
            }

            override fun onClickFollowMoreAnchor(data: LiveRecommendFollowWrapData.MoreFollowData) {
                clickListener?.onClickFollowMoreAnchor(data)
            }

            override fun onRecommendRoomShow(
                itemInfo: LiveRecommendRoomData,
                tabInfo: LiveRecommendTabData,
                position: Int
            ) {
                clickListener?.onRecommendRoomShow(itemInfo, tabInfo, position)
            }

            override fun onFirstLoadSuccess() {
                clickListener?.onFirstLoadSuccess()
            }

            override fun onFling() {
                clickListener?.onFling()
            }

            override fun onFlingLoadMore(tabType: String) {
                clickListener?.onFlingLoadMore(tabType)
            }

            override fun onTabPageShowHide(tabType: String, hide: Boolean) {
                clickListener?.onTabPageShowHide(tabType, hide)
            }

        }
        updateUI()

    }

    /**
     * Implemented by the host to fetch recommendation pages and the search hot words.
     */
    interface LoadDataListener {
        fun onLoadRecommendData(reqParams: LiveRecommendMoreReqParams)
        fun onLoadSearchHotWords()
    }

    fun setCurrentRoom(roomId: String?) {
        recommendPager.setCurrentRoom(roomId)
    }
    /**
     * 渲染默认数据
     */
    fun render(chosenTab:String?, chosenTabChannelId:String?){
        // Hot words are requested before the pager renders; their answer returns through
        // setHotWordSearchList.
        loadListener?.onLoadSearchHotWords()
        recommendPager.render(chosenTab, chosenTabChannelId)
    }

    /**
     * 渲染首次推荐数据
     */
    fun setRecommendData(roomListData: LiveRecommendMoreData) {
        // Data that arrives while this view is not VISIBLE is discarded rather than queued.
        if (visibility == View.VISIBLE) {
            recommendPager.setRecommendData(roomListData)
        }
    }



    /**
     * If the search pager does not exist yet, the list reaches it later, because showSearchPager
     * copies it from the recommend pager on creation.
     */
    fun setHotWordSearchList(hotWordList:List<String>?) {
        recommendPager.setHotWordSearchList(hotWordList)
        searchPager?.setHotWordSearchList(hotWordList)
    }

    /**
     * Does nothing when the bean is null or the search pager has not been created.
     */
    fun setSearchResultList(searchBean:SearchResultBean?) {
        //渲染
        searchBean?.let { searchPager?.showSuccess(it) }
    }

    fun setSplitResultList(splitBean:SplitWordBean?) {
        splitBean?.let { searchPager?.getSplitWordResult(it) }
    }

    /**
     * Forwards to searchPager.showSuccess in the same way as setSearchResultList.
     */
    fun loadMoreRecommend(searchBean: SearchResultBean?) {
        searchBean?.let { searchPager?.showSuccess(it) }
    }

    private fun lazyInitSearchPager(){
        // A ViewStub can be inflated only once, so this must run only while searchPager is null,
        // which showSearchPager checks before calling it.
        searchPager = searchPagerStub.inflate() as LiveRecommendMoreSearchView?
        searchPager?.actionListener = object :LiveRecommendMoreSearchView.ActionListener{
            override fun onClickCancel(curShowHint:String) {
                showRecommendPager(curShowHint)
            }

        }

        // Each search-page callback is forwarded to searchClick under the matching host-side name,
        // for example onresultClick to onResultClick and jumpAuthorView to jumpToAuthorView.
        searchPager?.resultClick = object :LiveRecommendMoreSearchView.resultClickListener{
            override fun onClick(itemInfo: LiveRecommendRoomData?, position: Int) {
                searchClick?.onClick(itemInfo, position)
            }

            override fun onresultClick(itemInfo: LiveSearchResultInfo) {
                searchClick?.onResultClick(itemInfo)
            }

            override fun followClick(itemInfo: LiveSearchResultInfo) {
                searchClick?.onFollowClick(itemInfo)
            }

            override fun onHistoryClick(s: String, pn: String, isSearch: Boolean) {
                searchClick?.onHistoryClick(s,pn,isSearch)
            }

            override fun loadData(s: String, pn: String, isSearch: Boolean) {
                searchClick?.loadData(s,pn,isSearch)
            }

            override fun onSplitRequest(s: String) {
                searchClick?.onSplitRequest(s)
            }

            override fun jumpAuthorView(scheme: String) {
                searchClick?.jumpToAuthorView(scheme)
            }

            override fun onUbcSearchClick(query: String) {
                searchClick?.onUbcSearchClick(query)
            }

            override fun onUbcEditTextClick(query: String, sugg: String) {
                searchClick?.onUbcEditTextClick(query, sugg)
            }

            override fun onUbcEditTextResultShow(type: String, resultType: Boolean) {
                searchClick?.onUbcEditTextResultShow(type,resultType)
            }

            override fun onUbcResultShow(
                resultType: Boolean,
                lists: ArrayList<LiveRecommendRoomData>,
                resultList: ArrayList<LiveSearchResultInfo>,
                position: Int
            ) {
                searchClick?.onUbcResultShow(resultType,lists,resultList,position)
            }

            override fun onUbcResultClick(
                resultType: Boolean,
                lists: ArrayList<LiveRecommendRoomData>,
                resultList: ArrayList<LiveSearchResultInfo>,
                position: Int
            ) {
                searchClick?.onUbcResultClick(resultType,lists,resultList,position)
            }

        }

    }

    /**
     * Passes the hint from the search page back to the recommend pager, then makes it visible and
     * hides the search page.
     */
    private fun showRecommendPager(curShowHint: String) {
        recommendPager.onShow(curShowHint)
        recommendPager.visibility = View.VISIBLE
        searchPager?.visibility = View.GONE
        searchPager?.onHide()
    }

    /**
     * The first call creates the search pager and seeds it with the hot words the recommend pager
     * already holds; later calls reuse the same instance.
     */
    private fun showSearchPager(curQueryHint: String) {
        if (searchPager == null) {
            lazyInitSearchPager()
            searchPager?.setHotWordSearchList(recommendPager.getHotWordSearchList())
        }
        searchPager?.onShow(curQueryHint)
        searchPager?.visibility = View.VISIBLE
        recommendPager.visibility = View.GONE
        recommendPager.onHide()
    }

    private fun updateUI() {
    }

    /**
     * Returning false while the panel is still sliding means the ACTION_DOWN is not handled, so
     * the rest of that gesture is not delivered here either.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!hasSlidIn()) {
            return false
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * For example, at density 3 the threshold is 60px: a translationX of 50 counts as slid in,
     * while 60 or more does not.
     */
    fun hasSlidIn(): Boolean {
        return translationX < translationAllow
    }

    /**
     * Restores the content width computed at first use and lets each page reset itself; the search
     * page is skipped if it was never created.
     */
    fun resetView() {
        layoutContent.layoutParams.width = displayWidth
        recommendPager.resetView()
        searchPager?.resetView()
    }

    /**
     * Releases only the recommend pager.
     */
    fun release() {
        recommendPager.release()
    }

    /**
     * Implemented by the host to receive recommend-page events and the dismiss request raised by a
     * tap outside the content.
     */
    interface ItemOnClickListener{
        fun onRecommendRoomClick(itemInfo:LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position:Int)
        fun onShowFollowRoom(data: LiveRecommendFollowData, position: Int)
        fun onClickFollowAnchor(data: LiveRecommendFollowData, position: Int)
        fun onShowFollowMoreRoom(data: LiveRecommendFollowWrapData.MoreFollowData)
        fun onClickFollowMoreAnchor(data: LiveRecommendFollowWrapData.MoreFollowData)
        fun onRecommendRoomShow(itemInfo: LiveRecommendRoomData, tabInfo: LiveRecommendTabData, position: Int)
        fun onFirstLoadSuccess()
        fun onClickDismiss()
        fun onFling()
        fun onFlingLoadMore(tabType: String)
        fun onTabPageShowHide(tabType:String, hide:Boolean)
    }

    /**
     * Implemented by the host to receive search-page events forwarded from resultClick.
     */
    interface SearchItemOnClickListener{
        fun onClick(itemInfo:LiveRecommendRoomData?, position: Int)
        fun onResultClick(itemInfo: LiveSearchResultInfo)
        fun onFollowClick(itemInfo: LiveSearchResultInfo)
        fun onHistoryClick(s: String, pn: String, isSearch: Boolean)
        fun loadData(s: String, pn: String, isSearch: Boolean)
        fun onSplitRequest(s: String)
        fun jumpToAuthorView(jumpScheme: String)
        fun onUbcSearchClick(query: String)
        fun onUbcEditTextClick(query: String, sugg: String)
        fun onUbcEditTextResultShow(type:String,resultType:Boolean)
        fun onUbcResultShow(
            resultType: Boolean,
            lists: ArrayList<LiveRecommendRoomData>,
            resultList: ArrayList<LiveSearchResultInfo>,
            position:Int
        )
        fun onClickFollowRoom(data: LiveRecommendFollowData)
        fun onUbcResultClick(
            resultType: Boolean,
            lists: ArrayList<LiveRecommendRoomData>,
            resultList: ArrayList<LiveSearchResultInfo>,
            position:Int
        )
    }

}

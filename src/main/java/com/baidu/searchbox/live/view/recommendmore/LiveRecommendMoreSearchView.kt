/*
 * Drives a live search screen with a search panel on top and one RecyclerView that switches
 * between history, split-word suggestion and search-result adapters, plus a staggered list for
 * result pages with recommended rooms. A query from a submit, a history click or a suggestion
 * click resets the paging state and the recommend adapter, then goes to resultClick as a request.
 * Submits and suggestions are also saved in a ten-slot SharedPreferences history. Answers come
 * back in through the public methods showSuccess, showError, updateSearchData and
 * getSplitWordResult. pageNum and whether the recommend adapter is empty are shared state: a reset
 * before a new query makes the next showSuccess treat its data as the first page, and later
 * answers are appended.
 */
package com.baidu.searchbox.live.view.recommendmore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.baidu.searchbox.live.adapter.AlaHistoryRecordAdapter
import com.baidu.searchbox.live.adapter.LiveRecommendMoreAdapter
import com.baidu.searchbox.live.adapter.LiveSearchResultAdapter
import com.baidu.searchbox.live.adapter.LiveSplitAdapter
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveRecommendRoomData
import com.baidu.searchbox.live.data.bean.SearchResultBean
import com.baidu.searchbox.live.data.bean.SplitWordBean
import com.baidu.searchbox.live.data.pojo.LiveSearchResultInfo
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.LiveRecommendMoreErrorView
import com.baidu.searchbox.live.view.recommendmore.item.LiveSearchResultItemDecoration
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

class LiveRecommendMoreSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    /** Grid layout whose bottom view spans the whole row */
    private val layoutManager: GridLayoutManager
    /** Two-column staggered layout for the recommend list */
    private val layoutManagerRecommend: StaggeredGridLayoutManager
    /** Page number of the recommend list loaded so far */
    private var pageNum = 0
    private val searchPanel: LiveSearchPanel
    private val cancelBtn: TextView
    private val recyclerView: RecyclerView
    private val showMoreHistory: TextView
    private val removeAllHistory: TextView
    private val showAllResult: TextView
    private val recyclerViewRecommend: LoadRecyclerView
    private val errorView: LiveRecommendMoreErrorView
    /**
     * Recommend adapter for recyclerViewRecommend; showSuccess and showError use its isEmptyList
     * result to tell a first page from a later one.
     */
    private lateinit var adapter: LiveRecommendMoreAdapter
    private val historyAdapter: AlaHistoryRecordAdapter
    private val splitAdapter: LiveSplitAdapter
    private lateinit var searchAdapter: LiveSearchResultAdapter
    private val mLoadingView: BdShimmerView
    private val mLoadingLayout: View
    /**
     * Hot words kept by setHotWordSearchList and passed with the hint to
     * searchPanel.setQueryHintList in onShow; stays null until a non-null list is set.
     */
    private var searchHotWordList: List<String>? = null
    private var searchResultList: ArrayList<LiveSearchResultInfo>? = null

    /** Latest search result */
    var searchResultBean: SearchResultBean? = null
    private var recommednList: ArrayList<LiveRecommendRoomData>? = null
    var actionListener: ActionListener? = null
    /**
     * Set to true once checkFirstScreenDataIntegrity has rendered a first page.
     */
    private var firstScreenLoadSuccess = false
    /**
     * Full result list from the last updateSearchData; the show-all button uses it to replace the
     * three-item preview.
     */
    private var searchInfoList: ArrayList<LiveSearchResultInfo>? = null
    /**
     * Last split-word result that getSplitWordResult displayed.
     */
    var splitResultBean: SplitWordBean? = null

    /**
     * Told the current query hint when the cancel button is pressed or resetView runs.
     */
    interface ActionListener {
        fun onClickCancel(curShowHint: String)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_recommend_more_search, this, true)
        searchPanel = findViewById(R.id.liveshow_search_search_view)
        cancelBtn = findViewById(R.id.liveshow_search_cancel_btn)
        recyclerView = findViewById(R.id.liveshow_search_rv)
        showMoreHistory = findViewById(R.id.liveshow_more_history_record)
        removeAllHistory = findViewById(R.id.liveshow_remove_history_record)
        showAllResult = findViewById(R.id.liveshow_search_result_show_more)
        recyclerViewRecommend = findViewById(R.id.liveshow_search_recommend_more_live)
        errorView = findViewById(R.id.liveshow_recommend_more_errorview)
        mLoadingLayout = findViewById(R.id.live_ask_answer_list_loading_layout)
        mLoadingView = findViewById(R.id.live_ask_answer_list_loading_view)
        mLoadingView.setType(0)
        // The view starts with the loading shimmer, error view, show-all button and recommend list
        // hidden; later calls reveal them according to state.
        hideLoading()
        errorView.setVisibility(View.GONE)
        showAllResult.visibility = View.GONE
        recyclerViewRecommend.visibility = View.GONE
        
        // The error view is 82% of the display width; for example, a 1080 px display gives (1080 ×
        // 0.82).toInt() = 885 px.
        errorView.getLayoutParams().width = (LiveUtils.getDisplayWidth() * 0.82f).toInt()
        // Retry hides the error view and requests again through render, which advances pageNum.
        errorView.retryClickListener = object : LiveRecommendMoreErrorView.OnRetryClickListener {
            override fun onRetryClick() {
                render()
            }
        }
        searchPanel.setEditable(true)
        searchPanel.setQueryListener(object : LiveSearchPanel.OnQueryTextListener {
            // Null queries are ignored. The query is saved to history first. Then pageNum and the
            // recommend adapter are reset, so the next showSuccess sees an empty adapter and
            // treats its answer as page one. The request goes to resultClick with pn "0".
            override fun onQueryTextSubmit(query: String?) {
                if (query != null) {
                    goToSearch(query)
                    pageNum = 0
                    adapter.resetData()
                    adapter.setShowMore(false)
                    recyclerView.visibility = View.GONE
                    resultClick?.onUbcSearchClick(query)
                    resultClick?.onHistoryClick(query, "0", false)
                    showLoading()
                }
            }

            // Each text change hides the show-all button and the recommend list. Empty text in a
            // focused field brings history back, and non-empty text asks resultClick for
            // split-word suggestions.
            override fun onQueryTextChange(newText: String?) {
                showAllResult.visibility = View.GONE
                recyclerViewRecommend.visibility = View.GONE
                if ((newText == null || newText.isEmpty()) && searchPanel.editText.hasFocus()) {
                    recyclerView.visibility = View.VISIBLE
                    setHistoryData()
                } 
                else if (newText != null && !newText.isEmpty()){
                    resultClick?.onSplitRequest(newText)
                }
            }

            // Clearing the panel hides both lists, rebuilds history and refocuses the field;
            // setHistoryData shows the list again only if the text is empty and entries exist.
            override fun onCancelClick() {
                recyclerView.visibility = View.GONE
                recyclerViewRecommend.visibility = View.GONE
                setHistoryData()
                searchPanel.editText.requestFocus()
            }

            override fun onShowHistory() {
                setHistoryData()
            }
        })
        // Cancel reports the current hint to actionListener and hides the keyboard; unlike
        // resetView, it leaves the text and lists unchanged.
        cancelBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                actionListener?.onClickCancel(searchPanel.currentQueryHint)
                hideSoftInput()
            }
        })
        // Wires the show-more and clear-all history buttons.
        recordHistory()
        searchPanel.editText.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            // Gaining focus shows history; losing it hides the shared list and all three buttons.
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    setHistoryData()
                }
                else {
                    recyclerView.visibility = View.GONE
                    showAllResult.visibility = View.GONE
                    showMoreHistory.visibility = View.GONE
                    removeAllHistory.visibility = View.GONE
                }
            }
        })
        // Replaces the three-item preview with the full list kept by updateSearchData, shown in a
        // linear layout; if no list was stored, the adapter keeps its current items.
        showAllResult.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (searchInfoList != null) {
                    searchAdapter.setInfoList(searchInfoList!!)
                }
                var layoutManager: RecyclerView.LayoutManager? = null
                layoutManager = LinearLayoutManager(context)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = searchAdapter
                recyclerView.visibility = View.VISIBLE
                showAllResult.visibility = View.GONE
            }
        })
        // The recommend list uses two vertical staggered columns with 8dp item spacing.
        layoutManagerRecommend = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewRecommend.addItemDecoration(
                LiveSearchResultItemDecoration(LiveUIUtils.dp2px(8f)))
        recyclerViewRecommend.setLayoutManager(layoutManagerRecommend)
        adapter = LiveRecommendMoreAdapter(context).apply {
            // Clicks and show events from the recommend adapter are passed to resultClick
            // unchanged; onItemShow does nothing.
            setListener(object : LiveRecommendMoreAdapter.OnItemClickListener {
                override fun onItemClick(data: LiveRecommendRoomData?, position: Int) {
                    resultClick?.onClick(data, position)
                }

                override fun onResultClick(itemInfo: LiveSearchResultInfo) {
                    resultClick?.onresultClick(itemInfo)
                }

                override fun onFollowClick(itemInfo: LiveSearchResultInfo) {
                    resultClick?.followClick(itemInfo)
                }

                override fun onItemShow(data: LiveRecommendRoomData?, position: Int) {
                }

                // Show-more puts the staggered layout manager back on the recommend list.
                override fun onShowMoreClick() {
                    recyclerViewRecommend.layoutManager = layoutManagerRecommend
                }

                override fun onRetryLoadMore() {
                    // retry only from the manual-retry footer, switching it to loading
                    if (adapter.getFooterStatus() == 4) {
                        adapter.setFooterStatus(2)
                        // After a failed page, showError has stepped pageNum back, so the
                        // increment in loadData requests the same page again.
                        loadData()
                    }
                }

                override fun jumpAuthorView(jumpScheme: String) {
                    resultClick?.jumpAuthorView(jumpScheme)
                }

                override fun onUbcResultShow(
                    resultType: Boolean,
                    lists: ArrayList<LiveRecommendRoomData>,
                    resultList: ArrayList<LiveSearchResultInfo>,
                    position: Int
                ) {
                    resultClick?.onUbcResultShow(resultType, lists, resultList, position)
                }

                override fun onUbcResultClick(
                    resultType: Boolean,
                    lists: ArrayList<LiveRecommendRoomData>,
                    resultList: java.util.ArrayList<LiveSearchResultInfo>,
                    position: Int
                ) {
                    resultClick?.onUbcResultClick(resultType, lists, resultList, position)
                }
            })
        }

        // Two-span grid: positions the adapter reports as its bottom view take both spans, a full
        // row, and every other item takes one.
        layoutManager = GridLayoutManager(context, 2).apply {
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.isBottomView(position)) spanCount else 1
                }
            })
        }

        recyclerViewRecommend.adapter = adapter
        recyclerViewRecommend.setOnLoadListener(object : LoadRecyclerView.OnLoadListener {
            override fun onLoadBottom(isSmoothScrolling: Boolean) {
                // At the bottom, the next page is requested with the footer set to loading (2)
                // when the last result had hasmore; otherwise the footer is set to 3 and nothing
                // is requested.
                if (searchResultBean?.hasmore!!) {
                    adapter.setFooterStatus(2)
                    loadData()
                }
                else {
                    adapter.setFooterStatus(3)
                }
            }

            override fun onLoadTop(isSmoothScrolling: Boolean) {
            }
        })
        recyclerViewRecommend.addOnScrollListener(LiveRecommendMoreSearchScrollListener())

        historyAdapter = AlaHistoryRecordAdapter(context).apply {
            deleteListener = object : AlaHistoryRecordAdapter.recordListener{
                // Removes the stored entry at that list position, then redraws history from
                // storage.
                override fun deleteClick(position: Int) {
                    deleteSearch(position)
                    setHistoryData()
                }

                // Same reset as a submit (empty adapter, history hidden, loading shown), but the
                // request arguments come from the history adapter and the query is not saved
                // again.
                override fun historyItemClick(editText: String, pn: String, isSearch : Boolean) {
                    pageNum = 0
                    adapter.setShowMore(false)
                    adapter.resetData()
                    recyclerView.visibility = View.GONE
                    showMoreHistory.visibility = View.GONE
                    removeAllHistory.visibility = View.GONE
                    searchPanel.setText(editText)
                    showLoading()
                    resultClick?.onHistoryClick(editText, pn, isSearch)
                    resultClick?.onUbcEditTextClick(editText,"")
                }
            }
        }
        splitAdapter = LiveSplitAdapter(context).apply {
            mSplitListener = object : LiveSplitAdapter.splitListener{
                // A chosen suggestion is searched like a submitted query: reset, saved through
                // goToSearch and sent with pn "0"; the UBC call receives it as the suggestion, not
                // as typed text.
                override fun itemClick(contentText: String, position: Int) {
                    pageNum = 0
                    adapter.setShowMore(false)
                    adapter.resetData()
                    recyclerView.visibility = View.GONE
                    showMoreHistory.visibility = View.GONE
                    removeAllHistory.visibility = View.GONE
                    showLoading()
                    searchPanel.setText(contentText)
                    goToSearch(contentText)
                    resultClick?.onHistoryClick(contentText, "0", false)
                    resultClick?.onUbcEditTextClick("",contentText)
                }

                // Only fills the field with the suggestion, without searching.
                override fun itemCover(content: String) {
                    searchPanel.setText(content)
                }
            }
        }
        searchAdapter = LiveSearchResultAdapter(context).apply {
            resultListener = object : LiveSearchResultAdapter.ItemClickListener {
                override fun onItemClick(itemInfo: LiveSearchResultInfo) {
                    resultClick?.onresultClick(itemInfo)
                }
                override fun followClick(itemInfo: LiveSearchResultInfo) {

                }
            }
        }
    }
    /**
     * Host callbacks for item and author clicks, search and page requests (pn is the page number
     * as text, "0" from new searches), split-word requests and UBC show or click events.
     */
    interface resultClickListener {
        fun onClick(itemInfo: LiveRecommendRoomData?, position: Int)
        fun onresultClick(itemInfo: LiveSearchResultInfo)
        fun followClick(itemInfo: LiveSearchResultInfo)
        fun jumpAuthorView(scheme : String)
        fun onHistoryClick(editText : String, pn : String, isSearch : Boolean)
        fun loadData(editText : String, pn : String, isSearch : Boolean)
        fun onUbcSearchClick(query: String)
        fun onUbcEditTextClick(query:String, sugg: String)
        /**
         * resultType is true for the search result list, false for the recommend list
         **/
        fun onUbcEditTextResultShow(type: String,resultType:Boolean)
        fun onSplitRequest(contentText: String)
        fun onUbcResultShow(resultType:Boolean,lists: ArrayList<LiveRecommendRoomData>,resultList: java.util.ArrayList<LiveSearchResultInfo>,position:Int)
        fun onUbcResultClick(resultType:Boolean,lists: ArrayList<LiveRecommendRoomData>,resultList: java.util.ArrayList<LiveSearchResultInfo>,position:Int)
    }
    var resultClick : resultClickListener? = null
    
    /**
     * Gives the panel the hint together with the stored hot words, then asks for input.
     */
    fun onShow(showHint: String) {
        searchPanel.setQueryHintList(showHint, searchHotWordList)
        searchPanel.requestInput()
    }

    fun onHide() {
        searchPanel.resetView()
    }

    /**
     * Hides the error view and requests the next page for the current text.
     */
    fun render() {
        errorView.visibility = View.GONE
        loadData()
    }
    
    /**
     * Increments pageNum before the request, so the first call after a reset sends "1" and each
     * later call sends the next page. For example, with 2 pages loaded, "3" is sent; on failure
     * showError returns pageNum to 2, and the next call sends "3" again.
     */
    fun loadData() {
        pageNum ++
        resultClick?.loadData(searchPanel.text, pageNum.toString(),true)
    }

    fun showLoading() {
        mLoadingLayout.visibility = View.VISIBLE
        mLoadingView.startShimmerAnimation()
    }

    private fun hideLoading() {
        mLoadingLayout.visibility = View.GONE
        mLoadingView.stopShimmerAnimation()
    }

    /**
     * A null list is ignored, so the previous hot words stay in place.
     */
    fun setHotWordSearchList(hotWordList: List<String>?) {
        if (hotWordList == null) {
            return
        }
        searchHotWordList = hotWordList
    }

    /**
     * Rebuilds history from SearchHistoryRecord, where keys "1" to count hold queries with the
     * newest at the highest key. With more than HISTORY_SHOW_NUM entries, only the newest five are
     * listed and show-more appears; for example, count 7 reads keys 7, 6, 5, 4, 3. Otherwise all
     * entries are listed newest first. The list is visible only when the field is empty, and with
     * count 0 everything is hidden.
     */
    private fun setHistoryData() {
        if (searchPanel.getText().length == 0){
            recyclerView.visibility = View.VISIBLE
        }
        else{
            recyclerView.visibility = View.GONE
        }
        showMoreHistory.visibility = View.GONE
        removeAllHistory.visibility = View.GONE
        recyclerViewRecommend.visibility = View.GONE
        val sp = context.getSharedPreferences("SearchHistoryRecord", Context
            .MODE_PRIVATE)
        var count = sp.getInt("count", 0)
        val list = ArrayList<String>()
        if (count > 0) {
            if (count > HISTORY_SHOW_NUM) {
                showMoreHistory.visibility = View.VISIBLE
                for (i in count downTo count - HISTORY_SHOW_NUM + 1) {
                    sp.getString(i.toString(), "")?.let { list.add(it) }
                }
            } else {
                showMoreHistory.visibility = View.GONE
                for (i in count downTo 1) {
                    sp.getString(i.toString(), "")?.let { list.add(it) }
                }
            }
            // Reattaches the history adapter, because the shared RecyclerView may currently hold
            // suggestions or search results.
            historyAdapter.setList(list)
            var layoutManager: RecyclerView.LayoutManager? = null
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = historyAdapter
        }else{
            recyclerView.visibility = View.GONE
            showMoreHistory.visibility = View.GONE
            removeAllHistory.visibility = View.GONE
        }
    }

    /**
     * @param position
     */
    private fun deleteSearch(position: Int) {
        // The displayed position p maps to key count - p, because the list shows key count first.
        // Keys from there up to 9 take the next key's value, then key count is blanked and count
        // drops by one. For example, count 7 and position 2 remove key 5: 6 moves to 5, 7 moves to
        // 6, key 7 is left empty and count becomes 6.
        val sharedPreferences = context.getSharedPreferences("SearchHistoryRecord", Context
            .MODE_PRIVATE)
        val count = sharedPreferences.getInt("count", 0)
        val editor = sharedPreferences.edit()
        for (i in count - position until 10) {
            editor.putString(i.toString(), sharedPreferences.getString((i+1).toString(), ""))
        }
        editor.putString(count.toString(), "")
        editor.putInt("count", count - 1)
        // commit applies the edits before returning, so the setHistoryData call that follows reads
        // the new values.
        editor.commit()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * @param editText
     */
    private fun goToSearch(editText: String) {
        // Saves a query into the ten-slot history, where a higher key means newer.
        val sharedPreferences = context.getSharedPreferences("SearchHistoryRecord", Context
            .MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // An exact duplicate in any slot ends here without changing the order or the count.
        for (i in 1..10) {
            if (sharedPreferences.getString(i.toString(), "").equals(editText)) {
                return
            }
        }
        // Finds the first key whose value is missing or empty, and 0 means all ten are taken.
        // Because deletions blank the keys above count, this slot is normally count + 1, which
        // then becomes the new count.
        var counrNULL = 0
        for (i in 1..10) {
            if (sharedPreferences.getString(i.toString(), "") == "") {
                counrNULL = i
                break
            }
        }
        if (counrNULL != 0) {
            editor.putString(counrNULL.toString(), editText)
            editor.putInt("count", counrNULL)
        } else {
            // History is full: slots 2 to 10 shift down to 1 to 9, which drops the oldest entry in
            // slot 1, and the query becomes the newest in slot 10.
            for (i in 1 until 10) {
                editor.putString(i.toString(), sharedPreferences.getString((i + 1).toString(), ""))
            }
            editor.putString(10.toString(), editText)
            editor.putInt("count", 10)
        }
        editor.commit()
    }

    private fun recordHistory(){
        // Show-more lists every stored entry, newest first, and swaps itself for the clear-all
        // button.
        showMoreHistory.setOnClickListener {
            val sharedPreferences = context.getSharedPreferences("SearchHistoryRecord", Context
                .MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            var count = sharedPreferences.getInt("count", 0)
            val list = ArrayList<String>()
            showMoreHistory.visibility = View.GONE
            removeAllHistory.visibility = View.VISIBLE
            for (i in count downTo 1){
                sharedPreferences.getString(i.toString(), "")?.let { list.add(it) }
            }
            historyAdapter.setList(list)
            var layoutManager: RecyclerView.LayoutManager? = null
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = historyAdapter
        }
        // Clear-all hides both lists and both history buttons before wiping storage.
        removeAllHistory.setOnClickListener {
            showMoreHistory.visibility = View.GONE
            removeAllHistory.visibility = View.GONE
            recyclerViewRecommend.visibility = View.GONE
            recyclerView.visibility = View.GONE
            val sharedPreferences = context.getSharedPreferences("SearchHistoryRecord", Context
                .MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // clear removes every key in SearchHistoryRecord, so count reads back as 0 and the
            // next saved query goes into slot 1.
            editor.clear()
            editor.commit()
        }
    }
    
    private fun hideSoftInput() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(searchPanel.windowToken, 0)
    }
    
    /**
     * Shows a result preview in the shared RecyclerView. With three or fewer results, all are
     * listed. With more, the first three are listed and show-all appears; for example, 5 results
     * show items 0 to 2, and the button reveals all 5. A null bean changes nothing.
     */
    fun updateSearchData(searchBean: SearchResultBean?) {
        if (searchBean != null) {
            var layoutManager: RecyclerView.LayoutManager? = null
            recyclerView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            searchInfoList = searchBean.mSearchResultList
            if (searchBean.mSearchResultList?.size!! <= 3){
                showAllResult.visibility = View.GONE
                searchAdapter.setInfoList(searchBean.mSearchResultList)
            }else{
                showAllResult.visibility = View.VISIBLE
                val tempList : ArrayList<LiveSearchResultInfo> = ArrayList()
                // only the first three results until "show all" is clicked
                searchBean.mSearchResultList?.get(0)?.let { tempList.add(it) }
                searchBean.mSearchResultList?.get(1)?.let { tempList.add(it) }
                searchBean.mSearchResultList?.get(2)?.let { tempList.add(it) }
                searchAdapter.setInfoList(tempList)
            }
            recyclerView.visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = searchAdapter
        }
    }
    
    /**
     * Ignores a null bean or a null result list; otherwise it hides the other controls and shows
     * the suggestions, giving the adapter the current text along with them.
     */
    fun getSplitWordResult(splitBean : SplitWordBean?){
        if (splitBean != null && splitBean.mResultList != null){
            showAllResult.visibility = View.GONE
            showMoreHistory.visibility = View.GONE
            removeAllHistory.visibility = View.GONE
            recyclerViewRecommend.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            splitResultBean = splitBean
            splitAdapter.setResultInfo(splitBean,searchPanel.getText())
            var layoutManager: RecyclerView.LayoutManager? = null
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = splitAdapter
        }
    }

    /**
     * Ends loading and hides history and the keyboard. An empty recommend adapter marks a first
     * page, which checkFirstScreenDataIntegrity renders, with one show event sent for each
     * non-null list. Otherwise the bottom load is ended, the footer is set to 1 and any new
     * recommendations are appended.
     */
    fun showSuccess(searchBean: SearchResultBean) {
        hideLoading()
        recyclerView.visibility = View.GONE
        showMoreHistory.visibility = View.GONE
        removeAllHistory.visibility = View.GONE
        hideSoftInput()
        // Must be stored before checkFirstScreenDataIntegrity reads it and before onLoadBottom
        // checks its hasmore.
        this.searchResultBean = searchBean
        if (adapter.isEmptyList()) { // first page
            recommednList = searchBean.mSearchResultRecommendList
            checkFirstScreenDataIntegrity()
            if (searchBean.mSearchResultList != null) {
                resultClick?.onUbcEditTextResultShow("show",true)
            }
            if (searchBean.mSearchResultRecommendList != null) {
                resultClick?.onUbcEditTextResultShow("show",false)
            }
        } else {
            // next page
            recyclerViewRecommend.loadBottomFinish()
            if (searchBean.mSearchResultRecommendList?.isEmpty()!!) {
                adapter.setFooterStatus(1)
            } else {
                adapter.setFooterStatus(1)
                adapter.addNew(searchBean.mSearchResultRecommendList)
            }
        }
    }
    
    /**
     * Chooses the first-page layout from the stored result. With no results and no
     * recommendations, it shows the no-result text. With recommendations only, it shows them with
     * a tip and footer 1. Otherwise both lists go to setData. It does nothing if no result is
     * stored.
     */
    private fun checkFirstScreenDataIntegrity() {
        val liveRecommendMoreList = searchResultBean ?: return
        recommednList = null
        firstScreenLoadSuccess = true
        // neither search results nor recommendations
        if (liveRecommendMoreList.mSearchResultRecommendList.isEmpty() && liveRecommendMoreList.mSearchResultList.isEmpty()) {
            recyclerViewRecommend.visibility = View.VISIBLE
            recyclerViewRecommend.layoutManager = layoutManagerRecommend
            val result = context.resources.getString(R.string.live_recommend_show_no_result_text)
            adapter.showNoResult(result)
        } // recommendations only
        else if (liveRecommendMoreList.mSearchResultList.isEmpty()) {
            recyclerViewRecommend.visibility = View.VISIBLE
            recyclerViewRecommend.layoutManager = layoutManagerRecommend
            val recommendList = liveRecommendMoreList.mSearchResultRecommendList
            val tipStr = context.resources.getString(R.string.live_recommend_show_total_null_text)
            adapter.showNull(recommendList, tipStr)
            adapter.setFooterStatus(1)
        } else {
            recyclerViewRecommend.visibility = View.VISIBLE
            val resultList = liveRecommendMoreList.mSearchResultList
            val recommendList = liveRecommendMoreList.mSearchResultRecommendList
            adapter.setData(recommendList, resultList)
        }
    }
    
    /**
     * Returns the screen to its empty state: clears the text, keyboard, loading, focus and every
     * list and button, then notifies actionListener as cancel does.
     */
    fun resetView() {
        searchPanel.setText("")
        hideSoftInput()
        hideLoading()
        searchPanel.editText.clearFocus()
        showMoreHistory.visibility = View.GONE
        showAllResult.visibility = View.GONE
        recyclerView.visibility = View.GONE
        recyclerViewRecommend.visibility = View.GONE
        errorView.visibility = View.GONE
        actionListener?.onClickCancel(searchPanel.currentQueryHint)
    }
    
    fun showError(errorType: Int) {
        // Only a first-page failure reaches the error view. A failed later page steps pageNum back,
        // ends the bottom load and sets footer status 1, so scrolling can request it again.
        if (adapter.isEmptyList()) { // first page
            showErrorView(errorType)
        } else {
            pageNum--
            recyclerViewRecommend.loadBottomFinish()
            adapter.setFooterStatus(1)
        }
    }
    
    private fun showErrorView(errorType: Int) {
        // Sets error type 0 when NetWorkUtils reports no connection.
        if (!NetWorkUtils.isNetworkConnected()) {
            errorView.setType(0)
        }
    }

    companion object {
        /**
         * Number of newest history entries listed before show-more is pressed.
         */
        const val HISTORY_SHOW_NUM = 5
    }
}

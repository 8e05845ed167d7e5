/*
 * Builds the vote list panel from a layout and switches it among a loading shimmer, a network
 * error view and the vote list. The host calls showLoading, then reports back through setResult or
 * setOnError; the error view's reload button restarts this cycle through loadDataAction. Close and
 * item clicks are forwarded to the single OnPageEventListener, which onDestroy drops. All child
 * views are looked up in initView during construction, so the lateinit fields are set before any
 * public method runs.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.adapter.VoteListAdapter
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.model.LiveVoteListModel
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

class LiveVoteListPage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * Null until set and after onDestroy; every forward uses ?. so events are silently dropped
     * then.
     */
    private var onPageEventListener:OnPageEventListener? = null
    lateinit var rootViewLayout:View
    lateinit var rootViewContainer:View
    private lateinit var title:TextView
    private lateinit var closeImage:ImageView
    private lateinit var loadingLayout:View
    private lateinit var loadingView:BdShimmerView
    private lateinit var layoutManager:LinearLayoutManager
    private lateinit var recyclerView:RecyclerView
    private var adapter:VoteListAdapter? = null
    private lateinit var mNetworkErrorView:NetworkErrorView

    init {
        initView()
    }


    /**
     * Only the container background depends on the horizontal-full mode; the close button is set
     * to GONE in both branches.
     */
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            closeImage.setVisibility(View.GONE)
            SkinUtils.setBackgroundResource(rootViewContainer, R.drawable.liveshow_vote_list_title_bar_bg_hfull)
        } else {
            closeImage.setVisibility(View.GONE)
            SkinUtils.setBackgroundResource(rootViewContainer, R.drawable.liveshow_vote_list_title_bar_bg)
        }
    }

    fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
        loadingView.startShimmerAnimation()
    }

    fun hideLoading() {
        loadingLayout.visibility = View.GONE
        loadingView.stopShimmerAnimation()
    }


    private fun showError() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)
    }

    private fun hideError() {
        mNetworkErrorView.visibility = View.GONE
    }


    fun setOnPageEventListener(listener:OnPageEventListener){
        onPageEventListener = listener;
    }

    /**
     * On a load failure the shimmer is replaced by the error view, and the list keeps whatever
     * data it already had.
     */
    fun setOnError(){
        hideLoading()
        showError()
    }

    /**
     * A null model is ignored and the shimmer keeps running; a non-null one replaces the adapter
     * data. The error view is not touched here because reload hides it first.
     */
    fun setResult(liveVoteListModel: LiveVoteListModel?){
        if(liveVoteListModel != null){
            hideLoading()
            adapter?.setData(liveVoteListModel.liveVoteList)
        }
    }

    fun onDestroy(){
        onPageEventListener = null;
    }


    private fun initView(){

        // Passing this as root attaches the layout to this view, so the findViewById calls below
        // search inside it.
        rootViewLayout = LayoutInflater.from(getContext()).inflate(R.layout.liveshow_vote_list, this)

        rootViewContainer = findViewById(R.id.live_vote_root_container)

        title = findViewById(R.id.live_vote_list_bar_title)

        closeImage = findViewById(R.id.live_vote_list_bar_close)
        closeImage.setOnClickListener {
            onPageEventListener?.onClickClose()
        }

        loadingLayout = findViewById(R.id.liveshow_vote_loading_layout)

        loadingView = findViewById(R.id.liveshow_vote_loading_view)
        loadingView.setType(1)

        recyclerView = findViewById(R.id.liveshow_vote_list)
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        adapter = VoteListAdapter(context)
        // Item and option clicks go straight to the page listener, with the adapter's position
        // passed on unchanged.
        adapter?.setVoteListener(object : VoteListAdapter.OnClickItemListener{
            override fun onClickItemOption(
                itemInfo: LiveVoteItemInfo,
                itemOption: LiveVoteItemInfo.VoteItemOption,
                position: Int
            ) {
                onPageEventListener?.onClickItemOption(itemInfo,itemOption,position);
            }

            override fun onClickItem(itemInfo: LiveVoteItemInfo, position: Int, isFold:Boolean) {
                onPageEventListener?.onClickItem(itemInfo,position,isFold);
            }

        })
        recyclerView.adapter = adapter

        // Gap between items: 9 dp converted to pixels, placed above every item except the first,
        // which gets a topSpace of 0.
        val dp2px = DeviceUtil.ScreenInfo.dp2px(getContext(), 9f)
        recyclerView.addItemDecoration(ItemDecoration(dp2px,0))

        mNetworkErrorView = findViewById(R.id.liveshow_vote_list_error_view)
        // Reload shows the shimmer and hides the error before asking the host to load, so the
        // later setResult or setOnError call finds the loading state.
        mNetworkErrorView.setReloadClickListener(View.OnClickListener {
            showLoading()
            hideError()
            onPageEventListener?.loadDataAction()
        })


        // Must run after the lookups above, because it colors the loading layout, the title and
        // the error view.
        updateUI()
    }

    private fun updateUI(){
        SkinUtils.setBackgroundColor(loadingLayout, R.color.liveshow_no_msg_layout);
        SkinUtils.setViewTextColor(title, R.color.liveshow_alc51);
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc59);
    }


    /**
     * Implemented by the host; in this code loadDataAction is triggered only by the reload button.
     */
    interface OnPageEventListener{
        fun onClickClose();
        fun onClickItemOption(itemInfo: LiveVoteItemInfo, itemOption: LiveVoteItemInfo.VoteItemOption, position: Int);
        fun onClickItem(itemInfo: LiveVoteItemInfo, position: Int, isFold: Boolean);
        fun loadDataAction();
    }

    class ItemDecoration(val space:Int,val topSpace:Int): RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // getChildAdapterPosition returns -1 for views that are no longer bound to the
            // adapter, so those views also get the space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpace
            } else {
                outRect.top = space
            }

        }
    }

    companion object{
        private val TAG = "LiveVoteListPage"
    }

}

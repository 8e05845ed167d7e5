/*
 * A panel that shows a paged list of live-stream questions and answers, with a shimmer loading
 * state, a network-error page and an empty page. The owner registers an OnPageEventListener and
 * calls showLoading. It then reports each fetch back through showSuccess or showError; only page 0
 * changes what is shown. Page numbers are kept in mCurrPage. The adapter's footerStatus gates the
 * requests: bottom scrolls and retries only call loadDataAction when the footer is in the matching
 * state. Playback mode hides both ask entry points and is passed on to the adapter, as is the
 * user-info protection flag.
 */
package com.baidu.searchbox.live.qa.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.qa.adapter.LiveAskAnswerAdapter
import com.baidu.searchbox.live.qa.adapter.LiveAskAnswerItemDecoration
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.qa.data.LiveAskAnswerListModel
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

/**
 * The layout is inflated without a parent and is not added as a child of this LinearLayout.
 * getRootView returns that inflated tree, so the host is expected to place that view itself.
 */
class LiveAskAnswerListPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 页面跨界面事件监听
     */
    private var mOnPageEventListener: OnPageEventListener? = null
    /**
     * 根布局
     */
    private lateinit var mRootView: View
    /**
     * 顶部标题栏View
     */
    private lateinit var mTitle: TextView
    /**
     * 顶部提问区域
     */
    private lateinit var mAskParent: View
    /**
     * 默认展示ask
     */
    var questionId: String = ""
    /**
     * loading区域
     */
    private lateinit var mLoadingLayout: View
    /**
     * shimmer loading 动画view
     */
    private lateinit var mLoadingView: BdShimmerView
    /**
     * 列表View
     */
    private lateinit var mRecyclerView: LoadRecyclerView
    /**
     * 列表适配器
     */
    private lateinit var mAdapter: LiveAskAnswerAdapter
    /**
     * Kept so the RecyclerView and the scroll calls in showSuccess share one layout manager
     * created in initView.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * 错误页
     */
    private lateinit var mNetworkErrorView: NetworkErrorView
    /**
     * 空页面
     */
    private lateinit var mEmptyView: View
    /**
     * The empty page's image, hint text and ask button are found inside mEmptyView rather than the
     * root, and are restyled in updateUI.
     */
    private lateinit var mEmptyImage: ImageView
    private lateinit var mEmptyText: TextView
    private lateinit var mEmptyAsk: TextView
    /**
     * 当前分页
     */
    private var mCurrPage: Int = 0
    /**
     * The setter dereferences views and the adapter built in initView, which runs from init, so
     * assigning it after construction is always safe to order.
     */
    var isPlaybackStatus = false
        set(value) {
            // Callers set this after construction, so the ask controls and the adapter follow it
            // here too.
            field = value
            mAskParent.visibility = if (value) GONE else VISIBLE
            mEmptyAsk.visibility = if (value) GONE else VISIBLE
            mAdapter.isPlaybackStatus = value
        }
    /**
     * 是否开启保护
     */
    var isUserInfoProtectedEnable = false
        set(value) {
            // The adapter copy is updated before the backing field. initView also copies the
            // default into the adapter at creation.
            mAdapter.isUserInfoProtectedEnabled = value
            field = value
        }

    init {
        initView()
    }

    private fun initView() {
        // Every later findViewById in this class searches this inflated tree, so it must be
        // created first.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_ask_answer_list, null)
        mTitle = mRootView.findViewById(R.id.live_ask_answer_list_bar_title)
        mAskParent = mRootView.findViewById(R.id.live_ask_answer_list_bar_ask_parent)
        mAskParent.setOnClickListener {
            mOnPageEventListener?.onClickAsk()
        }
        if (isPlaybackStatus) {
            mAskParent.visibility = GONE
        }
        mLoadingLayout = mRootView.findViewById(R.id.live_ask_answer_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_ask_answer_list_loading_view)
        // Type 1 and followWindowOf tie the shimmer to the loading layout inside the inflated
        // root; hideLoading stops it again.
        mLoadingView.setType(1)
        mLoadingView.followWindowOf(mRootView, mLoadingLayout)

        mRecyclerView = mRootView.findViewById(R.id.live_ask_answer_recycler_view)
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = mLayoutManager
        val itemDecoration = LiveAskAnswerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(SkinUtils.getDrawable(
                        context.resources, R.drawable.liveshow_ask_answer_list_item_divider_bg))
        mRecyclerView.addItemDecoration(itemDecoration)
        // The 15dp horizontal padding is converted once and reused for both sides; the top gets
        // 8dp and the bottom none.
        val hMargin15 = DeviceUtil.ScreenInfo.dp2px(context, 15f)
        mRecyclerView.setPadding(hMargin15,
                DeviceUtil.ScreenInfo.dp2px(context, 8f), hMargin15, 0)
        mNetworkErrorView = mRootView.findViewById(R.id.live_ask_answer_list_error_view)
        // Reload always restarts from page 0: it shows the shimmer, hides the error page and asks
        // the listener for the first page, whose result lands in the page == 0 branches.
        mNetworkErrorView.setReloadClickListener {
            showLoading()
            hideError()
            mOnPageEventListener?.loadDataAction(0)
        }
        mEmptyView = mRootView.findViewById(R.id.live_ask_answer_list_empty_view)
        mEmptyText = mEmptyView.findViewById(R.id.live_ask_answer_list_empty_tv)
        mEmptyImage = mEmptyView.findViewById(R.id.live_ask_answer_list_empty_iv)
        mEmptyAsk = mEmptyView.findViewById(R.id.live_ask_answer_list_empty_ask_tv)
        mEmptyAsk.setOnClickListener {
            mOnPageEventListener?.onClickAsk()
        }
        if (isPlaybackStatus) {
            mEmptyAsk.visibility = GONE
        }

        // Built from the current flag values, which are the defaults at this point; later
        // assignments reach the adapter through the property setters.
        mAdapter = LiveAskAnswerAdapter(context, isPlaybackStatus)
        mAdapter.isUserInfoProtectedEnabled = isUserInfoProtectedEnable
        mAdapter.setOnItemClickListener(object : LiveAskAnswerAdapter.OnItemClickListener {

            override fun onClickAnsweredSet() {
                mOnPageEventListener?.onClickAnsweredSet()
            }

            override fun onBindItem(item: LiveAskAnswerItemInfo) {
                mOnPageEventListener?.onBindItem(item)
            }

            // The adapter's praise state and count are dropped here; the listener only receives
            // the item.
            override fun onClickItemPraise(
                item: LiveAskAnswerItemInfo,
                isPraised: Boolean,
                praiseCount: Int
            ) {
                mOnPageEventListener?.onClickItemPraise(item)
            }

            override fun onClickItemLookAnswered(item: LiveAskAnswerItemInfo) {
                mOnPageEventListener?.onClickItemLookAnswered(item)
            }

            // Unlike onLoadBottom, a retry does not advance mCurrPage, so the failed page is
            // requested again. For example, if page 1 failed, this requests page 1 again.
            override fun onRetryLoadMore() {
                // 4: 加载失败，重试时切换为加载中
                if (mAdapter.footerStatus == 4) {
                    mAdapter.footerStatus = 2
                    mOnPageEventListener?.loadDataAction(mCurrPage)
                }
            }
        }
        )
        mRecyclerView.adapter = mAdapter
        mRecyclerView.setOnLoadListener(object : LoadRecyclerView.OnLoadListener {
            override fun onLoadBottom(isRvScrolling: Boolean) {
                // 1: 可加载更多，2: 加载中
                if (mAdapter.footerStatus == 1) {
                    mAdapter.footerStatus = 2
                    mCurrPage++
                    mOnPageEventListener?.loadDataAction(mCurrPage)
                }
            }

            override fun onLoadTop(isRvScrolling: Boolean) {
            }

        })
        // Applies the skin after all views exist, because it touches the root, the loading layout,
        // the empty page and the title bar.
        updateUI()
    }

    /**
     * 更新皮肤相关样式
     */
    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_ask_answer_list_title_bar_bg)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc59)
        SkinUtils.setBackgroundResource(mEmptyView, R.drawable.liveshow_ask_answer_list_title_bar_bg)
        SkinUtils.setViewTextColor(mEmptyText, R.color.liveshow_alc55)
        SkinUtils.setImageResource(mEmptyImage, R.drawable.liveshow_ask_answer_empty_icon)
        SkinUtils.setBackgroundResource(mEmptyAsk, R.drawable.liveshow_ask_answer_empty_ask_bg)
        SkinUtils.setViewTextColor(mEmptyAsk, R.color.liveshow_alc72)

        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        // Sets the same colour as the line above.
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setImageResource(mRootView.findViewById<ImageView>(R.id.live_ask_answer_list_bar_ask_icon),
                R.drawable.liveshow_ask_answer_ask_icon)
        SkinUtils.setViewTextColor(mRootView.findViewById<TextView>(R.id.live_ask_answer_list_bar_ask),
                R.color.liveshow_alc71)
    }

    /**
     * 展示成功数据
     */
    fun showSuccess(
        page: Int,
        model: LiveAskAnswerListModel,
        isToBottom: Boolean
    ) {
        // Results for any page other than 0 change nothing here.
        if (page == 0) {
            hideLoading()
            hideEmptyView()
            // The answering list only counts toward this emptiness test; it is not added to the
            // adapter below. With no data at all, playback mode shows the error page and live mode
            // shows the empty page with its ask button.
            if (model.unAnsweredList.isEmpty() && model.answeringList.isEmpty()
                && model.answeredList.isEmpty()
            ) {
                if (isPlaybackStatus) {
                    showError()
                } else {
                    showEmptyView()
                }
            } else {
                // Example: 2 unanswered and 3 answered items give newList = [answered-set header,
                // q1, q2], and the 3 answered items go to the adapter separately through
                // addAnsweredNew. With no answered items, no header is inserted.
                val setList = model.answeredList
                val newList: MutableList<LiveAskAnswerItemInfo> = ArrayList()
                newList.addAll(model.unAnsweredList)

                if (setList.isNotEmpty()) {
                    newList.add(0, LiveAskAnswerItemInfo.createAnsweredSetItem())
                    //追加正式已回答的数据部分
                    mAdapter.addAnsweredNew(setList)
                }
                mAdapter.addNew(newList)
                // Sets the footer to 3, which is neither the 1 that onLoadBottom needs nor the 4
                // that a retry needs, so neither path requests more until the status changes.
                mAdapter.footerStatus = 3
                if (!isToBottom) {
                    var position = -1
                    // Finds the first item whose askId, as a string, equals questionId. A null
                    // item compares as the text "null". If nothing matches, position stays -1.
                    for ((index, item) in mAdapter.list.withIndex()) {
                        if (TextUtils.equals(item?.askId.toString(), questionId)) {
                            position = index
                            break
                        }
                    }
                    mRecyclerView.scrollToPosition(position)
                } else {
                    //否则跳转到最下方
                    mRecyclerView.scrollToPosition(mAdapter.itemCount - 1)
                }
            }
        }
    }

    /**
     * Returns the inflated layout rather than the framework's top-level view, so callers of
     * getRootView get the panel content.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun setOnPageEventListener(listener: OnPageEventListener) {
        this.mOnPageEventListener = listener
    }

    /**
     * Stopping the shimmer here keeps the animation from running once the panel leaves the window.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
    }

    /**
     * Swaps only the root and empty-page backgrounds. The non-full variant is the same drawable
     * that updateUI applies.
     */
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull)
            SkinUtils.setBackgroundResource(mEmptyView, R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_ask_answer_list_title_bar_bg)
            SkinUtils.setBackgroundResource(mEmptyView, R.drawable.liveshow_ask_answer_list_title_bar_bg)
        }
    }

    /**
     * As in showSuccess, only a failed first page replaces the content; failures on later pages
     * leave the list untouched.
     */
    fun showError(page: Int) {
        if (page == 0) {
            hideLoading()
            showError()
        }
    }

    /**
     * 展示loading
     */
    fun showLoading() {
        mLoadingLayout.visibility = VISIBLE
        mLoadingView.startShimmerAnimation()
    }

    /**
     * 隐藏loading
     */
    private fun hideLoading() {
        mLoadingLayout.visibility = GONE
        mLoadingView.stopShimmerAnimation()
    }

    /**
     * The icon, title and reload button are set again on every call, so the error page looks the
     * same whichever path opened it.
     */
    private fun showError() {
        mNetworkErrorView.visibility = VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(VISIBLE)
    }

    private fun hideError() {
        mNetworkErrorView.visibility = GONE
    }

    private fun showEmptyView() {
        mEmptyView.visibility = VISIBLE
    }

    private fun hideEmptyView() {
        mEmptyView.visibility = GONE
    }

    /**
     * After this, every listener call in this class becomes a no-op through the safe calls,
     * including reload and paging requests.
     */
    fun onDestroy() {
        mOnPageEventListener = null
    }

    /**
     * The panel calls every method except loadAnsweredDataAction. loadDataAction gets 0 for a
     * reload and the current page for paging.
     */
    interface OnPageEventListener {
        fun onClickAnsweredSet()
        fun onBindItem(item: LiveAskAnswerItemInfo)
        fun onClickItemLookAnswered(item: LiveAskAnswerItemInfo)
        fun onClickItemPraise(item: LiveAskAnswerItemInfo)
        fun loadDataAction(page: Int)
        fun loadAnsweredDataAction(page: Int)
        fun onClickAsk()
    }
}

/*
 * Backs a question-and-answer list in which each entry of mList becomes one row, either a plain
 * item row or a collapsible "answered set" row that holds its own nested list filled from
 * mAnsweredList. Callers replace the whole list with addNew or push one entry to the front with
 * addNewToTop, and both redraw everything. addAnsweredNew only stores data, so its effect shows at
 * the next bind of the answered-set row. The click listener and the user-info protection flag are
 * copied into each holder, and FooterHolder switches its child views by footer status.
 */
package com.baidu.searchbox.live.qa.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.qa.data.LiveAskAnswerItemInfo
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LoadingAnimView

/**
 * isPlaybackStatus is passed into every holder at creation, so changing it later only affects
 * holders created afterwards.
 */
class LiveAskAnswerAdapter(val context: Context, var isPlaybackStatus: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        const val FOOT_STATUS_GONE = 1

        const val FOOT_STATUS_LOADING = 2

        const val FOOT_STATUS_NO_MORE = 3

        const val FOOT_STATUS_ERROR = 4

        private const val ADAPTER_ITEM_TYPE_DATA = 1

        private const val ADAPTER_ITEM_TYPE_FOOTER = 2

        private const val ADAPTER_ITEM_TYPE_ANSWERED_SET = 3

        private const val TAG = "LiveAskAnswerAdapter"
    }

    /**
     * Rows shown by this adapter, in display order; every position maps one to one onto this list.
     */
    private var mList: ArrayList<LiveAskAnswerItemInfo> = ArrayList()

    /**
     * Items shown inside the answered-set row's nested list, not as rows of their own; all
     * answered-set rows bind this same list.
     */
    private var mAnsweredList: ArrayList<LiveAskAnswerItemInfo> = ArrayList()

    private var mFooterStatus = FOOT_STATUS_GONE

    var isUserInfoProtectedEnabled = false

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Returns the backing list itself, so changes made through it bypass notification until the
     * next refresh.
     */
    val list: ArrayList<LiveAskAnswerItemInfo>
        get() = mList

    /**
     * Setting the status redraws the whole list with notifyDataSetChanged, even when the value is
     * unchanged.
     */
    var footerStatus: Int
        get() = mFooterStatus
        set(footerStatus) {
            mFooterStatus = footerStatus
            notifyDataSetChanged()
        }

    interface OnItemClickListener {

        fun onClickItemPraise(item: LiveAskAnswerItemInfo, isPraised: Boolean, praiseCount: Int)

        fun onClickItemLookAnswered(item: LiveAskAnswerItemInfo)

        fun onClickAnsweredSet()

        fun onBindItem(item: LiveAskAnswerItemInfo)

        fun onRetryLoadMore()
    }

    /**
     * Each branch wraps the inflated layout in a FrameLayout with match-parent width and
     * wrap-content height, because the rows' own layout params come from that container. The
     * listener passed in is the one set at this moment, so setOnItemClickListener must be called
     * before rows are created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ADAPTER_ITEM_TYPE_DATA -> {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                LayoutInflater.from(parent.context).inflate(
                    R.layout.liveshow_ask_answer_list_item,
                    view
                )
                val holder = LiveAskAnswerItemHolder(view, isPlaybackStatus, mOnItemClickListener)
                // Copied at creation and again on every bind, so a flag change reaches existing
                // rows after the next refresh.
                holder.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
                holder
            }
            ADAPTER_ITEM_TYPE_ANSWERED_SET -> {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                LayoutInflater.from(parent.context).inflate(
                    R.layout.liveshow_ask_answer_list_answered_set,
                    view
                )
                val holder = AnsweredSetHolder(view, isPlaybackStatus, mOnItemClickListener)
                holder.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
                holder
            }
            else -> {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                LayoutInflater.from(parent.context).inflate(
                    R.layout.liveshow_ask_answer_list_item,
                    view
                )
                val holder = LiveAskAnswerItemHolder(view, isPlaybackStatus, mOnItemClickListener)
                holder.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
                holder
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Example: an item with type 4 yields ADAPTER_ITEM_TYPE_ANSWERED_SET, while types 0, 1, 2 or a
     * null type all yield ADAPTER_ITEM_TYPE_DATA.
     */
    override fun getItemViewType(position: Int): Int {
        val info = mList[position]
        val type = info?.type ?: return ADAPTER_ITEM_TYPE_DATA
        // Type 4 is the collapsed answered set; every other type is shown as a plain item
        return when {
            type == 0 -> ADAPTER_ITEM_TYPE_DATA
            type == 1 -> ADAPTER_ITEM_TYPE_DATA
            type == 4 -> ADAPTER_ITEM_TYPE_ANSWERED_SET
            else -> ADAPTER_ITEM_TYPE_DATA
        }
    }

    /**
     * Re-derives the view type from the item, so the cast matches the holder built in
     * onCreateViewHolder for that same type.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ADAPTER_ITEM_TYPE_DATA -> {
                val itemHolder = viewHolder as LiveAskAnswerItemHolder
                itemHolder.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
                itemHolder.setData(position, mList[position])
            }
            ADAPTER_ITEM_TYPE_ANSWERED_SET -> {
                val setHolder = viewHolder as AnsweredSetHolder
                setHolder.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
                // The answered-set row ignores its own item and shows whatever mAnsweredList holds
                // at bind time.
                setHolder.setData(mAnsweredList)
            }
        }
    }

    /**
     * Holders capture the listener when they are constructed, so a listener set later does not
     * reach rows already created.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     */
    fun addNew(list: List<LiveAskAnswerItemInfo>?) {
        if (list == null) {
            return
        }
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * No notify call here, so the new answered items appear only when the answered-set row is
     * bound again, for example after addNew or a footer status change.
     */
    fun addAnsweredNew(list: List<LiveAskAnswerItemInfo>?) {
        if (list == null) {
            return
        }
        mAnsweredList.clear()
        mAnsweredList.addAll(list)
    }

    /**
     * The new item becomes position 0 and every existing row shifts down by one, followed by a
     * full refresh.
     */
    fun addNewToTop(itemInfo: LiveAskAnswerItemInfo?) {
        if (itemInfo == null) {
            return
        }
        mList.add(0, itemInfo)
        notifyDataSetChanged()
    }

    /**
     * Shows a collapsed header with a count, and a click expands it into an embedded vertical list
     * of answered items.
     */
    class AnsweredSetHolder(val view: View, val isPlaybackStatus: Boolean, private val listener: OnItemClickListener?) : RecyclerView.ViewHolder(view) {

        var isUserInfoProtectedEnabled = false

        /**
         * Header row that is hidden once tapped, revealing mRecyclerView in its place.
         */
        private lateinit var mAnsweredSet: View

        private lateinit var mTitle: TextView

        private lateinit var mSetIcon: ImageView

        private lateinit var mRecyclerView: RecyclerView

        private var mSetAdapter: LiveAnsweredSetAdapter? = null

        /**
         * The init block runs after the property initializers above it, so initView sees
         * isUserInfoProtectedEnabled still false; setData copies the current value onto the nested
         * adapter.
         */
        init {
            initView()
        }

        private fun initView() {
            mAnsweredSet = view.findViewById(R.id.live_ask_answer_list_answered_set)
            mTitle = view.findViewById(R.id.live_ask_answer_list_answered_set_title)
            mSetIcon = view.findViewById(R.id.live_ask_answer_list_answered_set_icon)
            mRecyclerView = view.findViewById(R.id.live_ask_answer_list_answered_set_list)

            // Expanding only swaps visibility here; nothing in this holder collapses the list
            // again, and the listener is told after the swap.
            mAnsweredSet.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    mAnsweredSet.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                    listener?.onClickAnsweredSet()
                }
            })
            SkinUtils.setBackgroundResource(mAnsweredSet, R.drawable.liveshow_ask_answer_list_item_answered_set_bg)
            SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
            SkinUtils.setImageResource(mSetIcon, R.drawable.liveshow_ask_answer_list_item_answered_set_dropdown)

            val linearLayoutManager = LinearLayoutManager(view.context)
            mRecyclerView.layoutManager = linearLayoutManager
            // The nested adapter gets the same playback flag and click listener as the outer rows,
            // so clicks in the set reach the same callbacks.
            mSetAdapter = LiveAnsweredSetAdapter(view.context, isPlaybackStatus)
            mSetAdapter?.let {
                it.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
            }
            mSetAdapter?.let {
                it.setOnItemClickListener(listener)
            }
            mRecyclerView.adapter = mSetAdapter

            // Dividers between answered items use a themed drawable loaded through SkinUtils.
            val dividerItemDecoration = LiveAskAnswerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(SkinUtils.getDrawable(view.context.resources, R.drawable.liveshow_ask_answer_list_item_divider_bg))
            mRecyclerView.addItemDecoration(dividerItemDecoration)
        }

        /**
         * The flag is pushed before the data so the nested adapter binds with the current
         * protection setting.
         */
        fun setData(list: List<LiveAskAnswerItemInfo>?) {
            mSetAdapter?.let {
                it.isUserInfoProtectedEnabled = isUserInfoProtectedEnabled
                it.addAnsweredNew(list)
            }
            // The title's count is the size of the list passed in, formatted into a string
            // resource.
            mTitle.text = view.context.getString(R.string.liveshow_ask_answer_list_item_answered_set_num, list?.size?.toString())
        }
    }

    /**
     * An inner class so it can read the FOOT_STATUS constants of the outer adapter directly.
     */
    inner class FooterHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private lateinit var mLoadingView: View

        private lateinit var mNoMoreView: TextView

        private lateinit var mLoadingViewTv: TextView

        private lateinit var mLoadingAnimView: LoadingAnimView

        private lateinit var mErrorView: TextView

        init {
            initView()
        }

        private fun initView() {
            mLoadingView = view.findViewById(R.id.liveshow_pull_to_loading)
            mNoMoreView = view.findViewById(R.id.liveshow_nomore)
            mLoadingViewTv = view.findViewById(R.id.liveshow_pull_to_load_footer_hint_textview)
            mLoadingAnimView = view.findViewById(R.id.liveshow_pull_to_load_footer_progressbar)
            mErrorView = view.findViewById(R.id.liveshow_error)

            SkinUtils.setViewTextColor(mLoadingViewTv, R.color.liveshow_lc6)
            SkinUtils.setViewTextColor(mNoMoreView, R.color.liveshow_lc6)
            SkinUtils.setViewTextColor(mErrorView, R.color.liveshow_lc6)
        }

        fun getErrorView(): View {
            return mErrorView
        }

        /**
         * Each visible state shows exactly one of the loading, no-more or error views. GONE hides
         * the whole footer and stops the animation without touching the child views. A status
         * outside the four constants leaves the footer as it was.
         */
        fun setStatus(status: Int) {
            when (status) {
                FOOT_STATUS_GONE -> {
                    view.visibility = View.GONE
                    mLoadingAnimView.stopAnim()
                }
                FOOT_STATUS_LOADING -> {
                    view.visibility = View.VISIBLE
                    mLoadingView.visibility = View.VISIBLE
                    // The animation runs only in the loading state; every other known status stops
                    // it.
                    mLoadingAnimView.startAnim()
                    mNoMoreView.visibility = View.GONE
                    mErrorView.visibility = View.GONE
                }
                FOOT_STATUS_NO_MORE -> {
                    view.visibility = View.VISIBLE
                    mLoadingView.visibility = View.GONE
                    mLoadingAnimView.stopAnim()
                    mNoMoreView.visibility = View.VISIBLE
                    mErrorView.visibility = View.GONE
                }
                FOOT_STATUS_ERROR -> {
                    view.visibility = View.VISIBLE
                    mLoadingView.visibility = View.GONE
                    mLoadingAnimView.stopAnim()
                    mNoMoreView.visibility = View.GONE
                    mErrorView.visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Shows one dynamic post's detail screen inside DynamicDetailActivity: a top view, a comment
 * RecyclerView and a bottom input bar. initView wires the views, reads the fragment arguments and
 * registers on EventBus. loadData then asks the activity for the post and, on success, builds the
 * CommentListAdapter and requests comment page 1 through the activity's postComment. Later pages
 * are fetched when the list comes to rest with its last row fully visible after a downward scroll;
 * commentPage, hasMore, commentData and canLoadMore are shared between that scroll listener and
 * loadComments. Focus on list children is switched between blocked and allowed around deletes,
 * touches and scrolls, and EventBus events update the follow state or close the comment detail
 * view.
 */
package com.baidu.rap.app.dynamic

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.dynamic.view.DynamicBottomView
import com.baidu.rap.app.dynamic.view.DynamicTopView
import com.baidu.rap.app.lyricview.manager.TopLayoutManager
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.pridatec.actions.CommentApi
import com.pridatec.adapter.CommentListAdapter
import com.pridatec.callback.TickListener
import com.pridatec.data.CommentList
import com.pridatec.data.Label
import com.pridatec.dialog.CommentDetailDialog
import com.pridatec.dialog.CommentInputDialog
import com.pridatec.model.Comment
import com.pridatec.model.CommentItem
import com.pridatec.event.CommentEvents
import common.log.LogParamBuilder
import common.message.EventData
import common.message.StatusData
import common.ui.widget.PageLoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Must be hosted by DynamicDetailActivity: loadData and loadComments cast activity to it, which
 * throws a ClassCastException under any other host.
 */
class DynamicPicDetailFragment : BaseLogFragment(), DynamicBottomView.CommentClickListener,
    DynamicBottomView.TouchDownListener, DynamicTopView.FollowEvent,
    CommentInputDialog.ExtraCallback, CommentInputDialog.SubmitListener {
    companion object {
        /**
         * fromType is stored only when non-null, so for a null value initPageSource sees whatever
         * getIntArg returns for a missing key. The from string is stored under fromTypeKey and nid
         * under withCommentKey; initView reads them back as replyId and nid.
         */
        fun newInstance(commentStick: Boolean, from: String?, nid: String?, fromType: Int?, isReEnter: Boolean): DynamicPicDetailFragment {
            val fragment = DynamicPicDetailFragment()
            val args = Bundle()
            fromType?.let { args.putInt(DynamicDetailActivity.fromType, it.toInt()) }
            args.putBoolean(DynamicDetailActivity.commentStickKey, commentStick)
            args.putBoolean(DynamicDetailActivity.reenterExtras, isReEnter)
            args.putString(DynamicDetailActivity.fromTypeKey, from)
            args.putString(DynamicDetailActivity.withCommentKey, nid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onSuccess of the detail request and null before that, so loadComments sends nothing
     * and onSubmit skips its count update until the post has arrived.
     */
    var dynamicItem: DynamicItemModel? = null
    var topView: DynamicTopView? = null
        private set

    var commentAdapter: CommentListAdapter? = null
    var recyclerView: RecyclerView? = null
        private set
    var layoutManager: TopLayoutManager? = null
        private set

    /**
     * A non-empty replyId makes onSuccess open commentDetailDialog on that thread once the post
     * has loaded.
     */
    var replyId: String? = null
        private set
    var bottomView: DynamicBottomView? = null
        private set
    var commentDetailDialog: CommentDetailDialog? = null
        private set

    private val pageSource = "words"
    var nid: String? = null
        private set
    private var inputDialog: CommentInputDialog? = null
    private var loadingView: PageLoadingView? = null

    /**
     * Pairs with registerEventBus in initView; the fragment's own EventBus registration is undone
     * separately, in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bottomView?.unregisterEventBus()
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_detail_pic
    }

    override fun initView(v: View?) {
        super.initView(v)
        // Unregistered in onDestroy, so the StatusData and EventData handlers below receive events
        // for as long as the fragment exists.
        EventBus.getDefault().register(this)
        logPage = "dynamic_tuwen"
        // Must run before the page_show log at the end of initView, which sends logPrepage.
        initPageSource()
        topView = v?.findViewById(R.id.pic_detail_topView)
        loadingView = v?.findViewById<PageLoadingView>(R.id.load_container)
        recyclerView = v?.findViewById(R.id.dynamic_comment_rv)
        bottomView = v?.findViewById(R.id.pic_detail_bottomView)
        commentDetailDialog = v?.findViewById(R.id.commentDetailView)
        topView?.followEvent = this
        bottomView?.logPage = logPage
        bottomView?.mCommentClickListener = this
        bottomView?.mTouchDownListener = this
        bottomView?.setOnEmotionIconClickListener(this)
        bottomView?.setOnSendClickListener(this)
        bottomView?.registerEventBus()
        nid = getStringArg(DynamicDetailActivity.withCommentKey)
        bottomView?.mNid = nid
        replyId = getStringArg(DynamicDetailActivity.fromTypeKey)
        bottomView?.mReplyId = replyId
        bottomView?.mFragment = this
        layoutManager = TopLayoutManager(activity)
        layoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView?.layoutManager = layoutManager
        // Children start out unable to take focus; allowDescendantFocusDelayed and resetFocus open
        // it again later.
        recyclerView?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Holds the direction of the latest scroll step only: true when it moved toward
                // later items, and the idle handler below pages only in that case.
                canLoadMore = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging needs all of these: the list has come to rest, the last response reported
                // more, the latest step moved down, and the last row is fully visible. For
                // example, with 12 items, findLastCompletelyVisibleItemPosition must return 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (hasMore) {
                        layoutManager?.also {
                            val lastCompletelyVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()
                            if (lastCompletelyVisibleItemPosition == it.itemCount - 1) {
                                // 加载更多
                                if (canLoadMore) {
                                    loadComments(true)
                                }
                            }
                        }
                    }
                }
            }
        })
        AppLog.with(LogProvider.create(logPage))
                .asAccess()
                .ext(LogParamBuilder.create().withVid(nid)
                        .withLoc(pageSource)
                        .withPageFrom(logPrepage))
                .value("page_show")
                .send("3094")
    }

    fun initPageSource() {
        when (getIntArg(DynamicDetailActivity.fromType)) {
            1 -> logPrepage = "follow"
            2 -> logPrepage = "world"
            3 -> logPrepage = "my"
            4 -> logPrepage = "my_other"
        }
    }

    private fun adjustLoadingHeight() {
        loadingView!!.also {
            it.startLoading()
            val layoutParams = it.layoutParams
            // The height is the screen height minus 15dp, scaled by 1638 / 1023 with integer
            // division. For example, a 2000 px screen where dpToPx gives 45 px yields 1955 * 1638
            // / 1023 = 3130 px.
            layoutParams.height = (ScreenUtils2.getScreenHeight(mContext) - ScreenUtils2.dpToPx(mContext, 15f)) * 1638 / 1023
            it.layoutParams = layoutParams
            it.setLoadingState(0)
        }
    }

    /**
     * Shows the loading view with empty-state text, then lets the activity load the post; the
     * result comes back through DetailListener.
     */
    override fun loadData() {
        super.loadData()
        loadingView?.also {
            it.visibility = View.VISIBLE
            val emptyText = resources.getText(R.string.news_empty)
            it.setEmptyContent(emptyText as String, R.drawable.no_data)
        }
        adjustLoadingHeight()
        val detailActivity = activity as DynamicDetailActivity
        detailActivity.loadDetail(object : DetailListener {
            override fun onSuccess(data: DynamicItemModel?) {
                recyclerView?.visibility = View.VISIBLE
                loadingView?.visibility = View.GONE
                topView?.setData(data)
                if (data != null) {
                    bottomView?.setDynamicItem(data)
                }
                dynamicItem = data
                // A new adapter is built on each successful load. Deleting a comment blocks list
                // focus and allows it again 200 ms later, while a touch blocks focus and clears it
                // from the first row.
                commentAdapter = CommentListAdapter(detailActivity, null, null)
                commentAdapter?.setDeleteListener(object : CommentListAdapter.ActionCallback {
                    override fun onDone() {
                        blockDescendantFocus()
                        allowDescendantFocusDelayed()
                    }
                })
                commentAdapter?.setTouchListener(object : TickListener {
                    override fun onTick() {
                        blockDescendantFocus()
                        clearFirstItemFocus()
                    }
                })
                commentAdapter?.setSourcePage(nid)
                commentAdapter?.setTagName(logPage)
                commentAdapter?.setDynamicMode(true)
                commentAdapter?.setCanComment(true)
                commentAdapter?.setDynamicModel(data)
                val comment = Comment()
                comment.setDynamicItem(data)
                recyclerView?.adapter = commentAdapter
                // Placeholders are shown first, and page 1 is requested right after.
                commentAdapter?.showPlaceholders(comment)
                loadComments(false)
                // 有回复 id 时，加载完成后显示评论详情
                if (!TextUtils.isEmpty(replyId)) {
                    commentDetailDialog?.visibility = View.VISIBLE
                    commentDetailDialog?.slideIn()
                    commentDetailDialog?.setThread(nid, replyId, true)
                }
            }

            // Hides the list and the bottom bar, then puts the loading view into state -1 with the
            // message and an image.
            override fun onError(msg: String?) {
                recyclerView?.visibility = View.GONE
                loadingView?.visibility = View.VISIBLE
                bottomView?.visibility = View.GONE
                topView?.hideViews()
                loadingView?.getErrorView()?.setDisplayMsg(msg)
                loadingView?.getErrorView()?.setShowUFOImg(true)
                loadingView?.setLoadingState(-1)
            }
        })
    }

    /**
     * The page last requested: loadComments raises it before each load-more request and rolls it
     * back only when a load-more request fails.
     */
    var commentPage: Int = 1
        private set
    /**
     * hasMore is copied from each successful response and gates paging. commentData keeps the
     * merged pages. commentScrollListener holds the single added listener so that it can be
     * removed before a new one is added.
     */
    private var hasMore: Boolean = false
    private var commentData: CommentList? = null
    private var commentScrollListener: RecyclerView.OnScrollListener? = null

    fun loadComments(isLoadMore: Boolean) {
        // With no network nothing is requested and commentPage stays as it was.
        if (!NetworkUtils.isNetworkAvailable(mContext.applicationContext)) {
            return
        }
        // For example, after pages 1 and 2 a load-more requests page 3, while a refresh goes back
        // to page 1.
        if (isLoadMore) {
            commentPage++
        } else {
            commentPage = 1
        }
        val detailActivity = activity as DynamicDetailActivity
        dynamicItem?.also {
            it.nid?.also { nid ->
                detailActivity.postComment(commentPage, nid, "", true, object : CommentApi.ListCallback {
                    override fun onFailure4() {
                        if (isLoadMore) commentPage--
                    }

                    override fun onSuccess(response: CommentList?) {
                        if (response == null) return
                        hasMore = response.hasMore()
                        // A load-more appends into the comment list of the first stored response,
                        // so commentData keeps every page; any other success, including a refresh,
                        // replaces it.
                        if (isLoadMore && commentData != null) {
                            commentData!!.comments.addAll(response.comments)
                            commentData!!.setHasMore(response.hasMore())
                        } else {
                            commentData = response
                        }
                        commentAdapter?.setComments(commentData?.comments, commentData?.hasMore() ?: false, false)

                        // 如果评论数为[4, 10], 滚动评论到屏幕内
                        val commentCount = commentAdapter?.getCommentCount()!!
                        // This listener replaces the earlier one on every successful response whose
                        // count falls in 4..10. It calls scrollCommentIntoView once the last comment
                        // is the last visible row at position 3 or later.
                        if (commentCount in 4..10) {
                            commentScrollListener?.let { recyclerView?.removeOnScrollListener(it) }
                            commentScrollListener = object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    layoutManager?.findLastVisibleItemPosition()!!.also { pos ->
                                        if (pos >= 3 && commentCount - 1 == pos) {
                                            scrollCommentIntoView()
                                        }
                                    }
                                }
                            }
                            recyclerView?.addOnScrollListener(commentScrollListener!!)
                        }

                        // 首页数据加载完成后调整评论位置
                        if (commentPage == 1) {
                            // Runs 50 ms after the response rather than at once, since
                            // scrollCommentIntoView reads row positions and views from the layout
                            // manager. On re-entry the list then also scrolls to row 2.
                            recyclerView?.postDelayed({
                                scrollCommentIntoView()
                                if (getBooleanArg(DynamicDetailActivity.reenterExtras)) {
                                    scrollToSecondItem()
                                }
                            }, 50)
                        }

                        // 从评论入口进入时弹出评论输入框
                        if (!isLoadMore && getBooleanArg(DynamicDetailActivity.commentStickKey)) {
                            bottomView?.showCommentDialog()
                        }
                    }
                })
            }
        }
    }

    /**
     * Updated by every onScrolled call; it starts as true, so paging is allowed before any scroll
     * has happened.
     */
    var canLoadMore: Boolean = true

    // 评论不足一屏时追加占位项，补足滚动所需的高度
    fun scrollCommentIntoView() {
        // Does nothing once hasExtraComments is true, so at most one placeholder is appended. It
        // also needs at least 4 comments, the row at getCommentCount() - 1 laid out, a last
        // visible row of view type 1000 or 1004, and row 2's top lying below the list's top.
        if (commentAdapter == null || !commentAdapter!!.hasExtraComments()) {
            if (commentAdapter?.getCommentCount()!! >= 4) {
                val recyclerViewRect = Rect()
                recyclerView?.getGlobalVisibleRect(recyclerViewRect)
                val topViewAt2 = layoutManager?.findViewByPosition(2)
                val topViewRect = Rect()
                topViewAt2?.getGlobalVisibleRect(topViewRect)

                val lastItemPosition = layoutManager?.findLastVisibleItemPosition()
                val bottomViewWithNo1 = lastItemPosition?.let { layoutManager?.findViewByPosition(it) }
                val bottomViewRect = Rect()
                bottomViewWithNo1?.getGlobalVisibleRect(bottomViewRect)
                val viewTypeNum1 = commentAdapter?.getCommentCount()!! - 1
                val viewTypeNo1 = layoutManager?.findViewByPosition(viewTypeNum1)
                if (viewTypeNo1 != null) {
                    if ((commentAdapter?.getItemViewType(lastItemPosition!!) == 1000)|| (commentAdapter != null && lastItemPosition!= null && commentAdapter!!.getItemViewType(lastItemPosition) == 1004)) {
                        if (topViewRect.top > recyclerViewRect.top) {
                            if (bottomViewWithNo1 != null && bottomViewWithNo1.measuredHeight == bottomViewRect.height()) {
                                // The last visible row is fully shown. For example, with the list
                                // top at 200 and bottom at 1800, row 2's top at 500 and the last
                                // row's bottom at 1600, (200 - 500) + (1600 - 1800) = -500, so a
                                // placeholder with a 500 px offset is appended.
                                val offset = (recyclerViewRect.top - topViewRect.top) + (bottomViewRect.bottom - recyclerViewRect.bottom)
                                val comment = Comment()
                                comment.setScrollOffset(abs(offset))
                                commentAdapter?.appendComment(comment)
                            } else {
                                // The last visible row is clipped, so the result is row 2's
                                // distance below the list top minus the hidden part of that row.
                                // For example, 500 - 200 - (300 - 100) = 100 px.
                                val offset = topViewRect.top - recyclerViewRect.top - (bottomViewWithNo1!!.measuredHeight - bottomViewRect.height())
                                val comment = Comment()
                                comment.setScrollOffset(abs(offset))
                                commentAdapter?.appendComment(comment)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Child focus stays blocked after this scroll until allowDescendantFocusDelayed or resetFocus
     * runs.
     */
    fun scrollToSecondItem() {
        blockDescendantFocus()
        recyclerView?.smoothScrollToPosition(2)
    }

    /**
     * Acts only when position 0 is bound as a TopicHolder whose text view has focus. It is called
     * on pause, on touch-down, on follow and on adapter touches.
     */
    fun clearFirstItemFocus() {
        val vh = recyclerView?.findViewHolderForAdapterPosition(0)
        if (vh != null && vh is CommentListAdapter.TopicHolder) {
            if (vh.textView.hasFocus()) {
                vh.textView.clearFocus()
            }
        }
    }

    fun blockDescendantFocus() {
        recyclerView?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * After 200 ms, FOCUS_AFTER_DESCENDANTS lets children take focus before the list itself. A
     * delete callback or scroll that blocks focus within that delay is overridden when this runs.
     */
    fun allowDescendantFocusDelayed() {
        recyclerView?.postDelayed({
            recyclerView?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }, 200)
    }

    /**
     * Only schedules focus to be allowed again; unlike the delete callback, it does not block
     * focus first.
     */
    fun resetFocus() {
        allowDescendantFocusDelayed()
    }

    /**
     * Acts only on type 1 events whose id matches the post author's uk: it sets is_follow to 1 or
     * 0 and redraws the top view with the changed model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StatusData) {
        if (event.type == 1 && !TextUtils.isEmpty(event.id) && event.id == dynamicItem?.user_info?.uk) {
            if (event.status) {
                dynamicItem?.user_info?.follow_info?.is_follow = 1
            } else {
                dynamicItem?.user_info?.follow_info?.is_follow = 0
            }
            topView?.setData(dynamicItem)
        }
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread. Type 100020 closes a
     * visible comment detail view, but only when this fragment's activity is the app's top
     * activity.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (event.type == 100020) {
            if (Application.getApplicationInstance().mTopActivity != activity) return
            if (null != commentDetailDialog && commentDetailDialog?.visibility == View.VISIBLE) {
                commentDetailDialog?.slideOut()
                commentDetailDialog?.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        clearFirstItemFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onSubmit(label: Label?, text: String?, rewardAmount: Int) {
        // A submission within 1000 ms of the previous click is dropped with no request and no log.
        if (ScreenUtils2.isFastClick(1000)) {
            return
        }
        inputDialog?.dismiss()
        // Posts to the nid argument read directly from the fragment arguments, not to
        // dynamicItem.nid.
        CommentApi.addComment(true, mContext, getStringArg(DynamicDetailActivity.withCommentKey),
                text, null, false, label, object : CommentApi.PairCallback {
            override fun onResult(comment: Comment?, reward: Comment?, code: Int) {
                if (comment != null) {
                    // Without comment_info, the count event, the insert at position 3 and the
                    // success log are all skipped. Otherwise the count rises by one (for example,
                    // comment_num 7 becomes CommentInfoModel(8, "8")), and
                    // CommentEvents.postComment broadcasts it with the post.
                    val commentCount = dynamicItem?.comment_info ?: return
                    val commentInfoModel = DynamicItemModel.CommentInfoModel(commentCount.comment_num + 1, (commentCount.comment_num + 1).toString())
                    dynamicItem?.also {
                        CommentEvents.postComment(it, commentInfoModel)
                    }
                    commentAdapter?.insertComment(comment, 3)

                    bottomView?.mInputDialog?.clearInput()
                    bottomView?.mInputDialog?.dismiss()
                    AppLog.with(LogProvider.create(logPage))
                            .asClick()
                            .ext(LogParamBuilder.create().withVid(nid))
                            .value("cmt_send")
                            .send("3101")
                }
            }
        }, -1)

        // Logged for every submission that passes the click throttle, right after the request
        // starts and whatever its outcome; cmt_send above is logged only after a successful add
        // when comment_info exists.
        AppLog.with(LogProvider.create(logPage))
                .asClick()
                .ext(LogParamBuilder.create().withVid(nid))
                .value("cmtsend_clk")
                .send("3100")
    }

    /**
     * Reads the adapter position from "position" and the image index from "pos", both defaulting
     * to 0. Returns null while the layout manager is unset, or when that row is not a bound
     * DynamicPicHolder.
     */
    fun findPicView(data: Bundle?): View? {
        if (layoutManager == null) return null
        val position = data?.getInt("position", 0)
        val holder = recyclerView?.findViewHolderForAdapterPosition(position!!)
        if (holder is CommentListAdapter.DynamicPicHolder) {
            val innerPos = data?.getInt("pos", 0)
            return holder.mPicView.getImageViewAt(innerPos!!)
        } else {
            return null
        }
    }

    /**
     * Touch-down on the bottom bar and a follow tap both only drop focus from the first row's text
     * view.
     */
    override fun onTouchDown() {
        clearFirstItemFocus()
    }

    override fun onFollow() {
        clearFirstItemFocus()
    }

}

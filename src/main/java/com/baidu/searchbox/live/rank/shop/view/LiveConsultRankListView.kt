/*
 * Shows a ranking list inside a live room and drives it from a LiveStore. requestList dispatches a
 * fetch for the current room, and render reacts to the result actions by showing the list, an
 * empty view or an error view. The shimmer layout, the error/empty view and the recycler view are
 * switched by visibility. isLoadSuccess blocks repeat fetches once a non-empty list is shown,
 * until a countdown finish or a login result clears it. Clicks on items and on the user view are
 * sent back to the store as follow, room-jump or author-window actions.
 */
package com.baidu.searchbox.live.rank.shop.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.goback.LiveGoBackAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.rank.LiveRankAction
import com.baidu.searchbox.live.rank.adapter.LiveShopRankAdapter
import com.baidu.searchbox.live.rank.data.LiveRankParams
import com.baidu.searchbox.live.rank.data.LiveShopRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveShopRankListModel
import com.baidu.searchbox.live.rank.shop.LiveRankViewStrategy
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

/**
 * mType picks the empty-state title, and mType and mScope are joined as "type_scope", such as
 * "1_day", in TransmitAuthorWindowData; updateListener gets every result model, including empty
 * ones.
 */
class LiveConsultRankListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        val mType: Int,
        val mScope: String,
        val liveStore: LiveStore,
        val updateListener: OnUpdateListener?
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState>, LiveRankViewStrategy {

    companion object {
        const val LIVE_ANCHOR_RANK = 1 // 主播榜
        const val LIVE_USER_RANK = 2   // 用户榜

        const val RANK_DAY = "day"
        const val RANK_HOUR = "hour"
        const val RANK_WEEK = "week"
        const val RANK_ROOM = "room"
    }

    private lateinit var mRootView: View

    private lateinit var mLoadingLayout: View
    private lateinit var mLoadingView: BdShimmerView
    private lateinit var mRecyclerView: LoadRecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: LiveShopRankAdapter

    private lateinit var mNetworkErrorView: NetworkErrorView

    private lateinit var mUserView: ViewGroup
    private var mLiveRankUserView: LiveShopRankUserView? = null

    /**
     * The last result model, or null before the first result; getHelpUrl and showEmpty read it.
     */
    private var model: LiveShopRankListModel? = null

    /**
     * Set true only when a non-empty list is shown; while true, requestList returns before showing
     * the shimmer or dispatching anything.
     */
    private var isLoadSuccess: Boolean = false

    // 用于记录是否点了登录，默认是否
    private var isClickGoLogin: Boolean = false

    init {
        initView()
    }

    private fun initView() {
        // Because a non-null root is passed, inflate attaches the layout to this view and returns
        // this view, so mRootView is this LinearLayout.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_rank_list_view, this)

        mLoadingLayout = mRootView.findViewById(R.id.live_rank_list_loading_layout)
        mLoadingView = mRootView.findViewById<View>(R.id.live_rank_list_loading_view) as BdShimmerView
        mLoadingView.setType(1)

        // recyclerView
        mRecyclerView = mRootView.findViewById<View>(R.id.live_rank_recycler_view) as LoadRecyclerView
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = mLayoutManager
        // errorView
        mNetworkErrorView = mRootView.findViewById<View>(R.id.live_rank_list_error_view) as NetworkErrorView
        // Retry path: an error or empty result never sets isLoadSuccess, so this requestList is
        // not skipped by the gate.
        mNetworkErrorView.setReloadClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showLoading()
                hideError()
                requestList()
            }
        })

        mUserView = mRootView.findViewById<View>(R.id.live_rank_list_user_view) as ViewGroup
        // The user header is created once and starts visible; only showEmpty hides it, and
        // showSuccess makes it visible again.
        mLiveRankUserView = LiveShopRankUserView(context, store = liveStore)
        mUserView.removeAllViews()
        mUserView.addView(mLiveRankUserView)
        mUserView.visibility = View.VISIBLE

        mAdapter = LiveShopRankAdapter(context)
        mRecyclerView.adapter = mAdapter
        // Must run after the lookups above, because it uses the lateinit views mRootView,
        // mLoadingLayout and mNetworkErrorView.
        updateUI()
    }

    /**
     * Shared by the adapter and the user view. Property initializers run in declaration order, so
     * this is not yet assigned while init calls initView; it is attached later, in requestList and
     * showSuccess.
     */
    private val mOnItemClickListener = object : LiveShopRankAdapter.OnItemClickListener {

        override fun onCountDownTimerFinish() {
            // Clears the gate so that requestList really refetches instead of returning early.
            isLoadSuccess = false
            requestList()
        }

        override fun onClickFollow(item: LiveShopRankItemInfo) {
            val thirdId = item.thirdId ?: ""
            val type = item.type ?: ""
            val uk = item.uk ?: ""
            // has_followed == 1 means the item is already followed, so this sends an unfollow; any
            // other value, including null, sends a follow. Null ids are passed as empty strings.
            val action = LiveAction.FollowAction.Follow(thirdId, uk, type, item.has_followed != 1)
            liveStore.dispatch(action)
            liveStore.dispatch(LiveUbcExtAction.ClickConsultRankWindow(if (item.has_followed != 1) "concern" else "unfollow"))
        }

        override fun onClickItem(item: LiveShopRankItemInfo) {
            // A room jump needs room_status 1 and a room_id other than "0"; otherwise the item
            // falls through to the user branch below.
            if (item.room_status == 1 && !TextUtils.equals("0", item.room_id)) {
                // 判断是否已经在直播间了
                val liveBean = liveStore.state.liveBean
                // Tapping the room you are already in only shows a toast; nothing is dispatched.
                if (liveBean != null && TextUtils.equals(liveBean.roomId, item.room_id)) {
                    ToastUtils.show(context.getString(R.string.liveshow_rank_list_already_in_live_room))
                    return
                }
                liveStore.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
                // Close the window and leave horizontal full screen before the jump, so that the
                // new room starts in portrait.
                if(liveStore.state.screen is Screen.HFull) {
                    liveStore.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                liveStore.dispatch(LiveUbcExtAction.ClickConsultRankWindow("photo"))
                MediaLivePluginLogger.getInstance()
                    .createLaunchInfo(item.room_id)
                MediaLivePluginLogger.getInstance()
                    .startLaunchInfoSigleLine(item.room_id, "consult_rank")
                liveStore.dispatch(LiveGoBackAction.LiveAddGoBackAction())
                liveStore.dispatch(LiveAction.LiveRankAction.LiveRankItemClick(item.room_id, System.currentTimeMillis(), "consult_rank"))
            } else if(!TextUtils.isEmpty(item.uid) && !TextUtils.isEmpty(item.user_name)) {
                liveStore.dispatch(LiveAction.FollowAction.Clicked(item.uid, item.user_name, true))

                liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(item.rank,
                    item.score.toDoubleOrNull()?.let { it1 -> NumberUtils.convertNumber(it1) },
                    "${mType}_${mScope}"
                ))
            }
        }

        override fun onBindItem(item: LiveShopRankItemInfo) {
        }

        override fun onClickUserItem(userInfo: LiveShopRankListModel) {
            val liveBean = liveStore.state.liveBean
            // The uid comes from the current room's anchor, not from userInfo, so with no liveBean
            // the uid is empty and nothing is dispatched.
            val uid = liveBean?.anchorUserInfo?.uid ?: ""

            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(userInfo.user_name)) {
                liveStore.dispatch(LiveAction.FollowAction.Clicked(uid, userInfo.user_name, false))
                liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(userInfo.rank,
                    userInfo.score.toString(),
                    "${mType}_${mScope}"))
            }
        }

        override fun onClickSeeGoods() {

        }

    }

    override fun render(state: LiveState) {
        // Only these action types are handled; any other state change leaves the view as it is.
        when(val action = state.action) {
            is LiveRankAction.LiveConsultRankListResultSuccess -> {
                showSuccess(action.liveRankListModel)
            }
            is LiveRankAction.LiveConsultRankListResultError -> {
                showErrorResult()
            }
            is LiveAction.FollowAction.Result -> {
                // Updates the follow state of the rows that match the followed uk, without
                // reloading the list.
                mAdapter.notifyItemChangedFollow(action.action.uk, action.action.isFollow)
            }
            is LiveAction.FollowAction.Error -> {
            }
            is LiveAction.LoginAction.Result -> {
                // A refetch happens only when the user is logged in and isClickGoLogin is set; in
                // every other case the flag is just reset.
                if (state.isLogin && isClickGoLogin) {
                    isLoadSuccess = false
                    requestList()
                } else {
                    isClickGoLogin = false
                }
            }

        }
    }

    override fun requestList() {
        // Attached on every call, even when the gate returns early, so the user view always has
        // the shared listener.
        mLiveRankUserView?.setOnItemClickListener(mOnItemClickListener)
        if (isLoadSuccess) {
            return
        }
        showLoading()
        // 网络请求
        val liveBean = liveStore.state.liveBean
        // With no liveBean the shimmer is already showing, but no request goes out, so it stays
        // until detach or a later result.
        if (liveBean != null) {
            val params = LiveRankParams.FetchConsultRankListInfoParams(liveBean.roomId)
            liveStore.dispatch(LiveAction.RequestAction(params))
        }
    }

    override fun getHelpUrl(): String {
        // Empty until a model arrives.
        return model?.rank_help ?: ""
    }

    // 刷新界面
    private fun showSuccess(model: LiveShopRankListModel) {
        // Stored before showEmpty runs, because showEmpty reads model.user_name.
        this.model = model
        hideLoading()
        mUserView.visibility = View.VISIBLE
        if (model.rankingList.size == 0) {
            // An empty list leaves isLoadSuccess false, so the next requestList fetches again.
            showEmpty()
        } else {
            isLoadSuccess = true
            hideError()
            mAdapter.setOnItemClickListener(mOnItemClickListener)
            val list = model.rankingList
            val head = LiveShopRankItemInfo.createHeadItem()
            // list is the model's own rankingList, not a copy, so the head row is added to the
            // model too; ten entries give eleven rows, with the head at index 0. Calling this
            // twice with the same model would add a second head.
            list.add(0, head)

            mAdapter.addListModel(model)
            mAdapter.addNew(list)
            mAdapter.setConsultLive(true)
        }
        // Runs for both empty and non-empty results, so the user header always reflects the latest
        // model.
        updateUserView(model)

        updateListener?.onUpdateUserItem(model)
    }

    fun updateUserView(userInfo: LiveShopRankListModel) {
        mLiveRankUserView?.setData(userInfo)
    }

    override fun getRootView(): View {
        return mRootView
    }

    override fun onDetachedFromWindow() {
        // Stops the shimmer animation when the view leaves the window, even while a request is
        // still pending.
        hideLoading()
        super.onDetachedFromWindow()
    }

    private fun showErrorResult() {
        hideLoading()
        showError()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundColor(mRootView, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc60)
    }

    fun showLoading() {
        mLoadingLayout.visibility = View.VISIBLE
        mLoadingView.startShimmerAnimation()
    }

    private fun hideLoading() {
        mLoadingLayout.visibility = View.GONE
        mLoadingView.stopShimmerAnimation()
    }

    private fun showError() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)
    }

    private fun showEmpty() {
        mNetworkErrorView.visibility = View.VISIBLE
        // The empty state uses a themed drawable and hides the reload button, unlike showError.
        mNetworkErrorView.setIcon(SkinUtils.getDrawable(context.resources, R.drawable.pic_live_empty04))
        // LIVE_ANCHOR_RANK selects the anchor text; any other mType gets the user text.
        if (mType == LIVE_ANCHOR_RANK) {
            mNetworkErrorView.setTitle(R.string.liveshow_rank_anchor_empty_view_text)
        } else {
            mNetworkErrorView.setTitle(R.string.liveshow_rank_user_empty_view_text)
        }
        mNetworkErrorView.setButtonTextVisible(View.GONE)

        // The user header is hidden only when there is no user name to show.
        if (TextUtils.isEmpty(model?.user_name)) {
            mUserView.visibility = View.GONE
        }
    }

    private fun hideError() {
        mNetworkErrorView.visibility = View.GONE
    }

    interface OnUpdateListener {
        fun onUpdateUserItem(userInfo: LiveShopRankListModel)
    }

    override fun onDestroy() {
        // Passes the teardown on to the adapter; this view holds no other resources that need
        // release.
        mAdapter.onDestroy()
    }

    override fun getRankType(): Int {
        // Returns 2 whatever mType is.
        return 2
    }
}

/*
 * Shows a live room's shop ranking list, pinned user row, loading shimmer and error or empty
 * state, all driven through a LiveStore. requestList dispatches a fetch keyed by the current room
 * id, and render reacts to the store's result actions by filling the adapter, showing the empty
 * view or showing a retry view. A single listener object is shared by the adapter and the user
 * row. It turns clicks into store actions for navigation, following and logging, and re-requests
 * the list when the adapter's countdown finishes. The last successful result is kept in model,
 * which getHelpUrl and the empty state read.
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
 * mType and mScope are joined as "type_scope" in the author-window data sent on clicks, and an
 * mType of 1 also picks the anchor wording for the empty view.
 */
class LiveShopRankListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, val mType: Int, val mScope: String,
    val liveStore: LiveStore, val updateListener: OnUpdateListener?

) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState>, LiveRankViewStrategy {


    private var mRootView: View
    private var mLoadingLayout: View
    private lateinit var mLoadingView: BdShimmerView
    private lateinit var mAdapter: LiveShopRankAdapter
    private lateinit var mRecyclerView: LoadRecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mNetworkErrorView: NetworkErrorView
    /**
     * Nullable, but init always assigns it, so the safe calls below never skip in practice.
     */
    private var mLiveRankUserView: LiveShopRankUserView? = null
    private lateinit var mUserView: ViewGroup

    interface OnUpdateListener {
        fun onUpdateUserItem(userInfo: LiveShopRankListModel)
    }

    /**
     * Read only when a login result arrives; it is cleared whenever that login does not lead to a
     * re-request.
     */
    private var isClickGoLogin = false
    /**
     * Set true once a non-empty list is shown, and cleared before each re-request made after a
     * login or a finished countdown.
     */
    private var isLoadSuccess = false
    /**
     * Holds the last successful result and stays null until the first one, so getHelpUrl returns
     * "" before then.
     */
    private var model: LiveShopRankListModel? = null
    override fun getRankType(): Int = 2

    companion object {
        /**
         * LIVE_ANCHOR_RANK has the same value that showEmpty compares mType against.
         */
        const val LIVE_ANCHOR_RANK = 1
        const val LIVE_USER_RANK = 2

        const val RANK_HOUR = "hour"
        const val RANK_DAY = "day"
        const val RANK_WEEK = "week"
        const val RANK_ROOM = "room"
    }

    /**
     * Kotlin runs initializers in declaration order, so mOnItemClickListener is still unset while
     * this block runs; nothing here may request the list or use that listener.
     */
    init {
        // inflate with this as the root attaches the layout and returns this view, so mRootView is
        // the view itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_rank_list_view, this)
        mLoadingLayout = mRootView.findViewById(R.id.live_rank_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_rank_list_loading_view)
        mLoadingView.setType(1)

        mRecyclerView = mRootView.findViewById(R.id.live_rank_recycler_view)
        mLayoutManager = LinearLayoutManager(getContext())
        mRecyclerView.setLayoutManager(mLayoutManager)
        mNetworkErrorView = mRootView.findViewById(R.id.live_rank_list_error_view)
        // Retry restores the shimmer and hides the error before fetching again; the outcome comes
        // back through render.
        mNetworkErrorView.setReloadClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                showLoading()
                hideError()
                requestList()
            }
        })
        mUserView = mRootView.findViewById(R.id.live_rank_list_user_view)
        mLiveRankUserView = LiveShopRankUserView(context, store = liveStore)
        // Clearing first keeps exactly one user row even if the container already had children.
        mUserView.removeAllViews()
        mUserView.addView(mLiveRankUserView)
        mUserView.setVisibility(View.VISIBLE)
        mAdapter = LiveShopRankAdapter(context)
        mRecyclerView.setAdapter(mAdapter)
        updateUI()
    }

    /**
     * The root, loading and error layers get the same skin color so they look alike when one
     * covers another.
     */
    private fun updateUI() {
        SkinUtils.setBackgroundColor(mRootView, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc60)
    }

    /**
     * Any action not matched below leaves the view unchanged; a follow result updates the matching
     * row by uk.
     */
    override fun render(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveRankAction.LiveShopRankListResultSuccess -> showSuccess(action.liveRankListModel)
            is LiveRankAction.LiveShopRankListResultError -> showErrorResult()
            is LiveAction.FollowAction.Result -> {
                val uk = (state.action as LiveAction.FollowAction.Result).action.uk
                mAdapter.notifyItemChangedFollow(
                    uk,
                    (state.action as LiveAction.FollowAction.Result).action.isFollow
                )
            }
            is LiveAction.FollowAction.Error -> {
            }
            is LiveAction.LoginAction.Result -> {
                // Refetch only if the user is now logged in and the login flag was set. Otherwise
                // the flag is cleared so a later unrelated login does not trigger a reload.
                if (state.isLogin && isClickGoLogin) {
                    isLoadSuccess = false
                    requestList()
                } else {
                    isClickGoLogin = false
                }
            }
        }
    }

    /**
     * The listener is attached to the user row here rather than in init. When the state has no
     * liveBean, nothing is dispatched and the loading or error view stays as it was.
     */
    override fun requestList() {
        mLiveRankUserView?.setOnItemClickListener(mOnItemClickListener)
        val liveBean = liveStore.getState().liveBean
        if (liveBean != null) {
            val roomId = liveBean.roomId
            val fetchShopRankListInfoParams = LiveRankParams.FetchShopRankListInfoParams(roomId)
            liveStore.dispatch(LiveAction.RequestAction(fetchShopRankListInfoParams))
        }
    }

    override fun getHelpUrl(): String {
        return if (model != null) model!!.rank_help else ""
    }

    /**
     * Hides the shimmer in all cases and fills the list only when rankingList is non-empty. The
     * user row and updateListener get the model even when the list is empty.
     */
    private fun showSuccess(model: LiveShopRankListModel) {
        this.model = model
        hideLoading()
        mUserView.setVisibility(View.VISIBLE)
        if (model.rankingList.size != 0) {
            isLoadSuccess = true
            hideError()
            mAdapter.setOnItemClickListener(mOnItemClickListener)
            val models = model.rankingList
            // The head item is inserted into the model's own list, so model.rankingList holds it
            // afterwards. For example, 3 ranked entries reach the adapter as 4, with the head at
            // index 0.
            models.add(0, LiveShopRankItemInfo.createHeadItem())
            mAdapter.addListModel(model)
            mAdapter.addNew(models)
        } else {
            showEmpty()
        }
        updateUserView(model)
        if (updateListener != null) {
            updateListener.onUpdateUserItem(model)
        }
    }

    /**
     * Public so a caller can refresh the pinned row; a null model is passed straight to the row.
     */
    fun updateUserView(userInfo: LiveShopRankListModel?) {
        mLiveRankUserView?.setData(userInfo)
    }

    /**
     * Shared by the adapter and the user row, so every click path below dispatches into the same
     * store.
     */
    private val mOnItemClickListener = object : LiveShopRankAdapter.OnItemClickListener {
        override fun onClickItem(item: LiveShopRankItemInfo) {
            liveStore.dispatch(
                LiveUbcExtAction.ClickShoppingRankWindow(
                    2, item, "head"
                )
            )
            // When room_status is 1 and the item has a real room id, the click navigates to that
            // room; otherwise it opens the author's follow window.
            if (item.room_status == 1 && !TextUtils.equals("0", item.room_id)) {
                val itemRoomId = item.room_id
                val liveBean = liveStore.getState().liveBean
                // Clicking the room already being watched only shows a toast and does not
                // navigate.
                if (liveBean != null && TextUtils.equals(liveBean.roomId, itemRoomId)) {
                    ToastUtils.show(context.getString(R.string.liveshow_rank_list_already_in_live_room))
                    return
                }
                // Navigation order: close the rank window, leave horizontal full screen, start
                // launch logging, then push a go-back entry before the item click carries the
                // target room and a timestamp.
                liveStore.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
                if (liveStore.getState().screen is Screen.HFull) {
                    liveStore.dispatch(LiveAction.LayoutAction.forcePortrait)
                }
                MediaLivePluginLogger.getInstance().createLaunchInfo(item.room_id)
                MediaLivePluginLogger.getInstance().startLaunchInfoSigleLine(item.room_id, "shop_rank")
                liveStore.dispatch(LiveGoBackAction.LiveAddGoBackAction());
                liveStore.dispatch(
                    LiveAction.LiveRankAction.LiveRankItemClick(
                        itemRoomId,
                        System.currentTimeMillis(), "shop_rank"
                    )
                )
            } else {
                // Both the uid and the user_name must be present, otherwise the click is ignored.
                if (TextUtils.isEmpty(item.uid)) {
                    return
                }
                if (TextUtils.isEmpty(item.user_name)) {
                    return
                }
                val followAction = LiveAction.FollowAction.Clicked(item.uid, item.user_name, true)
                liveStore.dispatch(followAction)
                liveStore.dispatch(
                    LiveAction.LiveRankAction.TransmitAuthorWindowData(
                        item.rank,
                        item.score.toDoubleOrNull()?.let {
                            NumberUtils.convertNumber(it)
                        },
                        "${mType}_${mScope}"
                    )
                )
            }
        }

        // Mirrors the item branch for the pinned row, but passes false in the follow click and
        // sends the raw score text without numeric formatting.
        override fun onClickUserItem(userInfo: LiveShopRankListModel) {
            liveStore.dispatch(
                LiveUbcExtAction.ClickShoppingRankWindow(
                    2, null, "head"
                )
            )
            val uid = userInfo.uid
            if (TextUtils.isEmpty(uid)) {
                return
            }
            if (TextUtils.isEmpty(userInfo.user_name)) {
                return
            }
            val followAction = LiveAction.FollowAction.Clicked(uid, userInfo.user_name, false)
            liveStore.dispatch(followAction)
            liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(userInfo.rank, userInfo.score.toString(), "${mType}_${mScope}"))

        }

        override fun onBindItem(item: LiveShopRankItemInfo) {

        }

        // When the adapter's countdown ends, the list is fetched again so the ranking refreshes
        // without user action.
        override fun onCountDownTimerFinish() {
            isLoadSuccess = false
            requestList()
        }

        // Closes the rank window before logging and opening the shop panel.
        override fun onClickSeeGoods() {
            liveStore.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
            liveStore.dispatch(LiveUbcExtAction.ClickShoppingRankWindow(2, null, "lookgood"))
            liveStore.dispatch(LiveAction.BottomBarAction.ShopActionClicked())
        }

        // Toggles the follow state: has_followed of 1 dispatches false, and any other value
        // dispatches true. Missing ids are sent as empty strings.
        override fun onClickFollow(item: LiveShopRankItemInfo) {
            val contentId = item.thirdId ?: ""
            val contentType = item.type ?: ""
            val uk = item.uk ?: ""
            var hasFollow = item.has_followed == 1 // 1 : has_followed
            hasFollow = !hasFollow

            liveStore.dispatch(LiveAction.FollowAction.Follow(contentId, uk, contentType, hasFollow))
        }
    }

    /**
     * This returns the inflated layout, which is this view itself.
     */
    override fun getRootView(): View {
        return mRootView
    }

    /**
     * Stops the shimmer animation so it does not keep running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
    }

    private fun showErrorResult() {
        hideLoading()
        showError()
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
     * The network-error variant shows the reload button, unlike the empty variant, which hides it.
     */
    private fun showError() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)

    }

    /**
     * showSuccess sets model before calling this, so the user_name check reads the current result
     * and hides the pinned row when there is no name to show.
     */
    private fun showEmpty() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(SkinUtils.getDrawable(context.getResources(), R.drawable.pic_live_empty04))
        if (mType == 1) {
            mNetworkErrorView.setTitle(R.string.liveshow_rank_anchor_empty_view_text)
        } else {
            mNetworkErrorView.setTitle(R.string.liveshow_rank_user_empty_view_text)
        }
        mNetworkErrorView.setButtonTextVisible(View.GONE)
        if (TextUtils.isEmpty(model?.user_name)) {
            mUserView.setVisibility(View.GONE)
        }
    }

    private fun hideError() {
        mNetworkErrorView.setVisibility(View.GONE)
    }

    /**
     * Only the adapter is released here; the store and views are left to the caller's lifecycle.
     */
    override fun onDestroy() {
        mAdapter.onDestroy()
    }
}

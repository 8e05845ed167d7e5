/*
 * Shows one ranking list for a fixed type and scope pair inside the live room. requestList
 * dispatches a fetch through liveStore, and render later picks out the matching success or error
 * action. Depending on the result, it switches between the shimmer loading layout, the error or
 * empty view, and the recycler list plus the current user's row. Clicks on list rows and on the
 * user row go through one shared listener. That listener dispatches logging, follow, gift and
 * room-switch actions. A login started from the support button is remembered in isClickGoLogin, so
 * the login result can trigger a fresh request.
 */
package com.baidu.searchbox.live.rank.view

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
import com.baidu.searchbox.live.rank.adapter.LiveRankAdapter
import com.baidu.searchbox.live.rank.data.LiveRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveRankListModel
import com.baidu.searchbox.live.rank.data.LiveRankParams
import com.baidu.searchbox.live.rank.data.LiveRankUserInfo
import com.baidu.searchbox.live.rank.shop.LiveRankViewStrategy
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

/**
 * mType is compared with LIVE_ANCHOR_RANK, and together with mScope it forms the key
 * "${mType}_$mScope". For example, type 1 with scope "hour" gives "1_hour". That key filters store
 * results and is handed to the adapter and the user row.
 */
class LiveRankListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val mType: Int,
    val mScope: String,
    val liveStore: LiveStore,
    val updateListener: OnUpdateListener?
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState>, LiveRankViewStrategy {

    /**
     * Set only when the support button needs login, and cleared by the next login result in
     * render, whether or not login succeeded.
     */
    private var isClickGoLogin = false
    private lateinit var mRootView: View
    private lateinit var mLoadingLayout: View
    private lateinit var mLoadingView: BdShimmerView
    private lateinit var mRecyclerView: LoadRecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: LiveRankAdapter
    private lateinit var mNetworkErrorView: NetworkErrorView
    private lateinit var mUserView: ViewGroup
    private var mLiveRankUserView: LiveRankUserView? = null
    /**
     * Holds the last successful result so getHelpUrl can read its rule text; it stays null until
     * the first success.
     */
    private var model: LiveRankListModel? = null
    /**
     * Set true only when a non-empty list is shown, and cleared before each request made from the
     * countdown or the login flow.
     */
    private var isLoadSuccess = false


    /**
     * Kotlin runs initializers in declaration order, so this runs before mOnItemClickListener
     * below is assigned. initView therefore must not touch that listener; it is attached later in
     * requestList and showSuccess.
     */
    init {
        initView()
    }

    /**
     * Shared by the adapter and the user row, so every click path ends in dispatches to the same
     * liveStore.
     */
    private val mOnItemClickListener = object : LiveRankAdapter.OnItemClickListener {
        override fun onClickItem(item: LiveRankItemInfo) {
            // A click is logged first, before any of the early returns below, so it is recorded
            // even when nothing else happens.
            if (mType == LIVE_ANCHOR_RANK) {
                liveStore.dispatch(
                    LiveUbcExtAction.ClickAnchorRankWindow(
                        LIVE_ANCHOR_RANK,
                        item,
                        "head"
                    )
                )
            } else {
                liveStore.dispatch(LiveUbcExtAction.ClickUserRankWindow(item, "head"))
            }
            // A nonzero room_status or a room id of "0" takes the follow-card path and returns.
            // Otherwise control falls through to switching rooms.
            if (item.room_status != 0 || TextUtils.equals("0", item.room_id)) {
                if (TextUtils.isEmpty(item.uk)) {
                    return
                }
                // A null uid becomes the empty string. Unlike onClickUserItem, this path does not
                // reject an empty uid; it only requires uk and user_name.
                var uid = AccountManager.getUid(item.uk)?: ""
                if (TextUtils.isEmpty(item.user_name)) {
                    return
                }
                // isAnchor is true only for the key "1_hour". Type 1 with scope "day" gives
                // "1_day", which takes the isAnchor = false branch.
                if (TextUtils.equals(
                        "$mType" + "_" + mScope,
                        "$LIVE_ANCHOR_RANK" + "_" + RANK_HOUR
                    )
                ) {
                    liveStore.dispatch(
                        LiveAction.FollowAction.Clicked(
                            id = uid,
                            name = item.user_name,
                            isAnchor = true
                        )
                    )
                } else {
                    liveStore.dispatch(
                        LiveAction.FollowAction.Clicked(
                            id = uid,
                            name = item.user_name,
                            isAnchor = false
                        )
                    )
                }
                // A score that does not parse as a number is passed on as null rather than
                // failing.
                liveStore.dispatch(
                    LiveAction.LiveRankAction.TransmitAuthorWindowData(
                        item.rank,
                        item.score.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) },
                        "$mType" + "_" + mScope
                    )
                )
                return
            }
            // Clicking the room already being watched only shows a toast; no window closing or
            // navigation happens.
            val liveBean = liveStore.state.liveBean
            if (liveBean != null && TextUtils.equals(liveBean.roomId, item.room_id)) {
                val string = context.getString(R.string.liveshow_rank_list_already_in_live_room)
                ToastUtils.show(string)
                return
            }
            // The rank window is closed first, and full horizontal screens are forced back to
            // portrait. Then launch logging starts for the target room, a go-back entry is added,
            // and the room switch is dispatched with the click time.
            liveStore.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
            if (liveStore.state.screen is Screen.HFull) {
                liveStore.dispatch(LiveAction.LayoutAction.forcePortrait)
            }
            MediaLivePluginLogger.getInstance().createLaunchInfo(item.room_id)
            MediaLivePluginLogger.getInstance()
                .startLaunchInfoSigleLine(item.room_id, "rank_list")
            liveStore.dispatch(LiveGoBackAction.LiveAddGoBackAction())
            liveStore.dispatch(
                LiveAction.LiveRankAction.LiveRankItemClick(
                    item.room_id,
                    System.currentTimeMillis(),
                    "rank_list"
                )
            )
        }

        // Handles the current user's own row. The empty-uid check here stops both dispatches, and
        // the follow card always opens with isAnchor false.
        override fun onClickUserItem(userInfo: LiveRankUserInfo) {
            if (mType == LIVE_ANCHOR_RANK) {
                liveStore.dispatch(LiveUbcExtAction.ClickAnchorRankWindow(
                    LIVE_ANCHOR_RANK,
                    null,
                    "head"
                ))
            } else {
                liveStore.dispatch(LiveUbcExtAction.ClickUserRankWindow(null, "head"))

            }
            var uid = AccountManager.getUid(userInfo.uk)?: ""
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(userInfo.user_name)) {
                return
            }
            liveStore.dispatch(
                LiveAction.FollowAction.Clicked(
                    uid,
                    userInfo.user_name,
                    false
                )
            )
            liveStore.dispatch(
                LiveAction.LiveRankAction.TransmitAuthorWindowData(
                    userInfo.rank,
                    userInfo.score.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) },
                    "$mType" + "_" + mScope
                )
            )
        }

        override fun onBindItem(item: LiveRankItemInfo) {
        }

        // When the adapter's countdown finishes, the list is fetched again; the new result arrives
        // through render.
        override fun onCountDownTimerFinish() {
            isLoadSuccess = false
            requestList()
        }

        // Without needLogin, the window is closed only for a logged-in user, but the gift panel
        // and the score init are dispatched in both cases. With needLogin, only the flag and a
        // login action are dispatched.
        override fun onClickSupportTa(needLogin: Boolean) {
            if (!needLogin) {
                if (AccountManager.isLogin()) {
                    liveStore.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
                }
                if (mType == LIVE_ANCHOR_RANK) {
                    liveStore.dispatch(
                        LiveUbcExtAction.ClickAnchorRankWindow(
                            LIVE_ANCHOR_RANK,
                            null,
                            "send_gift"
                        )
                    )
                } else {
                    liveStore.dispatch(LiveUbcExtAction.ClickUserRankWindow(null, "send_gift"))
                }
                liveStore.dispatch(LiveAction.LiveRankAction.ShowGiftPanel)
                liveStore.dispatch(LiveAction.TScoreAction.TDouInit)
            } else {
                isClickGoLogin = true
                liveStore.dispatch(object : LiveAction.Login {

                })
            }
        }
    }

    /**
     * Builds the view tree once from the layout. Only background colours are applied at this
     * point; no data is requested here.
     */
    private fun initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.liveshow_rank_list_view, this)
        mLoadingLayout = mRootView.findViewById(R.id.live_rank_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_rank_list_loading_view)
        mLoadingView.setType(1)
        mRecyclerView = mRootView.findViewById(R.id.live_rank_recycler_view)
        mLayoutManager = LinearLayoutManager(getContext())
        mRecyclerView.setLayoutManager(mLayoutManager)
        mNetworkErrorView = mRootView.findViewById(R.id.live_rank_list_error_view)
        mNetworkErrorView.setReloadClickListener(object : View.OnClickListener {
            // Retry shows the shimmer, hides the error view and fetches again; showErrorResult or
            // showSuccess hides the shimmer once the result arrives.
            override fun onClick(view: View?) {
                showLoading()
                hideError()
                requestList()
            }
        })
        mUserView = mRootView.findViewById(R.id.live_rank_list_user_view) as ViewGroup
        // The user row gets the same type and scope key as the adapter, and replaces anything
        // already in the container.
        mLiveRankUserView = LiveRankUserView(context, null, 0, "$mType" + "_" + mScope, liveStore)
        mUserView.removeAllViews()
        mUserView.addView(mLiveRankUserView)
        mUserView.visibility = View.VISIBLE
        mAdapter = LiveRankAdapter(context, "${mType}_$mScope")
        mRecyclerView.setAdapter(mAdapter)
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundColor(mRootView, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc60)
    }

    /**
     * Returns the empty string until a successful result has been stored.
     */
    override fun getHelpUrl(): String {
        return model?.hourRule ?: ""
    }

    /**
     * The user-row listener is attached on every call. With no liveBean in the state, nothing is
     * dispatched, so no result action follows. A missing anchor uk is sent as an empty string.
     */
    override fun requestList() {
        mLiveRankUserView?.setOnItemClickListener(mOnItemClickListener)
        var liveBean = liveStore.state.liveBean
        if (liveBean != null) {
            var roomId = liveBean.roomId
            var anchorUk = liveBean.anchorUserInfo?.uk?: ""
            liveStore.dispatch(
                LiveAction.RequestAction(
                    LiveRankParams.FetchRankListInfoParams(
                        mType,
                        mScope,
                        roomId,
                        anchorUk
                    )
                )
            )
        }
    }

    override fun render(state: LiveState) {
        val action = state.action
        // Several instances can share one store, so each result is applied only when its type and
        // scope match this view's key.
        if (action is LiveRankAction.LiveRankListResultSuccess) {
            if (TextUtils.equals(
                    "$mType" + "_" + mScope,
                    "${action.type}" + "_" + action.scope
                )
            ) {
                showSuccess(action.liveRankListModel)
            }
        } else if (action is LiveRankAction.LiveRankListResultError) {
            if (TextUtils.equals(
                    "$mType" + "_" + mScope,
                    "${action.type}" + "_" + action.scope
                )
            ) {
                showErrorResult()
            }
        } else if (action is LiveAction.LoginAction.Result) {
            if (state.isLogin && isClickGoLogin) {
                isClickGoLogin = false
                isLoadSuccess = false
                requestList()
            } else {
                isClickGoLogin = false
            }
        }
    }

    override fun getRootView(): View = mRootView

    /**
     * The user container is made visible before the list is checked. It may be hidden again below
     * if the result carries no user.
     */
    private fun showSuccess(model: LiveRankListModel) {
        this.model = model
        mUserView.visibility = View.VISIBLE
        hideLoading()
        // An empty list shows the empty view. In that case the adapter is not touched and
        // isLoadSuccess is not set.
        if (model.rankingList.size == 0) {
            showEmpty()
        } else {
            isLoadSuccess = true
            hideError()
            mAdapter.setOnItemClickListener(mOnItemClickListener)
            val rankingList = model.rankingList
            // This inserts a head item into the model's own list, so ten ranks become eleven
            // entries with the head first. The stored model sees the same list.
            rankingList.add(0, LiveRankItemInfo.createHeadItem())
            mAdapter.addListModel(model)
            mAdapter.addNew(rankingList)
        }
        // A present user updates the row and notifies updateListener. Otherwise the whole user
        // container is hidden.
        val user = model.user
        if (user != null) {
            updateUserView(user)
            updateListener?.onUpdateUserItem(user)
        } else {
            mUserView.visibility = View.GONE
        }
    }

    fun updateUserView(userInfo: LiveRankUserInfo?) {
        mLiveRankUserView?.setData(userInfo)
    }

    interface OnUpdateListener {
        fun onUpdateUserItem(userInfo: LiveRankUserInfo)
    }

    /**
     * Stops the shimmer animation when the view leaves the window, so it does not keep running
     * while detached.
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
     * Network-failure variant: the view shows a reload button, whose click listener was set in
     * initView.
     */
    private fun showError() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)
    }

    /**
     * Empty-result variant: the view hides the button, and the title depends on whether this is
     * the anchor list.
     */
    private fun showEmpty() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(
            SkinUtils.getDrawable(
                context.resources,
                R.drawable.pic_live_empty04
            )
        )
        if (mType == LIVE_ANCHOR_RANK) {
            mNetworkErrorView.setTitle(R.string.liveshow_rank_anchor_empty_view_text)
        } else {
            mNetworkErrorView.setTitle(R.string.liveshow_rank_user_empty_view_text)
        }
        mNetworkErrorView.setButtonTextVisible(View.GONE)
    }

    private fun hideError() {
        mNetworkErrorView.visibility = View.GONE
    }

    /**
     * Only the adapter is released; the view's own listeners are left as they are.
     */
    override fun onDestroy() {
        mAdapter.onDestroy()
    }

    /**
     * Returns LIVE_ANCHOR_RANK for every instance, whatever mType holds.
     */
    override fun getRankType(): Int {
        return LIVE_ANCHOR_RANK
    }


    /**
     * The scope strings are combined with the numeric types 1 and 2 to form the keys used for
     * filtering, such as "2_week".
     */
    companion object {
        const val RANK_DAY = "day"
        const val RANK_HOUR = "hour"
        const val RANK_WEEK = "week"
        const val RANK_ROOM = "room"
        const val RANK_CONSULT = "consult"
        const val LIVE_USER_RANK = 2
        const val LIVE_ANCHOR_RANK = 1
    }
}

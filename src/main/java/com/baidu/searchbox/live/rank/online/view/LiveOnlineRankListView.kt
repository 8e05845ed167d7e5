/*
 * Shows the online audience ranking for a live room: a shimmer loading layer, a recycler list, a
 * shared error/empty view and a pinned row for the current user. requestList dispatches a fetch
 * through the LiveStore, and the result comes back through render as a state action that routes to
 * showSuccess or showErrorResult. The list adapter and the pinned row share one click listener,
 * which dispatches follow, rank-window and gift actions to the store. isLoadSuccess blocks repeat
 * fetches once a non-empty list has loaded, and isClickGoLogin lets a login result reload the list
 * only when that login started from the support button.
 */
package com.baidu.searchbox.live.rank.online.view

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
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.rank.LiveRankAction
import com.baidu.searchbox.live.rank.adapter.LiveOnlineRankAdapter
import com.baidu.searchbox.live.rank.data.LiveOnlineRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveOnlineRankListModel
import com.baidu.searchbox.live.rank.data.LiveOnlineRankUserInfo
import com.baidu.searchbox.live.rank.data.LiveRankParams
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import kotlin.jvm.JvmOverloads

/**
 * liveStore comes after the defaulted parameters, so Kotlin callers must name it or pass every
 * argument.
 */
class LiveOnlineRankListView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0,
                                                       val liveStore: LiveStore) :
        LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var mRootView: View
    private lateinit var mLoadingLayout: View
    private lateinit var mLoadingView: BdShimmerView

    private lateinit var mRecyclerView: LoadRecyclerView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: LiveOnlineRankAdapter
    private lateinit var mNetworkErrorView: NetworkErrorView
    private lateinit var mUserView: ViewGroup
    private var mLiveRankUserView: LiveOnlineRankUserView? = null
    /**
     * Becomes true only when a non-empty list arrives, and becomes false again only after a login
     * result that reloads the list.
     */
    private var isLoadSuccess = false
    /**
     * Becomes true when the support button needs a login, so the next logged-in result reloads the
     * list.
     */
    private var isClickGoLogin = false

    private val mOnItemClickListener = object : LiveOnlineRankAdapter.OnItemClickListener {
        override fun onClickItem(item: LiveOnlineRankItemInfo) {
            liveStore?.dispatch(LiveUbcExtAction.ClickOnlineRankWindow("head"))
            // When the room protects user info, tapping anyone but yourself shows a toast and
            // returns before any follow or rank-window dispatch; tapping your own entry still goes
            // through.
            liveStore.state.liveBean?.apply {
                if (isSwitchUserProtect && !LiveUtils.isSelfByUid(item.uid)) {
                    ToastUtils.show(com.baidu.searchbox.live.sdk.R.string.liveshow_user_info_has_protected)
                    return
                }
            }

            // Both uid and name must be non-empty, otherwise only the click tracking above is
            // dispatched.
            if (!TextUtils.isEmpty(item.uid) && !TextUtils.isEmpty(item.name)) {
                liveStore.dispatch(LiveAction.FollowAction.Clicked(item.uid, item.name, false))
                // Consult rooms tag the window data with "online_consult" and other rooms with an
                // empty tag; a score that does not parse as a double is passed on as null instead
                // of a converted number.
                if (liveStore.state.liveBean?.isConsultLive() == true){
                    liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(
                        item.rank, item.score.toDoubleOrNull()?.let {
                        NumberUtils.convertNumber(
                            it
                        )
                    },"online_consult"))
                }else{
                    liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(
                        item.rank, item.score.toDoubleOrNull()?.let {
                        NumberUtils.convertNumber(
                            it
                        )
                    },""))
                }
            }
        }

        // Handles the pinned current-user row the same way as a list entry, but without the
        // protection check.
        override fun onClickUserItem(userInfo: LiveOnlineRankUserInfo) {
            liveStore?.dispatch(LiveUbcExtAction.ClickOnlineRankWindow("head"))

            if (!TextUtils.isEmpty(userInfo.uid) && !TextUtils.isEmpty(userInfo.userName)) {
                liveStore.dispatch(LiveAction.FollowAction.Clicked(userInfo.uid, userInfo.userName, false))
                if (liveStore.state.liveBean?.isConsultLive() == true){
                    liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(
                        userInfo.rank, userInfo.score.toDoubleOrNull()?.let {
                        NumberUtils.convertNumber(
                            it
                        )
                    },"online_consult"))
                }else{
                    liveStore.dispatch(LiveAction.LiveRankAction.TransmitAuthorWindowData(
                        userInfo.rank, userInfo.score.toDoubleOrNull()?.let {
                        NumberUtils.convertNumber(
                            it
                        )
                    },""))
                }
            }
        }

        // Without a login requirement, a logged-in user's rank window is closed first, then the
        // gift click is tracked, the gift panel opened and TDouInit dispatched; otherwise an
        // anonymous Login action is sent and the login result is handled in render.
        override fun onClickSupportTa(needLogin: Boolean) {
            if (!needLogin) {
                //登录后
                if (AccountManager.isLogin()) {
                    liveStore.dispatch(LiveAction.LiveRankAction.CloseRankWindow)
                }
                liveStore?.dispatch(LiveUbcExtAction.ClickOnlineRankWindow("send_gift"))
                liveStore.dispatch(LiveAction.LiveRankAction.ShowGiftPanel)
                liveStore.dispatch(LiveAction.TScoreAction.TDouInit)
            } else {
                isClickGoLogin = true
                liveStore.dispatch(object : LiveAction.Login {

                })
            }
        }

        // Intentionally empty; binding needs no extra work here.
        override fun onBindItem(item: LiveOnlineRankItemInfo) {

        }
    }

    init {
        initView()
    }

    /**
     * Runs from init, so every lateinit view is assigned before render or requestList can touch
     * it.
     */
    private fun initView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_rank_list_view, this)

        mLoadingLayout = mRootView.findViewById(R.id.live_rank_list_loading_layout)

        mLoadingView = mRootView.findViewById(R.id.live_rank_list_loading_view)
        mLoadingView.setType(1)

        mRecyclerView = mRootView.findViewById(R.id.live_rank_recycler_view)
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.layoutManager = mLayoutManager
        // Converts 5dp to pixels and uses it as left and right padding, leaving top and bottom at
        // zero.
        DeviceUtil.ScreenInfo.dp2px(context, 5f).also {
            mRecyclerView.setPadding(it, 0, it, 0)
        }

        mNetworkErrorView = mRootView.findViewById(R.id.live_rank_list_error_view)
        // The reload path shows the shimmer and hides the error first, so the user sees progress
        // before the new request is dispatched.
        mNetworkErrorView.setReloadClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showLoading()
                hideError()
                requestList()
            }
        })

        mUserView = mRootView.findViewById(R.id.live_rank_list_user_view)
        // The container is cleared before the user row is added, so it only ever holds this single
        // row.
        mLiveRankUserView = LiveOnlineRankUserView(context, mStore = liveStore).also {
            mUserView.removeAllViews()
            mUserView.addView(it)
            mUserView.visibility = View.VISIBLE
        }

        mAdapter = LiveOnlineRankAdapter(liveStore, context).also {
            // The protection flag is read from liveBean once at construction and is false when
            // there is no liveBean.
            it.isUserInfoProtectedEnable = it.liveStore.state.liveBean?.isSwitchUserProtect ?: false
        }
        mRecyclerView.adapter = mAdapter
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundColor(mRootView, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc60)
        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc60)
    }

    /**
     * States without an action are ignored; only the four action types below change this view.
     */
    override fun render(state: LiveState) {
        val action = state.action ?: return
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                mLiveRankUserView?.updateUi()
            }
            is LiveRankAction.LiveOnlineRankListResultSuccess -> {
                showSuccess(action.liveRankListModel)
            }
            is LiveRankAction.LiveOnlineRankListResultError -> {
                showErrorResult()
            }
            is LiveAction.LoginAction.Result -> {
                // Clearing isLoadSuccess forces requestList to fetch again, so the list reflects
                // the newly logged-in user; any other login result just drops the pending flag.
                if (state.isLogin && isClickGoLogin) {
                    isLoadSuccess = false
                    requestList()
                } else {
                    isClickGoLogin = false
                }
            }
            else -> return
        }
    }

    /**
     * The listener is attached to the user row on every call, even when the cached list makes the
     * method return early without showing loading.
     */
    fun requestList() {
        mLiveRankUserView?.setOnItemClickListener(mOnItemClickListener)
        if (isLoadSuccess) {
            return
        }
        // If liveBean is null, loading is shown but no request is dispatched, so the shimmer stays
        // until some result action hides it.
        showLoading()
        liveStore.state.liveBean?.run {
            // A missing anchor uid is sent as an empty string instead of skipping the request.
            LiveRankParams.FetchOnlineRankListInfoParams(this.roomId, this.anchorUserInfo?.uid ?: "").also {
                liveStore.dispatch(LiveAction.RequestAction(it))
            }
        }
    }

    private fun showSuccess(model: LiveOnlineRankListModel) {
        hideLoading()
        // An empty list shows the empty view and leaves isLoadSuccess false, so the next
        // requestList fetches again.
        if (model.rankingList.size == 0) {
            showEmpty()
        } else {
            isLoadSuccess = true
            hideError()
            mAdapter.setOnItemClickListener(mOnItemClickListener)
            // A head item is inserted at index 0 of the model's own list before it is handed to
            // the adapter, so 3 ranked entries become 4 rows with the head first.
            mAdapter.addNew(model.rankingList.apply {
                add(0, LiveOnlineRankItemInfo.createHeadItem())
            })
        }
        // The user row is refreshed whether or not the ranking list was empty.
        if (model.user != null) {
            updateUserView(model.user!!)
        }
    }

    private fun updateUserView(userInfo: LiveOnlineRankUserInfo) {
        mLiveRankUserView?.setData(userInfo)
    }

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

    /**
     * Hides the loading layer before showing the error, so the two never appear together.
     */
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
     * Error and empty states share one view; the error state sets the network icon and title and
     * shows the reload button.
     */
    private fun showError() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)
    }

    /**
     * The empty state sets its own icon and title and hides the reload button, because there is
     * nothing to retry.
     */
    private fun showEmpty() {
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(
                SkinUtils.getDrawable(context.resources, R.drawable.pic_live_empty04))
        mNetworkErrorView.setTitle(R.string.liveshow_rank_user_empty_view_text)
        mNetworkErrorView.setButtonTextVisible(View.GONE)
    }

    private fun hideError() {
        mNetworkErrorView.visibility = View.GONE
    }

    /**
     * The owner must call this; it only forwards destruction to the adapter.
     */
    fun onDestroy() {
        mAdapter.onDestroy()
    }

}

/*
 * Shows a preview page for a live room that is in book status, driven by store state. onCreate
 * subscribes to the store. On ResSuccess the component loads the preview URL and hides the share
 * or favorite buttons when that info is missing. It then queries the favorite state and locks live
 * list scrolling. Detach hides the view and releases it unless a ReLoad came first. onDestroy
 * always releases the view and unsubscribes. Back and share clicks dispatch store actions, while
 * favorite clicks go through the favorite service.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.bd.IFavorStateService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.view.LiveBookView
import org.json.JSONObject

class LiveBookComponent : UiComponent(), Subscriber<LiveState> {
    /**
     * ReLoad sets this to false, so the next Detach hides the view without releasing it; every
     * ResSuccess sets it back to true.
     */
    private var canRelease: Boolean = true
    /**
     * Set in onCreate; until then, click handlers and dispatches are silently skipped.
     */
    private var store: Store<LiveState>? = null
    private var favorImpl: IFavorStateService? = ServiceManager.getService(
        IFavorStateService.SERVICE_REFERENCE
    ) as IFavorStateService?
    private val view: LiveBookView by lazy {
        LiveBookView(context).apply {
            listener = object : LiveBookView.OnBookViewClickListener {
                override fun onBackClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onShareClick() {
                    store?.dispatch(LiveAction.ShareAction.Share)
                }

                override fun onFavClick() {
                    // A click before any liveBean is in the state is ignored.
                    val liveBean = store?.getState()?.liveBean ?: return
                    // checkLogAndFav takes an Activity, so any other context skips favoriting
                    // entirely.
                    if (this@apply.context !is Activity) {
                        return
                    }
                    // A missing feedId or favorite JSON is passed as an empty string.
                    favorImpl?.checkLogAndFav((this@apply.context as Activity), liveBean.liveRoomDetailInfo?.feedId
                    ?: "", liveBean.liveFavoriteInfo?.jsonString ?: "", "", object : IFavorStateService.OnFavorResultListener {
                        override fun onResult(favor: Boolean) {
                            // The operator message is sent only when the result is favorited, the
                            // user is logged in, and both the anchor uid and the room id are
                            // non-empty; the star is updated in every case.
                            if (favor && AccountManager.isLogin() && !liveBean.anchorUserInfo.uid.isNullOrEmpty() && !liveBean.getRoomId().isNullOrEmpty()) {
                                store?.dispatch(LiveAction.RequestAction(
                                    LiveOperatorMsgParams(liveBean.getRoomId(), liveBean.anchorUserInfo.uid, "mix_favore")))
                            }
                            setStarState(favor)
                        }
                    },generateUbcJson(liveBean))
                }
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = R.id.liveshow_cmp_book_view
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_book_view
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                canRelease = true
                val liveBean = state.liveBean
                // Rooms not in book status leave the view and list scrolling untouched.
                if (liveBean != null && liveBean.isBookStatus()) {
                    view.loadUrl(liveBean.livePreviewInfo?.url ?: "")

                    state.liveBean?.let {
                        if (it.liveShareInfo == null) {
                            view.hideShare()
                        }
                        if (it.liveFavoriteInfo == null) {
                            view.hideFavor()
                            // Returns from let only, so with no favorite info the list-scroll
                            // lock below is still dispatched.
                            return@let
                        } else {
                            favorImpl?.queryFavorState(it.liveFavoriteInfo?.ukey
                                    ?: "", object : IFavorStateService.OnQueryFavorResultListener {
                                override fun onResult(favor: Boolean) {
                                    view.setStarState(favor)
                                }
                            })
                        }
                    }
                    // Stops the live list from scrolling while the preview page is shown.
                    store?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                }
            }
            is LiveAction.CoreAction.Detach -> {
                view.setVisibility(View.GONE)
                if (canRelease) {
                    view.release()
                }
            }
            is LiveAction.LiveBookAction.ReLoad -> {
                canRelease = false
            }
        }
    }

    /**
     * Builds the extra JSON passed with the favorite request; status becomes 0 when room detail
     * info is missing.
     */
    fun generateUbcJson(liveBean: LiveBean): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", liveBean.getRoomId())
        jsonObject.put("live_status", liveBean.liveRoomDetailInfo?.status ?: 0)
        jsonObject.put("is_land", liveBean.isVideoLand())
        return jsonObject
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases even when a ReLoad kept Detach from doing so.
        view.release()
        store?.unsubscribe(this)
    }
}

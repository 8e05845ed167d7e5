/*
 * Shows the end-of-live screen and turns its taps into actions on the shared LiveState store. The
 * lazily built LiveEndView gets a listener that dispatches follow, back, panel-visibility, logging
 * and list-request actions, or opens schemes through the RouterService. The store is null until
 * onCreate fetches it, and every dispatch uses a safe call, so listener callbacks before onCreate
 * do nothing. After subscribing, each state update goes straight to the view's render, and
 * onDestroy removes the subscription.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListParams
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.LiveEndView

class LiveEndComponent : UiComponent(), Subscriber<LiveState> {

    private var store: Store<LiveState>? = null
    /**
     * Looked up once, when the component is built; if the lookup yields null, the reserve and
     * all-list taps open nothing but are still double-tap guarded.
     */
    private var service: RouterService? =
        ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?


    private val endView by lazy {
        LiveEndView(context).apply {
            listener = object : LiveEndView.ClickListener {

                override fun onUbcExtShow(value: String) {
                    store?.dispatch(LiveUbcExtAction.ShowConsultLiveEndOneToOneGuide(value))
                }

                override fun onFollowClick(
                    followid: String,
                    uk: String,
                    type: String,
                    followed: Boolean
                ) {
                    store?.dispatch(LiveAction.FollowAction.Follow(followid, uk, type, followed))
                    // Logged after the dispatch and passed the current state, which is null if the
                    // store is not yet set.
                    LiveUbc.getInstance().reportCommonEvent("3750", "click", "hl_follow_clk",null,store?.getState())
                }

                override fun onAuthorClick(scheme: String) {
                    // Rapid repeat taps are dropped, and in an audio live room the author tap
                    // never opens the personal detail page.
                    if (!FastClickHelper.isFastClick()) {
                        if (store?.state?.liveBean?.isAudioLive == true) {
                            return
                        }
                        store?.dispatch(LiveAction.ForwardAction.PersonalDetail(scheme))
                    }
                }

                override fun onBackClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onCloseClick() {
                    store?.dispatch(LiveAction.BackAction.ForceBack)
                }

                override fun onEndShow() {
                    store?.dispatch(LiveAction.PanelVisibleAction.OnEndShow)
                }

                override fun onReserve(resp: LiveConsultListResp) {
                    // An empty goods scheme means nothing opens and no click is logged; "one" tags
                    // this button apart from "allone" below.
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }
                    if (!TextUtils.isEmpty(resp.goodsInfo.scheme)) {
                        service?.invoke(context, resp.goodsInfo.scheme)
                        store?.dispatch(LiveUbcExtAction.ClickConsultLiveEndOneToOneGuide("one"))
                    }
                }

                override fun onAll(resp: LiveConsultListResp) {
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }
                    // Same guard as onReserve, but reads the response's moreSchema instead of the
                    // goods scheme.
                    if (!TextUtils.isEmpty(resp.moreSchema)) {
                        service?.invoke(context, resp.moreSchema)
                        store?.dispatch(LiveUbcExtAction.ClickConsultLiveEndOneToOneGuide("allone"))
                    }
                }

                override fun onRequestList() {
                    requestList()
                }
            }
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Matches getViewId, so the view and the id the component reports stay in step.
            id = R.id.liveshow_cmp_live_end
        }
    }

    override fun createView(): View {
        return endView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_cmp_live_end
    }

    override fun onCreate() {
        // Fetched here rather than at construction, so the store and subscription exist only from
        // onCreate onward.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // The whole state is handed over on every update, not just changed fields.
        endView.render(state)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is removed after the parent's teardown runs.
        store?.unsubscribe(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        endView.configurationChanged(newConfig)
    }


    private fun requestList() {
        // Without a liveBean no request is built; otherwise the room id, the fixed source tag and
        // the value 1 form the parameters.
        store?.state?.liveBean?.let {
            val param = LiveConsultListParams.ConsultListParams(
                it.roomId,
                ONE_TO_ONE_REQUEST_SOURCE, 1
            )
            store?.dispatch(LiveAction.RequestAction(param))
        }
    }

    companion object {
        /**
         * Source tag sent with the one-to-one consult list request.
         */
        const val ONE_TO_ONE_REQUEST_SOURCE = "consult_end"
    }

}

/*
 * Shows a rank entrance in the shopping live room's top bar and opens the rank page when it is
 * tapped. The component subscribes to the LiveState store in onCreate and unsubscribes in
 * onDestroy. Under isMobileBaidu(), the goods response supplies the url and title. On other hosts,
 * the core response alone decides visibility. The stored url gets a client parameter in subscribe,
 * and each click adds a screen parameter before opening a LiveSchemeWebView, which a LiveRankClose
 * action can later dismiss.
 */
package com.baidu.searchbox.live.shopping.topbar

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.runtime.TbadkCoreApplication
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.TopRankAction
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.LiveUbcExtAction

/**
 * 直播商品topbar 直播排行榜Component
 */
class ShoppingTopBarRankEntranceComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Rank page url with the client parameter already appended; it stays null until a qualifying
     * goods response arrives, and the click handler reads it.
     */
    private var url: String? = null

    /**
     * Page opened by the most recent click, kept so TopRankAction.LiveRankClose can dismiss it;
     * each new click replaces the reference.
     */
    private var webView: LiveSchemeWebView? = null

    var store: Store<LiveState>? = null

    /**
     * Built on first access, which happens after construction, so onClickListener (declared
     * further down) is already set when it is wired in here.
     */
    private val view: ShoppingTopBarRankEntranceView by lazy {
        ShoppingTopBarRankEntranceView(context).apply {
            this.listener = onClickListener
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The store must be assigned before subscribing, because both subscribe and the click
        // handler reach it through this nullable field.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_shopping_ranking_entrance
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        // The goods path only runs under isMobileBaidu(); other hosts are handled by the
        // ResSuccess branch below.
        if (action is GoodsAction.ResGoodsEnterSuccess) {
            if(!LiveSdkRuntime.isMobileBaidu()){
                return
            }
            val liveBean = state.liveBean
            if (liveBean != null) {
                // Showing needs every condition: rank service open, live in progress, goods bean
                // present, and topRankInfo present with showLiveRankList true. Any failure falls
                // through to hideView, while a null liveBean leaves the view as it was.
                if (liveBean.isShoppingRankServiceOpen && liveBean.isInLive) {
                    val goodsBean = action.goodsBean
                    if (goodsBean != null) {
                        val topRankInfo = goodsBean.topRankInfo
                        if (topRankInfo != null && topRankInfo.showLiveRankList) {
                            url = action.goodsBean?.topRankInfo?.url

                            // The client code is appended only to a non-empty url, checked in the
                            // order isHaokan, tablet, isTieba, isMobileBaidu. For example,
                            // 'rank?id=5' on a non-tablet device with only isMobileBaidu() true
                            // becomes 'rank?id=5&client=4'. A null url is stored as an empty
                            // string.
                            val sb = StringBuilder(url ?: "")
                            if (!TextUtils.isEmpty(sb)) {
                                if (LiveSdkRuntime.isHaokan()) {
                                    sb.append("&client=1")
                                } else {
                                    val app = TbadkCoreApplication.getInstance()
                                    if (app.isTablet()) {
                                        sb.append("&client=2")
                                    } else if (LiveSdkRuntime.isTieba()) {
                                        sb.append("&client=3")
                                    } else if (LiveSdkRuntime.isMobileBaidu()) {
                                        sb.append("&client=4")
                                    }
                                }
                            }


                            url = sb.toString()
                            // Passing true makes the view show the server title instead of the
                            // fixed string resource.
                            view.setData(action.goodsBean?.topRankInfo?.title, true)
                            view.showView()
                            store?.dispatch(LiveUbcExtAction.ShowShoppingRankEntrance)
                            return
                        }
                    }
                }
                view.hideView()
            }
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            // This branch is the inverse of the goods branch: it serves hosts where
            // isMobileBaidu() is false and shows the entrance without any url or title from the
            // server.
            if (LiveSdkRuntime.isMobileBaidu()) {
                return
            }
            val liveBean = state.liveBean
            if (liveBean != null) {
                if (liveBean.isShoppingRankServiceOpen && liveBean.isInLive) {
                    view.showView()
                    store?.dispatch(LiveUbcExtAction.ShowShoppingRankEntrance)
                } else {
                    view.hideView()
                }
            }
        } else if (action is TopRankAction.LiveRankClose) {
            // Closes the rank page opened by a click; with no page opened, the safe call does
            // nothing.
            webView?.dismiss()
        } else if (action is LiveAction.CoreAction.Detach){
            view.hideView()
        } else if (action is LiveAction.IMAction.IMPushLiveClose){
            view.hideView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in onCreate so a destroyed component receives no further
        // states.
        store?.unsubscribe(this)
    }

    private val onClickListener: ShoppingTopBarRankEntranceView.OnClickListener =
        object : ShoppingTopBarRankEntranceView.OnClickListener {
            override fun onRootClick() {
                // Under isMobileBaidu() the page is opened right here; otherwise the click is
                // dispatched as TopShopRankEntranceClicked for other subscribers to handle.
                if (LiveSdkRuntime.isMobileBaidu()) {
                    val sb = StringBuilder(url ?: "")
                    if (!TextUtils.isEmpty(sb)) {
                        // The screen code is VFull to 1, Half to 2, and anything else, including a
                        // null store or state, to 3. For example, 'rank?id=5&client=4' in Half
                        // becomes 'rank?id=5&client=4&screen=2'.
                        val screen = store?.state?.screen
                        if(screen == Screen.VFull){
                            sb.append("&screen=1")
                        }else if(screen == Screen.Half ){
                            sb.append("&screen=2")
                        }else{
                            sb.append("&screen=3")
                        }
                    }
                    // the screen parameter is only added to this page's url, not kept in url
                    val h5Url = sb.toString()
                    // The context is cast to Activity for the builder, so this handler assumes the
                    // component lives in an Activity.
                    webView = LiveSchemeWebView.Builder()
                        .setActivityContext(context as Activity)
                        .isShowTitle(false)
                        .setFullScreen(false)
                        .setH5Url(h5Url)
                        .build()
                    webView?.show()
                } else {
                    store?.dispatch(LiveAction.LiveRankAction.TopShopRankEntranceClicked)
                }
                // The click event is dispatched on both paths.
                store?.dispatch(LiveUbcExtAction.ClickShoppingRankEntrance)

            }
        }

}

/*
 * Shows a sliding shopping tip when an IM push carries a matching shopping-tip message, and
 * reports the tip's show and hide to the store along with the view's height. A single canShowTips
 * flag gates new tips. Goods-card and Q&A panels clear it while open, HideShoppingTip and
 * ShowShoppingTip set it directly, and attach or detach restore it. The branches that stop a tip
 * release the view's animator and dispatch the hide action. The same view is handed to
 * LiveShoppingTipService when services are injected.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.LiveShoppingTipService
import com.baidu.searchbox.live.view.ShoppingTipsView
import org.json.JSONException
import org.json.JSONObject

class ShoppingTipsComponent : UiComponent(), Subscriber<LiveState> {


    var store: Store<LiveState>? = null

    /**
     * Checked only before a new tip starts; each branch that clears it also cancels any running
     * animation.
     */
    private var canShowTips =  true

    private val view: ShoppingTipsView by lazy {
        ShoppingTipsView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun injectService() {
        // The service wraps the same lazily built view that createView returns, so both act on one
        // instance.
        manager.registerService(LiveShoppingTipService::class.java, LiveShoppingTipService(view))
    }

    override fun createView(): ShoppingTipsView {
        return view
    }

    private fun isShoppingTipsMsg(it: LiveMessageBean): Boolean {
        // A message qualifies only when its type string equals "107", its data is non-null and the
        // data's service type is 102.
        return TextUtils.equals(107.toString(), it.type) && it.data != null && it.data.serviceType == 102
    }

    override fun subscribe(state: LiveState) {
        var action = state.action
        when(action) {
            //收到消息
            is LiveAction.IMAction.IMPushServer -> {
                // Messages delivered for the FetchFirstMessage fetch are skipped, so only later
                // pushes can start a tip.
                if (action.actionType !is LiveAction.IMAction.FetchFirstMessage) {
                    //筛选购物提示类型消息
                    var messages = action.data.filter {
                        isShoppingTipsMsg(it)
                    }
                    if (messages.isNotEmpty()) {
                        //购物提示消息只需要取最新的一条
                        if (canShowTips) {
                            var tipsInfo = messages.last().data?.taskServiceInfo
                            if (tipsInfo != null) {
                                //动画
                                try {
                                    // Only the last matching message in the batch is used. A null
                                    // task info, or JSON lacking a non-empty content or room_id,
                                    // shows nothing, and malformed JSON is only logged.
                                    var tipsJSONObject = JSONObject(tipsInfo)
                                    if (!TextUtils.isEmpty(tipsJSONObject.optString("content")) && !TextUtils.isEmpty(tipsJSONObject.optString("room_id"))) {
                                        // Animation start dispatches ShoppingTipShow and animation
                                        // end dispatches ShoppingTipHide, each carrying the view's
                                        // current height.
                                        view.executeSlip(object : ShoppingTipsView.AnimListener {
                                            override fun onAnimEnd() {
                                                //告诉外层，购物提示动画已经结束
                                                setTipsViewVisible(true)
                                            }

                                            override fun onAnimStart() {
                                                //告诉外层，购物提示动画开始了
                                                setTipsViewVisible(false)

                                            }

                                        }, null, tipsJSONObject.optString("content"))
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                }
            }

            is LiveAction.IMAction.IMPushLiveClose-> {
                view.releaseAnimator()
                setTipsViewVisible(true)
            }

            is LiveAction.CoreAction.Attach, is LiveAction.CoreAction.Detach -> {
                view.releaseAnimator()
                setTipsViewVisible(true)
                canShowTips = true
            }
            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
                // An open panel blocks tips and stops any running one; closing it only re-enables
                // tips and does not replay a tip.
                canShowTips = !action.isShow
                if (canShowTips.not()) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.AskAnswerSection.ShowSectionPanelDone -> {
                canShowTips = !action.isShow
                if (canShowTips.not()) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.ShoppingTipAction.HideShoppingTip -> {
                canShowTips = false
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.ShoppingTipAction.ShowShoppingTip -> {
                canShowTips = true
            }
        }
    }

    /**
     * Passing true dispatches ShoppingTipHide and false dispatches ShoppingTipShow. The height is
     * read at dispatch time, so it is 0 if the view has not been laid out yet.
     */
    private fun setTipsViewVisible(isHide: Boolean) {
        if (isHide) {
            store?.dispatch(LiveAction.ShoppingTipHide(view.height))
        }else {
            store?.dispatch(LiveAction.ShoppingTipShow(view.height))
        }
    }

    /**
     * Unsubscribes before destroying the view, so no later action reaches the destroyed view
     * through subscribe.
     */
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        view.onDestroy()
    }

}

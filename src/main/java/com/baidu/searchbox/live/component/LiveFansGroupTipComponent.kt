/*
 * Shows a sliding tip when an IM push carries a fans-group join message, and keeps the store's
 * other tip actions in step with it. onCreate takes the store from the manager and subscribes;
 * onDestroy unsubscribes and tears the view down. From each push batch the last matching message's
 * taskServiceInfo JSON is parsed, and setTipInfo starts the view's slide animation, which
 * dispatches ShoppingTipShow at its start and ShoppingTipHide at its end. canShowTips, flipped by
 * consult, shopping and fan-base invite card actions, decides whether new pushes may start a tip.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.LiveFansGroupTipView
import org.json.JSONException
import org.json.JSONObject

/**
 * 粉丝团加粉成功后文案提示组件
 */
open class LiveFansGroupTipComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null
    /**
     * Built lazily on first use, so createView and every action that touches it share one
     * instance.
     */
    private val view: LiveFansGroupTipView by lazy {
        LiveFansGroupTipView(context)
    }

    /**
     * Gate for new tips: when false, matching pushes are dropped, not queued; Attach and Detach
     * reset it to true.
     */
    private var canShowTips = true

    var isReplaying: Boolean = false

    override fun injectService() {
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): LiveFansGroupTipView = view

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                // Batches tagged FetchFirstMessage never show a tip.
                if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                }
                val data = action.data.filter {
                    isFansGroupTipsMsg(it)
                }
                if (data.isNotEmpty() && canShowTips) {
                    // Only the newest match in a batch is shown; with three matching messages, the
                    // first two are dropped.
                    val last = data.last()
                    last.data?.taskServiceInfo?.let {
                        try {
                            val json = JSONObject(it)
                            val content = json.optJSONObject("content")
                            if (content != null && "fans_group_enter" == content.optString("content_type")
                            ) {
                                // Example: mark_info [{"type":"2"},{"type":"1"}] picks the second
                                // object; if the array is missing or no object has type "1", the
                                // tip is skipped.
                                val markArray = json.optJSONArray("mark_info")
                                var joinFansGroup: JSONObject? = null
                                // 取第一个 type 为 "1" 的标识信息
                                for (i in 0 until (markArray?.length() ?: 0)) {
                                    val markObj = markArray.optJSONObject(i)
                                    if (markObj != null && "1" == markObj.optString("type")) {
                                        joinFansGroup = markObj
                                        break
                                    }
                                }
                                joinFansGroup?.let {
                                    val userName = json.optString("user_name")
                                    setTipInfo(userName, it)
                                }
                            }
                        } catch (e: JSONException) {
                            // A malformed payload is logged and that push is ignored.
                            e.printStackTrace()
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach -> {
                // Switching rooms stops any running slide, dispatches ShoppingTipHide with the
                // view's height and re-enables tips.
                view.releaseAnimator()
                setTipsViewVisible(true)
                canShowTips = true
                isReplaying = false
            }
            is LiveAction.ConsultTipHide -> {
                canShowTips = true
                if (!canShowTips) {
                    view.releaseAnimator()
                    setTipsViewVisible(true)
                }
            }
            is LiveAction.ConsultTipShow -> {
                // While a consult tip is up, a running slide is stopped and ShoppingTipHide is
                // sent.
                canShowTips = false
                if (!canShowTips) {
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
            is LiveAction.FanBaseInviteCardAction.FanBaseInviteCardShow -> {
                canShowTips = false
                view.releaseAnimator()
                setTipsViewVisible(true)
            }
            is LiveAction.FanBaseInviteCardAction.FanBaseInviteCardHide -> {
                canShowTips = true
            }
            else -> {
            }
        }
    }

    /**
     * The listener ties the store to the animation: start dispatches ShoppingTipShow, end
     * dispatches ShoppingTipHide, each carrying the view's height at that moment.
     */
    private fun setTipInfo(userName: String, markInfo: JSONObject) {
        view.executeSlip(object : LiveFansGroupTipView.AnimListener {
            override fun onAnimStart() {
                setTipsViewVisible(false)
            }

            override fun onAnimEnd() {
                setTipsViewVisible(true)
            }
        }, userName, markInfo)
    }

    /**
     * A true argument dispatches ShoppingTipHide and false dispatches ShoppingTipShow; with no
     * store yet, nothing is sent.
     */
    private fun setTipsViewVisible(isHide: Boolean) {
        if (isHide) {
            store?.dispatch(LiveAction.ShoppingTipHide(view.height))
        } else {
            store?.dispatch(LiveAction.ShoppingTipShow(view.height))
        }
    }

    /**
     * 判断是否是粉丝团成功加粉的消息
     */
    private fun isFansGroupTipsMsg(bean: LiveMessageBean): Boolean {
        // Both checks must hold: type must be the string "107" and the data's serviceType 10013; a
        // null data fails.
        return TextUtils.equals(107.toString(), bean.type) &&
                bean.data?.serviceType == 10013
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing first means no later action reaches subscribe after the view is destroyed.
        store?.unsubscribe(this)
        view.onDestroy()
        isReplaying = false
    }
}

/*
 * Shows a dismissable tip when a consult request fails review or is refused, driven entirely by
 * actions that arrive through the LiveState store. A cancel action is turned into a ShowTip action
 * dispatched back to the same store, and that ShowTip later arrives in subscribe, where the title,
 * view tag and order URL are set. The click listener then reads the URL and tag saved there, so
 * both paths share mOrderUrl and the view's tag. onCreate must run first, because every dispatch
 * goes through the store it fetches and is skipped while that store is null.
 */
package com.baidu.searchbox.live.consult.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ChatAction2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.consult.component.view.ConsultQaTipView
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.business.R

class ConsultQaTipComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    private var mOrderUrl: String? = null

    /**
     * Lazy, so the listener field is read when the view is first used, after construction has
     * already set onClickListener.
     */
    private val mTipView: ConsultQaTipView by lazy {
        ConsultQaTipView(context).apply {
            listener = onClickListener
        }
    }

    /**
     * Both callbacks hide the tip and dispatch ShowTipDone(false) then ShowCardEntrance(null),
     * undoing what ShowTip dispatched; only a tap on the body opens the saved order URL and logs a
     * click.
     */
    private val onClickListener = object : ConsultQaTipView.OnTipClickListener {
        override fun onClick() {
            // Navigation is skipped when no URL was saved or the router service is not available;
            // the tip is hidden either way.
            mOrderUrl?.let {
                (ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?)?.invoke(context, it)
            }
            mTipView.visibility = View.GONE
            store?.dispatch(ConsultQaCardAction.ShowTipDone(false))
            store?.dispatch(ConsultQaCardAction.ShowCardEntrance(null))
            (mTipView.tag as? String)?.let { tipType ->
                store?.dispatch(LiveUbcExtAction.ConsultFailTip("click", tipType))
            }
        }

        override fun onClickClose() {
            mTipView.visibility = View.GONE
            store?.dispatch(ConsultQaCardAction.ShowTipDone(false))
            store?.dispatch(ConsultQaCardAction.ShowCardEntrance(null))
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        // Stays hidden until a ShowTip action arrives.
        mTipView.visibility = View.GONE
    }

    override fun createView(): View {
        return mTipView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_consult_qa_tip
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                mTipView.visibility = View.GONE
            }
            is LiveAction.CancelConsultImAction -> {
                // Order type 0 maps to tip type "2" and order type 1 to tip type "3". A
                // cancel_type of 1, or any other order type, shows nothing and requests no
                // refresh.
                if (action.order_type == 0 && action.cancel_type != 1) {
                    // 取消连麦
                    store?.dispatch(ConsultQaCardAction.ShowTip("2", "", "", "", action.orderUrl))
                    store?.dispatch(ChatAction2.ChatQueueLeftAction)
                    // 连麦取消后需要重新拉取一次pop列表
                    store?.dispatch(ConsultAction.RefreshConsultListData)
                } else if (action.order_type == 1 && action.cancel_type != 1) {
                    // 取消Ask
                    store?.dispatch(ConsultQaCardAction.ShowTip("3", "", "", "", action.orderUrl))
                    // Ask 取消后需要重新拉取一次pop列表
                    store?.dispatch(ConsultAction.RefreshConsultListData)
                }
            }
            is ConsultQaCardAction.ShowTip -> {
                // Treated as false when the store, its state or liveBean is missing.
                val useYYCoin = store?.state?.liveBean?.isUseYYCoin == true
                // Tip types other than "1", "2" and "3" still make the view visible, but they keep
                // the earlier title and tag.
                mTipView.visibility = View.VISIBLE
                if ("1" == action.tipType) {
                    // 审核不通过
                    if (TextUtils.isEmpty(action.content)) {
                        mTipView.setTitle(context.resources.getString(
                            if (useYYCoin) {
                                R.string.liveshow_consult_qa_not_pass_yy
                            } else {
                                R.string.liveshow_consult_qa_not_pass
                            }
                        ))
                    } else {
                        mTipView.setTitle(action.content)
                    }
                    mTipView.tag = "reviewFailed"
                    store?.dispatch(LiveUbcExtAction.ConsultFailTip("show", "reviewFailed"))
                } else if ("2" == action.tipType) {
                    // 拒绝连麦
                    mTipView.setTitle(context.resources.getString(
                        if (useYYCoin) {
                            R.string.liveshow_consult_qa_refuse_connect_yy
                        } else {
                            R.string.liveshow_consult_qa_refuse_connect
                        }
                    ))
                    mTipView.tag = "anchorRefuse"
                    store?.dispatch(LiveUbcExtAction.ConsultFailTip("show", "anchorRefuse"))
                } else if ("3" == action.tipType) {
                    // 拒绝 ask
                    mTipView.setTitle(context.resources.getString(
                        if (useYYCoin) {
                            R.string.liveshow_consult_qa_refuse_ask_yy
                        } else {
                            R.string.liveshow_consult_qa_refuse_ask
                        }
                    ))
                    mTipView.tag = "anchorRefuse"
                    store?.dispatch(LiveUbcExtAction.ConsultFailTip("show", "anchorRefuse"))
                }
                // Replaced on every ShowTip, so a click opens the URL of the most recent tip.
                mOrderUrl = action.orderUrl
                store?.dispatch(ConsultQaCardAction.ShowTipDone(true))
                // 之前有入口，tip出来后隐藏
                store?.dispatch(ConsultQaCardAction.HideCardEntrance())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further actions from reaching this component once it is destroyed.
        store?.unsubscribe(this)
    }
}

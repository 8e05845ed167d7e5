/*
 * Queues goods pops for the shopping room and shows them one at a time. When the room's data
 * loads, it asks for the history pop. The history answer and later IM pushes are checked against
 * the room state and queued. handGoodsPop either shows the head of the queue or hides the showing
 * card, whose end() callback then calls handGoodsPop again. The store is subscribed in onCreate
 * and unsubscribed in onDestroy. Detach and onDestroy release the view and empty the queue.
 */
package com.baidu.searchbox.live.shopping.goods

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.GoodsParams
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.shopping.goods.view.ShoppingGoodsPopView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The goods card of the shopping room: goods pops (history on entry, IM type 107 / service 400
 * afterwards) are queued and shown one at a time in ShoppingGoodsPopView; a click opens the
 * goods' command through the host router.
 */
class ShoppingGoodsPopComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * Pops wait here while another card is on screen.
     */
    private val mQueue = ConcurrentLinkedQueue<LiveGoodsPopModel>()

    /**
     * May be null; clicks then still report statistics but open nothing.
     */
    private val routerImpl: RouterService? =
            ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?

    private val view: ShoppingGoodsPopView by lazy {
        ShoppingGoodsPopView(context).apply {
            listener = onPopListener
        }
    }

    private val onPopListener = object : ShoppingGoodsPopView.OnGoodsPopClickListener {
        override fun onClick(model: LiveGoodsPopModel?, isBtnClick: Boolean, isSmallCard: Boolean, count: Int) {
            model ?: return
            store?.dispatch(LiveUbcExtAction.ClickGoodsPopNew(if (isSmallCard) "small" else "large", count, model))
            // cmdAndroid wins when it is non-empty, otherwise cmd is used; a click with neither
            // opens nothing.
            val cmd = if (!TextUtils.isEmpty(model.cmdAndroid)) model.cmdAndroid else model.cmd
            if (!TextUtils.isEmpty(cmd)) {
                routerImpl?.invoke(context, cmd ?: "")
            }
        }

        override fun onShow(model: LiveGoodsPopModel?, isSmallCard: Boolean, count: Int) {
            model ?: return
            store?.dispatch(LiveUbcExtAction.ShowGoodsPopNew(if (isSmallCard) "small" else "large", count, model))
        }

        override fun end(model: LiveGoodsPopModel?) {
            model?.let { store?.dispatch(LiveUbcExtAction.CloseGoodsPop(it)) }
            // The card has hidden, so the next queued pop, if any, can show now.
            handGoodsPop()
        }

        override fun start() {
        }

        override fun onShowed() {
            // Once a card has shown, a waiting pop hides it early, and its end() then brings up
            // the next one.
            if (mQueue.isNotEmpty()) {
                handGoodsPop()
            }
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View = view

    override fun getViewId(): Int = R.id.liveshow_shopping_cmp_goods_pop

    override fun subscribe(state: LiveState) {
        // The view gets the store and every state before the action is examined, so it renders
        // even for actions not handled below.
        view.store = store
        view.render(state)
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                if (checkGoodsPopValid(action.data)) {
                    store?.dispatch(LiveAction.RequestAction(GoodsParams.FetchHistoryPopMsg(
                            action.data.roomId, state.intent?.model?.ext?.toString() ?: "")))
                }
            }
            is GoodsAction.HistoryGoodsMsgResult -> {
                val model = action.goodsPopModel
                // The history pop must belong to the room on screen and must differ, by shop_id,
                // from the card already showing.
                if (checkGoodsPopValid(state.liveBean) && LiveGoodsPopModel.checkValidate(model) &&
                        state.liveBean?.roomId == model.roomId && view.currentModel?.shop_id != model.shop_id) {
                    mQueue.offer(model)
                    handGoodsPop()
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                // Pushes from the first message fetch are skipped; only later pushes can queue a
                // pop.
                if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                }
                for (item in action.data) {
                    if (item == null || !TextUtils.equals("107", item.type) || item.data?.serviceType != 400) {
                        continue
                    }
                    if (TextUtils.isEmpty(item.data?.serviceInfo) || !checkGoodsPopValid(state.liveBean)) {
                        continue
                    }
                    try {
                        // A malformed serviceInfo throws here; that message is skipped and the
                        // loop goes on with the next one.
                        val model = LiveGoodsPopModel.parseFromImToModel(JSONObject(item.data?.serviceInfo))
                        if (LiveGoodsPopModel.checkValidate(model) && view.currentModel?.shop_id != model.shop_id) {
                            mQueue.offer(model)
                            handGoodsPop()
                        }
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug()) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Detaching drops the queued pops so none of them shows afterwards.
                view.visibility = View.GONE
                view.release()
                mQueue.clear()
            }
        }
    }

    /** Pops show only in a live room with the sale service open (and paid, where it is paid). */
    private fun checkGoodsPopValid(bean: LiveBean?): Boolean {
        if (bean == null) {
            return false
        }
        // Example: a room with the pay service open that the viewer has not paid for gets no pops,
        // even when the sale service is open and the room is live.
        if (bean.isPayServiceOpen() && !bean.isLivePaid()) {
            return false
        }
        return bean.isSaleServiceOpen() && bean.isInLive()
    }

    /** One card at a time: a showing card is hidden first and its end() shows the next one. */
    private fun handGoodsPop() {
        if (mQueue.isEmpty()) {
            return
        }
        // A showing card is only hidden here. The pop stays queued until end() calls back in.
        if (view.mPopShowing) {
            view.hideGoodsComponent()
            return
        }
        val model = mQueue.poll() ?: return
        view.visibility = View.VISIBLE
        view.show(model)
        // Each card shown is announced to the store with ShowGoodsPop.
        store?.dispatch(GoodsAction.ShowGoodsPop)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        view.release()
        mQueue.clear()
    }
}

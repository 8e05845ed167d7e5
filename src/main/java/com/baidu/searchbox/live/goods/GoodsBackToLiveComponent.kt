package com.baidu.searchbox.live.goods

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc
import com.baidu.searchbox.live.goods.view.GoodsBackToLiveView

/**
 * 回到直播入口: shows while the room replays a goods explanation (a goods card's replay, or a highlight
 * replay of a room whose anchor is live); a tap goes back to the live stream and hides it. Each show and hide is
 * told to the room (ShowBackToLiveDone) and counted.
 */
class GoodsBackToLiveComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    private val view by lazy {
        GoodsBackToLiveView(context).apply {
            visibility = View.GONE
            listener = object : GoodsBackToLiveView.OnClickListener {
                override fun onRootClick() {
                    LiveGoodsCardUbc.reportGoodsCardBackToLiveClick()
                    store?.dispatch(LiveAction.GoodsCardSection.BackToLive)
                    store?.dispatch(LiveAction.GoodsCardSection.ShowBackToLiveDone(false))
                }
            }
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_goods_back_to_live
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.GoodsCardSection.ClickReplay -> show()
            is LiveAction.HighLightReplyAction.EnterReplyModel -> {
                if (action.isAnchorLive) {
                    show()
                    store?.dispatch(LiveAction.HighLightReplyAction.ShowBackToLiveDone)
                }
            }
            is LiveAction.GoodsCardSection.BackToLive,
            is LiveAction.CoreAction.Detach -> view.visibility = View.GONE
        }
    }

    private fun show() {
        if (view.visibility == View.VISIBLE) {
            return
        }
        view.visibility = View.VISIBLE
        LiveGoodsCardUbc.reportGoodsCardBackToLiveShow()
        store?.dispatch(LiveAction.GoodsCardSection.ShowBackToLiveDone(true))
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}

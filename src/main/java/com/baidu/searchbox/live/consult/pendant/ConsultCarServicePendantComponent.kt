/*
 * Wires the car-service discount pendant into the live room store. onCreate takes the store and
 * subscribes, and subscribe reacts to two actions: ResSuccess fills the view and dispatches a show
 * event when the car discount is open, and Detach calls the view's destroy. An image click opens
 * its jump URL in a web page when it is not empty and dispatches a click event. onDestroy
 * unsubscribes from the store.
 */
package com.baidu.searchbox.live.consult.pendant

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.ConsultRoomAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.utils.LiveUbc

class ConsultCarServicePendantComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Built lazily on first use, either from createView or from the first qualifying ResSuccess,
     * and the click listener is attached only once, at that point.
     */
    private val view by lazy {
        ConsultCarServicePendantView(context).apply {
            setOnPageEventListener(object : ConsultCarServicePendantView.OnPageEventListener {
                override fun onImageClick(jumpUrl: String?) {
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        store?.dispatch(
                            RouterAction.openNewCommonWebAction(
                                jumpUrl,
                                false
                            )
                        )
                    }
                    // The click event is dispatched even when the URL is empty and no page opens.
                    store?.dispatch(
                        ConsultRoomAction.ConsultPendantCarServiceShowClick(
                            LiveUbc.UBC_CLICK,
                            store?.state?.liveBean?.carDiscountPendant?.dealerId,
                            jumpUrl
                        )
                    )
                }
            })
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The show event is dispatched whenever the discount is open, even if the pendant
                // data is null and setData is skipped.
                if (state.liveBean?.isCarDiscountOpen() == true) {
                    state.liveBean?.carDiscountPendant?.let {
                        view.setData(it)
                    }
                    store?.dispatch(
                        ConsultRoomAction.ConsultPendantCarServiceShowClick(
                            LiveUbc.UBC_SHOW,
                            state.liveBean?.carDiscountPendant?.dealerId,
                            state.liveBean?.carDiscountPendant?.pendantInfo?.jumpUrl
                        )
                    )
                }
            }
            is LiveAction.CoreAction.Detach -> {
                view.destroy()
            }
        }
    }

    /**
     * Stays null until onCreate, and every dispatch uses a safe call, so nothing is sent before
     * the store is obtained.
     */
    var store: Store<LiveState>? = null
    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}

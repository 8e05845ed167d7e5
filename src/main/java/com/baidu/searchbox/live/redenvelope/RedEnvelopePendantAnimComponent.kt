/*
 * Plays the red-envelope pendant animation when the live store reports a new pendant result. The
 * component subscribes to the store in onCreate and unsubscribes in onDestroy. subscribe ignores
 * repeated or incomplete results and animates only when the view's id matches the current
 * orientation. A Detach action or destruction clears the remembered id and releases the view.
 */
package com.baidu.searchbox.live.redenvelope

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.redenvelope.widget.pendant.RedEnvelopePendantAnimView

class RedEnvelopePendantAnimComponent : UiComponent(), Subscriber<LiveState> {
    private val view by lazy {
        RedEnvelopePendantAnimView(context)
    }

    /**
     * Id of the last accepted pendant, which blocks replays of the same result until onDetach
     * clears it.
     */
    private var latestId: String? = null
    private var store: Store<LiveState>? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveRedEnvelopeAction.RedEnvelopePendantResultSuccess) { // 红包浮标
            val model = action.data
            model.latestInfo?.let { latestInfo ->
                if (TextUtils.isEmpty(latestInfo.id) ||
                        !TextUtils.isEmpty(latestId) && latestId.equals(latestInfo.id)) {
                    return
                }

                if (latestInfo.type == null || latestInfo.amount == null) {
                    return
                }
                // The id is stored before the orientation check, so a result skipped for a
                // mismatched view is not played later.
                latestId = latestInfo.id
                // && binds tighter than ||, so the portrait id plays on any non-HFull screen and
                // the landscape id only on HFull.
                if (state.screen != Screen.HFull && view.id == R.id.liveshow_red_envelope_pendant_anim_view ||
                        state.screen == Screen.HFull && view.id == R.id.liveshow_red_envelope_pendant_anim_view_land) {
                    view.animateShow(latestInfo.type!!, latestInfo.amount!!)
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            onDetach()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onDetach()
        store?.unsubscribe(this)
    }

    private fun onDetach() {
        latestId = null
        view.release()
    }
}

/*
 * Controls the vote entrance of an audio room from store state and IM pushes. onCreate subscribes
 * to the LiveStore and hands the store to the vote view. Each state is rendered first; then a
 * matching server push for the current room, or a successful room resource load, either requests
 * the vote list or hides the entrance, and a detach always hides it. Showing the entrance only
 * dispatches a FetchVoteListInfo request through the store; this component never makes the view
 * visible itself.
 */
package com.baidu.searchbox.live.audio.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.audio.view.AudioVoteView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.vote.VoteListParams
import com.baidu.searchbox.live.sdk.R
import org.json.JSONObject

class AudioVoteComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Null when the manager has no LiveStore; then no vote request is ever dispatched.
     */
    private var store: LiveStore? = null

    private val view: AudioVoteView by lazy {
        AudioVoteView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.apply {
            subscribe(this@AudioVoteComponent)
        }
        // The view receives the store only when one exists.
        store?.let { view.setLiveStore(it) }
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_audio_cmp_vote
    }

    override fun subscribe(state: LiveState) {
        // Rendering happens before the action handling below, so the view renders the state before
        // any setFrom or hide done here.
        view.render(state)
        when (val action = state.action) {
            is LiveAction.IMAction.IMPushServer -> {
                // The loop stops at the first item that is not type 107 with service type 410 and
                // task info, or that names another room; later items in the same push are skipped.
                for (item in action.data) {
                    val data = item.data
                    if (107.toString() == item.type) {
                        if (data != null && data.serviceType == 410 && !TextUtils.isEmpty(
                                data.taskServiceInfo
                            )
                        ) {
                            // Without a liveBean the whole subscribe call returns, not just this
                            // item.
                            val liveBean = store?.state?.liveBean ?: return
                            try {
                                val info = JSONObject(data.taskServiceInfo)
                                if (TextUtils.equals(liveBean.roomId, info.optString("room_id"))) {
                                    // vote_status 1 opens the entrance; any other value, including
                                    // a missing key read as 0, hides it.
                                    if (1 == info.optInt("vote_status")) {
                                        // The view is told true on this push path and false on the
                                        // resource-load path below.
                                        view.setFrom(true)
                                        showEntranceView(info.optInt("vote_num"))
                                    } else {
                                        dismissEntranceView()
                                    }
                                } else {
                                    break
                                }
                            } catch (e: Exception) {
                                if (LiveSdkRuntime.isDebug()) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            break
                        }
                    } else {
                        break
                    }
                }
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // A missing liveBean or flag counts as closed, so the entrance is hidden.
                val isEntranceOpen: Boolean = store?.state?.liveBean?.isVoteEntranceOpen ?: false
                if (isEntranceOpen) {
                    view.setFrom(false)
                    // Defaults to 0 when unknown; the count is not used further once it reaches
                    // showEntranceView.
                    val voteNum = store?.state?.liveBean?.voteEntranceNum ?: 0
                    showEntranceView(voteNum)
                } else {
                    dismissEntranceView()
                }
            }
            is LiveAction.CoreAction.Detach -> {
                dismissEntranceView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    private fun showEntranceView(voteNum: Int) {
        // Showing means asking for the vote list; visibility is left to whatever handles the
        // response.
        requestVoteList()
    }

    private fun dismissEntranceView() {
        view.setVisibility(false)
    }

    private fun requestVoteList() {
        store?.apply {
            // Missing room id or source become empty strings, and the request is still dispatched.
            val roomId = state?.liveBean?.roomId ?: ""
            val source = state?.liveBean?.source ?: ""
            dispatch(LiveAction.RequestAction(VoteListParams.FetchVoteListInfo(roomId, source)))
        }
    }

}

/*
 * Shows or hides a vote entrance view in a live room, driven by store actions. A successful room
 * load uses the liveBean flag and count. An IM push of type 107 with service type 410 carries task
 * JSON for a specific room. Detach always hides the view. Every show or hide also dispatches
 * PendantRefresh with the view's position so pendant layout can adjust. A show additionally
 * dispatches a UBC show event. The store is subscribed in onCreate and unsubscribed in onDestroy.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.vote.VoteAction
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.VotingEntranceView
import org.json.JSONObject

class VotingEntranceComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * The view is built lazily on first use by createView, show or dismiss. The click listener is
     * attached at that moment.
     */
    private val view: VotingEntranceView by lazy {
        VotingEntranceView(context).also {
            it.listener = onClickListener
        }
    }

    private val onClickListener = object : VotingEntranceView.OnClickListener {
        override fun onClick() {
            // The vote action is dispatched first, then the click statistic.
            store?.dispatch(VoteAction.ClickVotingEntrance)
            store?.dispatch(LiveUbcExtAction.VoteEntrance(LiveUbc.UBC_CLICK))
        }

    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this@VotingEntranceComponent)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            if (store?.state?.liveBean?.isVoteEntranceOpen == true) {
                // If liveBean is null, the count falls back to 0.
                val voteNum = store?.state?.liveBean?.voteEntranceNum ?: 0
                showEntranceView(voteNum)
            } else {
                dismissEntranceView()
            }
        } else if (action is LiveAction.IMAction.IMPushServer) {
            // A non-matching item is skipped; the other returns inside this forEach leave subscribe
            // itself, so later items in the same push batch are not examined.
            action.data.forEach {
                if (TextUtils.equals(
                        107.toString(),
                        it.type
                    ) && it.data != null && it.data.serviceType == 410 && !TextUtils.isEmpty(it.data.taskServiceInfo)
                ) {
                    // 如果是拉票的消息且与当前直播间id相同，则重新更新控件
                    val liveInfo = store?.state?.liveBean
                    // With no room data, subscribe returns and ignores the whole push batch.
                    liveInfo ?: return
                    try {
                        // Malformed task JSON throws here and is caught below. The view is then
                        // left unchanged.
                        val json = JSONObject(it.data.taskServiceInfo)
                        if (!TextUtils.equals(liveInfo.roomId, json.optString("room_id"))) {
                            // 拉票服务不是发给当前直播间的则不处理
                            return
                        }
                        // optInt gives 0 for a missing key, so a push without vote_status hides
                        // the entrance. For example, {"room_id":"r1","vote_status":1,"vote_num":5}
                        // in room r1 shows the entrance with 5.
                        val voteStatus = json.optInt("vote_status")
                        if (1 == voteStatus) {
                            val voteNum = json.optInt("vote_num")
                            showEntranceView(voteNum)
                        } else {
                            dismissEntranceView()
                        }
                    } catch (e: Exception) {
                        if (LiveSdkRuntime.isDebug()) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    return@forEach
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            dismissEntranceView()
        }
    }

    private fun showEntranceView(voteNum: Int) {
        view.setData(voteNum)
        view.visibility = View.VISIBLE
        // Layout position is sent after the visibility change, so receivers see the new state.
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
        store?.dispatch(LiveUbcExtAction.VoteEntrance(LiveUbc.UBC_SHOW))
    }

    private fun dismissEntranceView() {
        view.visibility = View.GONE
        // Refresh is dispatched even if the view was already hidden.
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }


    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this@VotingEntranceComponent)
    }
}

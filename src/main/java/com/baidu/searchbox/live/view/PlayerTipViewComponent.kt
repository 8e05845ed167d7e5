/*
 * Shows a centered text tip over the player and hides it again, driven by LiveState updates from
 * the store it subscribes to in onCreate and leaves in onDestroy. A Created action caches the
 * player from LivePlayerService. Tip-info actions that carry PlayloadData then show or hide the
 * tip by content type, and end or detach actions hide it.
 */
package com.baidu.searchbox.live.view

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.player.LiveBasePlayer
import com.baidu.searchbox.live.player.PlayloadData
import com.baidu.searchbox.live.player.config.PlayConfig
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.view.player.PlayerTipView

class PlayerTipViewComponent : UiComponent(), Subscriber<LiveState> {
    override fun getViewId(): Int {
        return R.id.liveshow_cmp_player_tip
    }

    private var store: Store<LiveState>? = null
    private var player: LivePlayer? = null

    /**
     * Built on first use through createView; the container and the tip both start hidden, and the
     * tip fills the container.
     */
    private val container: FrameLayout by lazy {
        FrameLayout(context).apply {
            visibility = View.GONE
            addView(playerTipView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            })
        }
    }

    private val playerTipView: PlayerTipView by lazy {
        PlayerTipView(context).apply {
            visibility = View.GONE
        }
    }

    override fun createView(): View {
        return container
    }

    /**
     * Both views are toggled together, so the container takes no space while no tip is shown.
     */
    fun hidePlayerTipView() {
        playerTipView.visibility = View.GONE
        container.visibility = View.GONE
    }

    fun showPlayerTip(text: String?) {
        // Null or empty text leaves the current visibility unchanged.
        if (!text.isNullOrEmpty()) {
            playerTipView.setTipsText(text)
            playerTipView.visibility = View.VISIBLE
            container.visibility = View.VISIBLE
        }
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()?.apply {
            subscribe(this@PlayerTipViewComponent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // Actions not matched below are ignored; player stays null until a Created action arrives.
        when (state.action) {
            is LiveAction.PlayerAction.Created -> player = manager.getService(LivePlayerService::class.java)?.getPlayer()
            is LiveAction.PlayerAction.OnPlayTipInfo -> {
                if (state.action.info is PlayloadData) {
                    // The room check runs only for a LiveBasePlayer; with no player yet, the tip
                    // is handled without it.
                    if (player is LiveBasePlayer) {
                        val playerRoomId = (player as LiveBasePlayer).mediaSource?.roomId
                        // A mismatch is acted on only when both ids are non-empty and
                        // PlayConfig.isDebug() is false.
                        val actionRoomId = state.action.info.room_id
                        // ignore tips that belong to another room
                        if (!playerRoomId.isNullOrEmpty() && !actionRoomId.isNullOrEmpty() && !PlayConfig.isDebug() && playerRoomId != actionRoomId) {
                            Log.d("lp_SEIProcessor", "playerTip playerRoomId: ${(player as LiveBasePlayer).mediaSource?.roomId} ！= actionRoomID: ${actionRoomId}")
                            return
                        }
                    }
                    // Only "stream_bg" and "stream_fg" are handled; any other content type leaves
                    // the tip as it is.
                    when (state.action.info.content_type) {
                        //@TODO 需要根据不同类型来展示不同类型的tip
                        "stream_bg" -> {
                            showPlayerTip(state.action.info.text)
                        }
                        "stream_fg" -> {
                            hidePlayerTipView()
                        }
                    }

                }

            }
            is LiveAction.PlayerAction.OnEnd -> {
                // Ending playback or detaching clears any tip left showing.
                hidePlayerTipView()
            }
            is LiveAction.CoreAction.Detach -> {
                hidePlayerTipView()
            }
        }
    }
}

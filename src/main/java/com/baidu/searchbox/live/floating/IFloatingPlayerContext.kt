package com.baidu.searchbox.live.floating

import android.app.Notification
import com.baidu.searchbox.floating.animator.FloatViewAnimator
import com.baidu.searchbox.floating.config.ScaleMode
import com.baidu.searchbox.floating.listener.FloatViewListener
import com.baidu.searchbox.player.UniversalPlayer
import com.baidu.searchbox.player.context.IPlayerContext

/**
 * A player's floating window, registered on the player under this type: it moves the playback into
 * the window and back, or closes the window, and sets how the window looks. Registering it on a
 * player binds it to that player (setPlayer).
 */
interface IFloatingPlayerContext : IPlayerContext {
    fun switchToFloating()

    fun switchToNormal()

    fun dismiss(immediately: Boolean)

    fun getScaleMode(): Pair<ScaleMode, ScaleMode>

    fun addFloatListener(listener: FloatViewListener)

    fun hasFloatingView(): Boolean

    fun nextScale(): Boolean

    fun onCreate()

    fun onDestroy()

    fun reverse(reverse: Boolean)

    fun setAnimator(animator: FloatViewAnimator)

    fun setBlockOffset(left: Int, top: Int, right: Int, bottom: Int)

    fun setDefaultSize(with: Int, height: Int)

    fun setDragEnable(enable: Boolean)

    fun setLocation(x: Int, y: Int)

    fun setScaleMode(mode: Pair<ScaleMode, ScaleMode>)

    fun startForeground(notification: Notification)

    override fun setPlayer(player: UniversalPlayer<*>)
}

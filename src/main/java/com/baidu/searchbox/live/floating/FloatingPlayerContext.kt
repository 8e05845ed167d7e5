package com.baidu.searchbox.live.floating

import android.app.Notification
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.floating.FloatView
import com.baidu.searchbox.floating.animator.FloatViewAnimator
import com.baidu.searchbox.floating.config.Config
import com.baidu.searchbox.floating.config.ScaleMode
import com.baidu.searchbox.floating.listener.FloatViewListener
import com.baidu.searchbox.floating.listener.SimpleFloatListener
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.service.FloatingService
import com.baidu.searchbox.live.player.RecyclePlayer
import com.baidu.searchbox.player.UniversalPlayer

/**
 * The base of the plug-in's floating windows: it holds the player that moves into the window, the
 * window's config (size, orientation, scales, place, listeners) and shows or closes the app's one
 * floating window. Subclasses fill the window when it is made (their FloatListener) and say what
 * closing means for their player (onDestroy).
 */
abstract class FloatingPlayerContext : IFloatingPlayerContext, FloatView.AppPlayerContext {

    protected var mPlayer: UniversalPlayer<*>? = null

    /** The plug-in's own player, when the room plays through it: its kernel view moves into the window. */
    protected var mLivePlayer: RecyclePlayer? = null

    /** The mode the player had before it floated, given back when the window closes. */
    protected var mPlayerOldMode: String? = null

    protected val mDefaultConfig = Config()

    protected val floatingService: FloatingService? =
        ServiceManager.getService(FloatingService.SERVICE_REFERENCE) as FloatingService?

    /** Moves the player's views into the window once the window is made. */
    protected abstract val mFloatingListener: CommonFloatListener

    open inner class CommonFloatListener : SimpleFloatListener()

    override fun setPlayer(player: UniversalPlayer<*>) {
        mPlayer = player
    }

    fun setLivePlayer(player: RecyclePlayer) {
        mLivePlayer = player
    }

    override fun switchToFloating() {
        if (hasFloatingView()) {
            return
        }
        mPlayerOldMode = mPlayer?.currentMode
            ?: if (mLivePlayer?.checkMode(UniversalPlayer.MODE_FULL) == true) UniversalPlayer.MODE_FULL else UniversalPlayer.MODE_HALF
        mPlayer?.switchToFloating()
        if (!mDefaultConfig.listeners.contains(mFloatingListener)) {
            mDefaultConfig.listeners.add(0, mFloatingListener)
        }
        mDefaultConfig.currentScale = mDefaultConfig.scaleMode.second
        FloatView.showAppFloatView(LiveSdkRuntime.getAppContext(), mDefaultConfig, this)
    }

    override fun switchToNormal() {
        dismiss(true)
    }

    /** Closes this context's window: the context is destroyed, then the window goes. */
    override fun dismiss(immediately: Boolean) {
        if (hasFloatingView()) {
            onDestroy()
            FloatView.dismissAppFloatView(LiveSdkRuntime.getAppContext(), immediately)
        }
    }

    override fun hasFloatingView(): Boolean = FloatView.getAppPlayerContext() === this

    override fun addFloatListener(listener: FloatViewListener) {
        mDefaultConfig.listeners.add(listener)
    }

    override fun getScaleMode(): Pair<ScaleMode, ScaleMode> =
        Pair(mDefaultConfig.scaleMode.first, mDefaultConfig.currentScale)

    /** Switches the window between its two scales; true when it is now at the smaller one. */
    override fun nextScale(): Boolean {
        val modes = mDefaultConfig.scaleMode
        mDefaultConfig.currentScale = if (mDefaultConfig.currentScale == modes.second) modes.first else modes.second
        invalidate()
        return mDefaultConfig.currentScale == modes.first
    }

    /** The factor of the default size that the scale shows the window at. */
    fun getScale(scale: ScaleMode): Float = scale.scale

    override fun reverse(reverse: Boolean) {
        mDefaultConfig.reverse = reverse
        invalidate()
    }

    override fun setDefaultSize(with: Int, height: Int) {
        mDefaultConfig.size = Pair(with, height)
        invalidate()
    }

    override fun setScaleMode(mode: Pair<ScaleMode, ScaleMode>) {
        mDefaultConfig.scaleMode = mode
    }

    override fun setLocation(x: Int, y: Int) {
        mDefaultConfig.location.set(x, y)
    }

    override fun setBlockOffset(left: Int, top: Int, right: Int, bottom: Int) {
        mDefaultConfig.blockOffset.set(left, top, right, bottom)
    }

    override fun setDragEnable(enable: Boolean) {
        mDefaultConfig.dragEnable = enable
    }

    override fun setAnimator(animator: FloatViewAnimator) {
        mDefaultConfig.animator = animator
    }

    override fun startForeground(notification: Notification) {
        mDefaultConfig.notification = notification
    }

    private fun invalidate() {
        if (hasFloatingView()) {
            FloatView.invalidate(LiveSdkRuntime.getAppContext())
        }
    }
}

/*
 * Implements IYYFloatingPlayerContext by forwarding each call, with its arguments and return value
 * unchanged, to one LiveYYFloatingRealContext. That context is built along with the proxy. The
 * proxy keeps no state of its own, so the switch, listener, room info, size, scale and player
 * settings all live in the inner context. Calls reach it in the same order the caller makes them.
 */
package com.baidu.searchbox.live.floating

import android.app.Notification
import com.baidu.searchbox.floating.animator.FloatViewAnimator
import com.baidu.searchbox.floating.config.ScaleMode
import com.baidu.searchbox.floating.listener.FloatViewListener
import com.baidu.searchbox.player.UniversalPlayer

class LiveYYProxyFloatingContext : IYYFloatingPlayerContext {

    /**
     * Created once with the proxy and never reassigned, so every forwarded call acts on the same
     * instance for the proxy's whole life.
     */
    private val mFloatingPlayerContext = LiveYYFloatingRealContext()

    override fun getFloatingSwitch(): Boolean = mFloatingPlayerContext.getFloatingSwitch()

    override fun setFloatingSwitch(switchOn: Boolean) {
        mFloatingPlayerContext.setFloatingSwitch(switchOn)
    }

    override fun setOnEventListener(listener: IYYFloatingPlayerContext.YYFloatingOnEventListener) {
        mFloatingPlayerContext.setOnEventListener(listener)
    }

    override fun setYYRoomInfo(map: Map<String, String>) {
        mFloatingPlayerContext.setYYRoomInfo(map)
    }

    override fun switchToFloating() {
        mFloatingPlayerContext.switchToFloating()
    }

    override fun switchToNormal() {
        mFloatingPlayerContext.switchToNormal()
    }

    /**
     * Returns the inner context's pair as is; no default is applied here.
     */
    override fun getScaleMode(): Pair<ScaleMode, ScaleMode> {
        return mFloatingPlayerContext.getScaleMode()
    }

    override fun addFloatListener(listener: FloatViewListener) {
        mFloatingPlayerContext.addFloatListener(listener)
    }

    /**
     * The flag is passed through unchanged; how the dismissal behaves is decided by the inner
     * context.
     */
    override fun dismiss(immediately: Boolean) {
        mFloatingPlayerContext.dismiss(immediately)
    }

    override fun hasFloatingView(): Boolean {
        return mFloatingPlayerContext.hasFloatingView()
    }

    override fun nextScale(): Boolean {
        return mFloatingPlayerContext.nextScale()
    }

    /**
     * Lifecycle calls are forwarded too, so onCreate and onDestroy on the proxy drive the inner
     * context.
     */
    override fun onCreate() {
        mFloatingPlayerContext.onCreate()
    }

    override fun onDestroy() {
        mFloatingPlayerContext.onDestroy()
    }

    override fun reverse(reverse: Boolean) {
        mFloatingPlayerContext.reverse(reverse)
    }

    override fun setAnimator(animator: FloatViewAnimator) {
        mFloatingPlayerContext.setAnimator(animator)
    }

    override fun setBlockOffset(left: Int, top: Int, right: Int, bottom: Int) {
        mFloatingPlayerContext.setBlockOffset(left, top, right, bottom)
    }

    override fun setDefaultSize(with: Int, height: Int) {
        mFloatingPlayerContext.setDefaultSize(with, height)
    }

    override fun setDragEnable(enable: Boolean) {
        mFloatingPlayerContext.setDragEnable(enable)
    }

    override fun setLocation(x: Int, y: Int) {
        mFloatingPlayerContext.setLocation(x, y)
    }

    override fun setScaleMode(mode: Pair<ScaleMode, ScaleMode>) {
        mFloatingPlayerContext.setScaleMode(mode)
    }

    override fun startForeground(notification: Notification) {
        mFloatingPlayerContext.startForeground(notification)
    }

    /**
     * The player is handed on as given, and the proxy keeps no reference to it.
     */
    override fun setPlayer(player: UniversalPlayer<*>) {
        mFloatingPlayerContext.setPlayer(player)
    }

}

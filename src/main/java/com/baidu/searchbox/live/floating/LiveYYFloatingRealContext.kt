/*
 * Runs a live-room player inside an app-level floating window and sends the user back to the room
 * when the window is tapped. onCreate puts the shared floatLayer into the current player and
 * registers the tap handler. When the window is created, FloatListener moves the player's kernel
 * view and floatLayer's view into the window, then resizes the window whenever the video size
 * changes, using mRatioState and mDefaultConfig as shared state. onDestroy stops the player only
 * in floating mode, and getFloatingSwitch decides whether floating may be offered at all.
 */
package com.baidu.searchbox.live.floating

import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.floating.FloatView
import com.baidu.searchbox.floating.config.ScaleMode
import com.baidu.searchbox.floating.listener.SimpleFloatListener
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.floating.layer.LiveFloatLayer
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.utils.LiveAbUtils
import com.baidu.searchbox.live.utils.getLiveFloatingStatueFromSetting
import com.baidu.searchbox.live.utils.setLiveFloatingStatueFromSetting
import com.baidu.searchbox.player.callback.IVideoPlayerCallback
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.layer.BaseKernelLayer
import com.baidu.searchbox.player.layer.ILayer

class LiveYYFloatingRealContext:FloatingPlayerContext(){
    private val tag: String = "LiveYYFloating"
    private val DEBUG: Boolean = true

    private val routerImpl = ServiceManager.getService<RouterService>(RouterService.SERVICE_REFERENCE)
    private val applicationImpl = ServiceManager.getService<AppInfoService>(AppInfoService.SERVICE_REFERENCE)

    private var mEventListener: IYYFloatingPlayerContext.YYFloatingOnEventListener?=null
    /**
     * Room parameters from setYYRoomInfo. Only the "scheme" key is read, by routeToYYRoom; until
     * that setter runs the map is empty, so routing does nothing.
     */
    private var mInfoMap: Map<String, String>? = emptyMap()
    private var mIsPortrait = false
    /**
     * One of the RATIO_STATE constants. onVideoSizeChanged overwrites it, and onDestroy resets it
     * to 16:9.
     */
    internal var mRatioState = RATIO_STATE_16_9

    /**
     * Built on first use and reused afterwards. The initial reverse flag is true only when the
     * configured width is smaller than the height, so it starts matching the window's orientation.
     */
    private val floatLayer by lazy {
        LiveFloatLayer(
            null, this
        ).apply {
            initLayer()
            setCustomErrorTip(
                R.string.liveshow_video_float_yy_error,
                R.string.liveshow_video_float_yy_error_land
            )
            reverse(
                mDefaultConfig.size.first < mDefaultConfig.size.second
            )
            onClickListener = object : LiveFloatLayer.OnViewOperatListener {
                override fun onPauseClicked(): Boolean {
                    // Despite the callback name, a tap on the pause control resumes the bound
                    // player, and returning true reports the tap as handled.
                    if (DEBUG) Log.d(tag, "resume $bindPlayer")
                    bindPlayer?.resume()
                    return true
                }

                override fun onRestart(view: View): Boolean {
                    if (DEBUG) Log.d(tag, "onRestart $bindPlayer")
                    routeToYYRoom(view.context)
                    return true
                }

            }
        }
    }

    override val mFloatingListener by lazy { FloatListener() }

    /**
     * Cached by detachLayer so onViewCreate can place the kernel's content view inside the
     * floating window.
     */
    private var kernelLayer: BaseKernelLayer?=null

    override fun onCreate() {
        if (DEBUG) Log.d(tag, "onCreate $mPlayer")
        // Nothing is inserted when no player is attached.
        mPlayer?.let {
            try {
                // An Android view can have only one parent, and floatLayer is reused across
                // sessions. Its view is therefore removed from any earlier parent before the layer
                // goes into this player. Failures here are swallowed so that insertion still
                // happens.
                if (floatLayer.contentView.parent != null) {
                    if (DEBUG) Log.d(tag, "onCreate removeView ${floatLayer.contentView}")
                    (floatLayer.contentView.parent as ViewGroup).removeView(floatLayer.contentView)
                }
            } catch (e: Exception) {
            }
            floatLayer.setUiPlaying()
            it.insertLayer(floatLayer)
        }

        addFloatListener(object : SimpleFloatListener() {
            override fun onClick(view: View) {
                // The context is read before dismiss(true), so routing still has one after the
                // window is torn down.
                val ctx = view.context
                dismiss(true)
                routeToYYRoom(ctx)
            }
        })
    }
    override fun switchToFloating() {
        if (DEBUG) Log.d(tag, "switchToFloating")
        super.switchToFloating()
    }

    override fun switchToNormal() {
        if (DEBUG) Log.d(tag, "switchToNormal")
        // Acts only while a floating view exists. It destroys the app-level player context and
        // then dismisses the window, but only if an application context is available.
        if (hasFloatingView()){
            FloatView.getAppPlayerContext()?.onDestroy()
            LiveSdkRuntime.getAppContext()?.let { ctx->
                FloatView.dismissAppFloatView(ctx, true)
            }
        }
    }

    override fun onDestroy() {
        // Outside floating mode the player belongs to a normal page, so it is left running and the
        // listener is not told.
        val isFloating = mPlayer?.isFloatingMode() == true
        if (DEBUG) Log.d(tag, "onDestroy isFloating=${isFloating}")
        if (!isFloating) return
        if (DEBUG) Log.d(tag, "onDestroy stop player=${mPlayer}")
        mPlayer?.stop()
        mPlayer?.release()
        // Resets the orientation and ratio so the next floating session starts from the 16:9
        // default.
        mIsPortrait = false
        mRatioState = RATIO_STATE_16_9

        mEventListener?.onDestroy()
    }

    internal fun routeToYYRoom(context: Context?) {
        val scheme = mInfoMap?.get("scheme")
        if (DEBUG) Log.d(tag, "routeToYYRoom=$scheme")
        // A missing or empty scheme leaves the router uncalled. The non-null assertion is only
        // reached after this check.
        if (!TextUtils.isEmpty(scheme)) {
            routerImpl?.invoke(context, scheme!!)
        }
    }

    /**
     * Views are added full size, in call order. In a FrameLayout, later children draw on top, so
     * the caller controls the stacking.
     */
    private fun addLayerContentView(parent: ViewGroup?, layerView: View?) {
        val layerParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        if (layerView != null) {
            parent?.addView(layerView, layerParams)
        }
    }

    /**
     * Detaches floatLayer and the kernel layer from their containers so their views are free to be
     * added to the floating frame. The kernel layer is stored for the caller to use.
     */
    private fun detachLayer() {
        mPlayer?.layerContainer?.detachLayer(floatLayer)
        kernelLayer = mPlayer?.playerKernelLayer
        kernelLayer?.layerContainer?.detachLayer(kernelLayer as ILayer)
    }

    fun setOnEventListener(listener: IYYFloatingPlayerContext.YYFloatingOnEventListener){
        this.mEventListener = listener
    }

    fun setYYRoomInfo(infoMap: Map<String, String>) {
        mInfoMap = infoMap
        if (DEBUG) {
            Log.d(tag, infoMap.toString())
        }
    }

    fun setFloatingSwitch(checked: Boolean) {
        applicationImpl?.let {
            setLiveFloatingStatueFromSetting(it.application, checked)

            if (DEBUG) {
                Log.d(tag, "setFloatingSwitch: $checked")
            }
        }
    }

    /**
     * Returns false at the first of three ordered checks that fails: the AB flag, the stored user
     * setting, then the overlay permission. When applicationImpl or its application is null, the
     * last two checks are skipped, so only the AB flag decides.
     */
    fun getFloatingSwitch(): Boolean {
        if (!LiveAbUtils.floatingEnable()) {
            if (DEBUG) {
                Log.d(tag, "getFloatingSwitch: LiveAbUtils")
            }
            return false
        }

        if (applicationImpl != null && applicationImpl.application != null && !getLiveFloatingStatueFromSetting(
                applicationImpl.application
            )
        ) {
            if (DEBUG) {
                Log.d(tag, "getFloatingSwitch: getLiveFloatingStatueFromSetting")
            }
            return false
        }

        if (applicationImpl != null && applicationImpl.application != null && floatingService?.checkPermission(
                applicationImpl.application
            ) != true
        ) {
            if (DEBUG) {
                Log.d(tag, "getFloatingSwitch: checkPermission")
            }
            return false
        }

        if (DEBUG) {
            Log.d(tag, "getFloatingSwitch: true")
        }
        return true
    }

    /**
     * Connects the floating window's lifecycle to the player: moving views in, tracking video
     * size, and saving progress on hide or dismiss.
     */
    inner class FloatListener : CommonFloatListener() {

        override fun onViewCreate(
            isCreate: Boolean,
            view: View?,
            scale: ScaleMode,
            position: Point
        ) {
            if (DEBUG) Log.d(tag, "onViewCreate")
            // Only a real creation whose root is a FrameLayout is handled; any other call just
            // logs.
            if (!isCreate) return
            if (view is FrameLayout) {
                detachLayer()
                // Without a kernel layer there is no video view to show, so the whole setup,
                // including the size callback and lifecycle registration, is skipped.
                if (kernelLayer!=null) {
                    // Kernel view first, floatLayer view second, so the controls sit above the
                    // video.
                    addLayerContentView(view, kernelLayer?.contentView)
                    addLayerContentView(view, floatLayer.contentView)
                    mPlayer?.sendEvent(LayerEvent.obtainEvent("layer_event_switch_floating"))
                    mPlayer?.statEventTrigger?.onFloatingShow(getScale(scale),position)

                    // Only onVideoSizeChanged does any work. The other callbacks are empty, and
                    // this replaces whatever player listener was set before.
                    mPlayer?.setPlayerListener(object : IVideoPlayerCallback {
                        override fun onPrepared() {
                        }

                        override fun onInfo(what: Int, extra: Int) {
                        }

                        override fun onPause() {
                        }

                        override fun onResume() {
                        }

                        override fun onStart() {
                        }

                        override fun onEnd(action: Int) {
                        }

                        override fun onError(what: Int, extra: Int, info: String?) {
                        }

                        override fun onBufferStart() {
                        }

                        override fun onBufferEnd() {
                        }

                        override fun onVideoSizeChanged(width: Int, height: Int) {
                            if (DEBUG) Log.d(tag, "onVideoSizeChanged : $width $height")
                            if (hasFloatingView()) {
                                // The ratio is recomputed from the window's current size rather
                                // than trusting the stored value, so the early return compares
                                // against what is actually shown.
                                mRatioState = getRatioState(mDefaultConfig.size.first, mDefaultConfig.size.second)
                                val currentRatio = getRatioState(width, height)
                                if (DEBUG) Log.d(tag, "$currentRatio $mRatioState")
                                // Example: a 720x1280 stream gives 9:16 and isPortrait true. If
                                // the window already has that ratio and reverse is already true,
                                // nothing changes.
                                val isPortrait = width < height
                                if (DEBUG) Log.d(
                                    tag,
                                    "$isPortrait ${mDefaultConfig.reverse}"
                                )
                                if (currentRatio == mRatioState && mDefaultConfig.reverse == isPortrait) return // no need to re-set
                                //update ratio
                                mRatioState = currentRatio
                                when (mRatioState) {
                                    RATIO_STATE_4_3 -> {
                                        // 94 * 4 / 3 gives 125, so the 4:3 window is 125x94 and
                                        // not reversed.
                                        mDefaultConfig.size = Pair(
                                            (DEFAULT_HEIGHT * 4f / 3f).toInt(),
                                            DEFAULT_HEIGHT
                                        )
                                        reverse(false)
                                        (floatLayer as? LiveFloatLayer)?.reverse(false)
                                        if (DEBUG) Log.d(tag, "RESET 4_3")
                                    }
                                    RATIO_STATE_9_16 -> {
                                        // The pair is stored width first as 167x94, the same as
                                        // 16:9. Only the reverse flag, set to true for both the
                                        // window and floatLayer, tells this case apart.
                                        mDefaultConfig.size = Pair(
                                            (DEFAULT_HEIGHT * 16f / 9f).toInt(),
                                            DEFAULT_HEIGHT
                                        )
                                        reverse(true)
                                        (floatLayer as? LiveFloatLayer)?.reverse(true)
                                        if (DEBUG) Log.d(tag, "RESET 9_16")
                                    }
                                    else -> {
                                        mDefaultConfig.size = Pair(
                                            (DEFAULT_HEIGHT * 16f / 9f).toInt(),
                                            DEFAULT_HEIGHT
                                        )
                                        reverse(false)
                                        (floatLayer as? LiveFloatLayer)?.reverse(false)
                                        if (DEBUG) Log.d(tag, "RESET 16_9")
                                    }
                                }
                                // Redraws the window with its new size. A failure is printed and
                                // not rethrown, so the stored size and flags stay updated even if
                                // the redraw fails.
                                try {
                                    FloatView.invalidate((view as FrameLayout).context)
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }

                            }
                        }

                        override fun onUpdateProgress(
                            currPosMills: Int,
                            duration: Int,
                            percent: Int
                        ) {
                        }

                        override fun onSeekEnd() {
                        }

                        override fun goBackOrForeground(inBackground: Boolean) {
                        }

                        override fun onNetworkSpeedUpdate(speedPerSecond: Int) {
                        }
                    })

                    // Lifecycle registration happens only after the views and size listener are in
                    // place.
                    floatingService?.registerFloatingLifecycle()
                }
            }

        }

        override fun onViewHide(view: View) {
            if (DEBUG) Log.d(tag, "onViewHide")
            (mPlayer as? LivePlayer)?.saveProgressToDb()
            super.onViewHide(view)
        }

        override fun onViewDismiss(view: View, scale: ScaleMode, position: Point) {
            if (DEBUG) Log.d(tag, "onViewDismiss")
            (mPlayer as? LivePlayer)?.saveProgressToDb()
            super.onViewDismiss(view, scale, position)
        }

        /**
         * Maps a video size to a ratio state. Zero or negative sizes give 16:9, and any
         * taller-than-wide size gives 9:16. Otherwise the aspect ratio is compared with two
         * thresholds, and values between them go to the nearer one. Example: 160x120 gives 1.333,
         * which is 0.043 above the lower threshold and 0.425 below the upper, so the result is
         * 4:3.
         */
        internal fun getRatioState(w: Int, h: Int): Int {
            return if (w > 0 && h > 0) {
                if (w < h) {
                    RATIO_STATE_9_16
                } else {
                    // ratio thresholds for the 16:9 and 4:3 states
                    val ratio = w.toFloat() / h
                    when {
                        ratio >= 1.7582417f -> RATIO_STATE_16_9
                        ratio <= 1.2903227f -> RATIO_STATE_4_3
                        1.7582417f - ratio > ratio - 1.2903227f -> RATIO_STATE_4_3
                        else -> RATIO_STATE_16_9
                    }
                }
            } else {
                RATIO_STATE_16_9
            }
        }

    }

    /**
     * The RATIO_STATE values are stored in mRatioState, and DEFAULT_HEIGHT is the fixed window
     * height in every resize branch above.
     */
    companion object {
        const val RATIO_STATE_16_9 = 0
        const val RATIO_STATE_4_3 = 1
        const val RATIO_STATE_9_16 = 2

        const val DEFAULT_WIDTH = 167
        const val DEFAULT_HEIGHT = 94

    }
}

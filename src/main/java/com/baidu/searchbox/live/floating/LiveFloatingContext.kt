/*
 * Moves a live-room player into an app-level floating window and back again. onCreate readies a
 * LiveFloatLayer, registers a tap listener and subscribes to the store. FloatListener.onViewCreate
 * then uses detachLayer to pull the kernel layer off mPlayer, or the kernel view off mLivePlayer,
 * and adds it to the window's FrameLayout with the float layer's content view on top. While
 * floating, store actions can stop the player or swap its stream URL. onDestroy depends on
 * kernelLayer and kernelView having been captured earlier: it either hands them back to a
 * still-live activity or stops and releases both players.
 */
package com.baidu.searchbox.live.floating

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.appframework.BdBoxActivityManager
import com.baidu.searchbox.floating.FloatView
import com.baidu.searchbox.floating.config.ScaleMode
import com.baidu.searchbox.floating.listener.SimpleFloatListener
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.data.LiveFormat
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.floating.layer.LiveFloatLayer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.list.LiveListActivity
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.layer.BaseKernelLayer
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

open class LiveFloatingContext(
        val store: LiveStore?,
        val liveBean: LiveBean
) : FloatingPlayerContext(), Subscriber<LiveState> {

    val tag = "LiveFloatingContext"

    /**
     * Fixed at true, so every Log.d call guarded by it runs.
     */
    private val DEBUG = true

    /**
     * Kernel layer taken off mPlayer by detachLayer; when it is non-null, onViewCreate uses the
     * mPlayer path, and onDestroy reattaches it.
     */
    private var kernelLayer: BaseKernelLayer? = null
    /**
     * View detached from mLivePlayer; onViewCreate uses it only when no kernel layer was captured.
     */
    private var kernelView: View? = null
    /**
     * Player activity recorded when the window is built, held weakly so it is not kept alive;
     * onDestroy checks that it is still alive before giving the player back.
     */
    private var weakActivityRef: WeakReference<Activity>? = null

    /**
     * Used only by the tap listener, to open the room's scheme.
     */
    private var routerImpl: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?

    private val floatLayer: LiveFloatLayer by lazy {
        // Created on first use, in onCreate; it is flipped when the room uses the star-video
        // template and is not landscape.
        LiveFloatLayer(store, this).apply {
            initLayer()
            reverse(liveBean.isStarVideoTemplate() && !liveBean.isVideoLand())
            onClickListener = object : LiveFloatLayer.OnViewOperatListener {
                // Resumes both players, because either one may be the bound player; returning true
                // marks the click as handled.
                override fun onPauseClicked(): Boolean {
                    if (DEBUG) {
                        Log.d(tag, "resume $bindPlayer")
                    }

                    bindPlayer?.resume()
                    mLivePlayer?.resume()
                    return true
                }

                override fun onRestart(view: View): Boolean {
                    if (DEBUG) {
                        Log.d(tag, "onRestart $bindPlayer")
                    }
                    // Passes the current URL back to the player before start, then starts both
                    // players.
                    bindPlayer?.setVideoUrl(bindPlayer?.videoUrl)
                    bindPlayer?.start()
                    mLivePlayer?.start()
                    return true
                }
            }
        }
    }

    override fun onCreate() {
        if (DEBUG) {
            Log.d(tag, "onCreate $mPlayer")
        }

        // The content view is removed from any old parent first, because Android's addView refuses
        // a child that already has a parent, and onViewCreate adds this view to the window;
        // exceptions are swallowed.
        mPlayer?.run {
            floatLayer.run {
                try {
                    if (contentView.parent != null) {
                        if (DEBUG) {
                            Log.d(tag, "onCreate removeView $contentView")
                        }
                        (contentView.parent as ViewGroup).removeView(contentView)
                    }
                } catch (e: Exception) {
                }
                setUiPlaying()
            }

            // Only mPlayer gets floatLayer inserted as a layer; for mLivePlayer its content view
            // is added directly in onViewCreate.
            insertLayer(floatLayer)
        }

        mLivePlayer?.run {
            floatLayer.run {
                try {
                    if (contentView.parent != null) {
                        if (DEBUG) {
                            Log.d(tag, "onCreate removeView $contentView")
                        }
                        (contentView.parent as ViewGroup).removeView(contentView)
                    }
                } catch (e: Exception) {
                }

                setUiPlaying()
            }
        }

        // A tap over the live list activity only brings that task forward and keeps the window.
        // Anywhere else, the window is dismissed and the store intent's scheme is routed, falling
        // back to an empty string.
        addFloatListener(object : SimpleFloatListener() {
            override fun onClick(view: View) {
                val context = view.context
                val topActivity = BdBoxActivityManager.getTopActivity()
                if (topActivity is LiveListActivity) {
                    if(DEBUG) {
                        Log.d(tag, "onClick1")
                    }
                    moveTaskToFront(topActivity)
                } else {
                    //移除浮窗
                    dismiss(true)

                    //跳转scheme
                    val scheme = store?.state?.intent?.scheme ?: ""
                    if(DEBUG) {
                        Log.d(tag, "onClick2 $scheme")
                    }
                    routerImpl?.invoke(context, scheme)
                }

            }
        })

        // Date lives get a width of 167, with height derived from the stub ratio: for example, a
        // ratio of 0.75 gives 0.75*167+1 = 126.25, which rounds to 126.
        if (liveBean.isDateLive()) {
            mPlayer?.setVideoScalingMode(0)
            setDefaultSize(167, (liveBean.getDateVideoPlayerStubRatio() * 167 + 1).roundToInt())
        } else {
            // Other rooms are only flipped by orientation, when the video is portrait.
            reverse(liveBean.isVideoPortrait())
        }
        // Subscribing last means store actions are handled only after the layer and listener are
        // in place.
        store?.subscribe(this)
    }

    override fun switchToFloating() {
        if(DEBUG) {
            Log.d(tag, "switchToFloating")
        }
        super.switchToFloating()
    }

    /**
     * Does not call super; when a floating view exists it destroys the app-level player context,
     * then dismisses the app float view, skipping the dismissal if there is no app context.
     */
    override fun switchToNormal() {
        if(DEBUG) {
            Log.d(tag, "switchToNormal")
        }
        if (hasFloatingView()) {
            FloatView.getAppPlayerContext()?.onDestroy()
            LiveSdkRuntime.getAppContext()?.let {
                FloatView.dismissAppFloatView(it, true)
            }
        }
    }

    /**
     * Actions are acted on only while mPlayer is in floating mode; every other action falls
     * through to the empty branch.
     */
    override fun subscribe(state: LiveState) {
        if (DEBUG) {
            Log.d(tag,"subscribe $mPlayer")
        }
        if (mPlayer?.isFloatingMode() == true) {
            when (val action = state.action) {
                is LiveAction.IMAction.IMPushLiveClose -> {
                    if (DEBUG) {
                        Log.d(tag,"subscribe mPlayer.stop()")
                    }
                    mPlayer?.stop()
                }
                is LiveAction.IMAction.IMPushRtmpChange -> {
                    changeUrl(action.data)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Uses only the first message. Messages of type "104" and messages with null data are skipped,
     * and an empty list does nothing; otherwise LiveFormat builds the URL from the RTMP and FLV
     * addresses.
     */
    private fun changeUrl(list: List<LiveMessageBean>) {
        if (list.isNotEmpty()) {
            val bean = list.first()
            if (!TextUtils.equals(104.toString(), bean.type) && bean.data != null) {
                val format = LiveFormat()
                format.init(bean.data!!.liveRTMPUrl, bean.data!!.liveFLVUrl, null)

                if (DEBUG) {
                    Log.d(tag,"changeUrl ${format.url}")
                }
                mPlayer?.play(format.url)
            }
        }
    }

    override fun onDestroy() {
        // Either player being in floating mode counts; if neither is, there is nothing to undo.
        val isFloating = mPlayer?.isFloatingMode() == true || mLivePlayer?.isFloatingMode() == true
        if (DEBUG) {
            Log.d(tag,"onDestroy isFloating=${isFloating}")
        }
        if (!isFloating) {
            return
        }
        // Prefers the activity recorded in onViewCreate and falls back to the kernel view's
        // context.
        val activity = weakActivityRef?.get() ?: (kernelView?.context as? Activity)

        // Live activity: the player returns to the page. The full-mode flag is restored from the
        // old mode, "HALF_MODE" is used when no old mode was recorded, the kernel pieces are
        // reattached and the float layer is detached; the store is left without the exit-room
        // actions.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            //浮窗转正常
            if (DEBUG) {
                Log.d(tag,"onDestroy pause player=${mPlayer}")
            }

            mPlayer?.setIsFullMode(TextUtils.equals(mPlayerOldMode, "FULL_MODE"))
            mPlayer?.pause()

            mLivePlayer?.pause()

            kernelLayer?.let {
                mPlayer?.attachKernelLayer(it)
            }

            mLivePlayer?.setMode(mPlayerOldMode ?: "HALF_MODE")
            kernelView?.let {
                mLivePlayer?.attachKernelView(it)
            }

            floatLayer.layerContainer?.detachLayer(floatLayer, true)

            store?.unsubscribe(this)
        } else {
            // No usable activity: both players are stopped and released, and unsubscribe also
            // dispatches the exit-room actions.
            if (DEBUG) {
                Log.d(tag,"onDestroy stop player=${mPlayer}")
            }
            mPlayer?.stop()
            mPlayer?.release()

            mLivePlayer?.stop()
            mLivePlayer?.release()

            unsubscribe()
        }
    }

    /**
     * Window callbacks that move the player's rendering into the floating view and save progress
     * on hide or dismiss.
     */
    inner class FloatListener : CommonFloatListener() {
        override fun onViewCreate(isCreate: Boolean, view: View?, scale: ScaleMode, position: Point) {
            if (DEBUG) {
                Log.d(tag,"onViewCreate")
            }
            // Acts only when the view is newly created and is a FrameLayout.
            if (isCreate && view is FrameLayout) {
                // Must run first so kernelLayer and kernelView describe the current players before
                // the branch below chooses between them.
                detachLayer()

                when {
                    kernelLayer != null -> {
                        mPlayer?.run {
                            if (activity != null) {
                                weakActivityRef = WeakReference(activity!!)
                            }
                        }

                        // The kernel content is added before the float layer, so the controls draw
                        // above the video.
                        addLayerContentView(view, kernelLayer?.contentView)
                        addLayerContentView(view, floatLayer.contentView)
                        mPlayer?.sendEvent(LayerEvent.obtainEvent("layer_event_switch_floating"))
                        mPlayer?.statEventTrigger?.onFloatingShow(getScale(scale), position)
                        floatingService?.registerFloatingLifecycle()
                    }
                    kernelView != null -> {
                        addLayerContentView(view, kernelView)
                        addLayerContentView(view, floatLayer.contentView)
                    }
                    else -> {

                    }
                }
            }
        }

        override fun onViewHide(view: View) {
            if (DEBUG) {
                Log.d(tag,"onViewHide")
            }
            (mPlayer as? LivePlayer)?.saveProgressToDb()
            super.onViewHide(view)
        }

        override fun onViewDismiss(view: View, scale: ScaleMode, position: Point) {
            if (DEBUG) {
                Log.d(tag,"onViewDismiss")
            }
            (mPlayer as? LivePlayer)?.saveProgressToDb()
            super.onViewDismiss(view, scale, position)
        }
    }

    /**
     * Supplied to the base class as its window listener; created on first access.
     */
    override val mFloatingListener: FloatListener by lazy {
        FloatListener()
    }

    /**
     * Does nothing unless both the parent and the child exist; the child fills the parent.
     */
    private fun addLayerContentView(parent: ViewGroup?, contentView: View?) {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        if (contentView != null && parent != null) {
            parent.addView(contentView, params)
        }
    }

    /**
     * Removes floatLayer and the kernel layer from mPlayer's containers. kernelLayer is
     * overwritten even when mPlayer has no kernel layer, so a stale layer is never reused.
     */
    private fun detachLayer() {
        mPlayer?.layerContainer?.detachLayer(floatLayer)

        val playerKernelLayer = mPlayer?.playerKernelLayer
        playerKernelLayer?.let { layer -> layer.layerContainer.detachLayer(layer) }
        kernelLayer = playerKernelLayer

        kernelView = mLivePlayer?.detachKernelView()
    }

    /**
     * The lint suppression covers the permission check that lint raises for
     * ActivityManager.moveTaskToFront.
     */
    @SuppressLint("MissingPermission")
    private fun moveTaskToFront(activity: Activity) {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.moveTaskToFront(activity.taskId, 0)
    }


    /**
     * Dispatches PreviewTimeSave and then ExitLive with the room id, but only when the store state
     * holds a liveBean; the store subscription is dropped in either case.
     */
    private fun unsubscribe() {
        store?.state?.liveBean?.let {
            //IM退出直播间
            store?.dispatch(LiveAction.PreviewTimeSave)
            store?.dispatch(LiveAction.IMAction.ExitLive(it.getRoomId()))
        }

        store?.unsubscribe(this)
    }
}

/*
 * Drives a full-screen view that slides in from the left edge over the live room as the user drags
 * left, and parks it again on room attach or detach, end of play, orientation change or hide
 * requests. A gesture listener registered in onCreate moves the view by the drag offset and makes
 * it visible, while subscribe reacts to store actions by resetting flags or the view. Each opening
 * and each reset dispatches ShowNegativeOneScreenView with true or false, so other subscribers can
 * follow its visibility. The flags canSupport, isScreenV and isHideAll, together with the cached
 * liveBean's audio and booking state, decide whether a drag may move the view at all.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.view.View

import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.gesture.GestureService
import com.baidu.searchbox.live.gesture.OnGestureListener
import com.baidu.searchbox.live.gesture.RightNegativeOneScreenService
import com.baidu.searchbox.live.negativeonescreen.LiveNegativeOneScreenAction
import com.baidu.searchbox.live.service.ILiveBeanService
import com.baidu.searchbox.live.service.LiveBridgeService
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.view.LiveNegativeOneScreenView
import com.baidu.searchbox.live.view.commonbar.bottombar.action.LiveBbarAction

/**
 * 直播 页 负一楼 部分
 */
class LiveNegativeOneScreenComponent : UiComponent(), Subscriber<LiveListState> {

    var store: Store<LiveListState>? = null

    private val view by lazy { LiveNegativeOneScreenView(context) }
    /**
     * Parked position is one display width to the left, fully off-screen; it is computed once when
     * the component is built.
     */
    private val initTranslationX = -LiveUtils.getDisplayWidth().toFloat()

    /**
     * Cleared by endAction when play ends or the end panel shows, and set again on Attach; while
     * false, no drag moves the view.
     */
    private var canSupport = true

    private var isScreenV = true
    //负一屏是否隐藏所有彈窗
    private var isHideAll = false

    /**
     * Fetched on the first drag after Attach or Detach clears it; if the service has no bean yet,
     * that drag is ignored.
     */
    private var liveBean: LiveBean? = null
    //音频直播状态
    private var isAudioLiveRoom: Boolean = false
    //是否预约
    private var isBookingStatus: Boolean = false

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)

        // Starts parked off-screen and GONE, and tells the store the view is hidden.
        resetView(false)

        val liveGestureService = manager.getService(GestureService::class.java)
        liveGestureService?.addGestureListener(object : OnGestureListener.SimpleOnGestureListener() {
            override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
                if (liveBean == null) {
                    liveBean = ServiceManager2.getService(ILiveBeanService::class.java)?.getLiveBean()
                    if (liveBean == null) {
                        return
                    }
                }
                isAudioLiveRoom = liveBean?.isAudioLive ?: false
                isBookingStatus = liveBean?.isBookStatus ?: false
                // 负一屏只能竖屏时才显示
                if (canRecSlidIn() && isScreenV && !isHideAll && !isAudioLiveRoom && !isBookingStatus) {
                    // Example: with a display width of 1080, initTranslationX is -1080, so a
                    // left-view offset of 300 puts the view at -780, leaving 300 px of it on
                    // screen.
                    view.translationX = currentLeftViewOffset + initTranslationX
                    //到达边界时, 重置View的状态.
                    if (view.translationX.toInt() == initTranslationX.toInt()) {
                        resetView(false)
                    } else {
                        showNegativeOneScreenView()
                    }
                }
            }
        })

        // Lets other components ask whether the view has slid in and whether sliding is currently
        // allowed.
        manager.registerService(RightNegativeOneScreenService::class.java, object : RightNegativeOneScreenService() {
            override fun hasSlidIn(): Boolean {
                return view.hasSlidIn()
            }

            override fun canSlidIn(): Boolean {
                return canRecSlidIn()
            }
        })
    }

    private fun showNegativeOneScreenView() {
        // The URL load, render and show dispatch happen only on the GONE-to-VISIBLE transition, so
        // repeated drag callbacks do not reload the page and the show action fires once per
        // opening.
        if (view.visibility == View.GONE) {
            view.setNegativeOneScreenUrl(manager.getService(LiveBridgeService::class.java)?.getNegativeOneScreenUrl())
            view.render()
            store?.dispatch(LiveNegativeOneScreenAction.ShowNegativeOneScreenView(true))
        }
        view.visibility = View.VISIBLE
    }

    private fun hideNegativeOneScreenView() {
        resetView(false)
    }

    /**
     * 首页左划进入负一屏幕，需要判断以下情况
     * 1.直播已经结束  2.下播卡片 都不支持 左划进入负一屏
     * 3.正常直播下 可进入
     */
    private fun canRecSlidIn(): Boolean = if (!canSupport) {
        false
    } else true

    override fun createView(): LiveNegativeOneScreenView = view

    override fun subscribe(state: LiveListState) {
        val action = state.action

        // A new room starts: drop the cached bean and allow sliding and dialogs again.
        if (action is LiveAction.CoreAction.Attach) {
            liveBean = null
            canSupport = true
            isHideAll = false
        } else if (action is LiveAction.PlayerAction.OnEnd) {
            endAction()
        } else if (action is LiveAction.PanelVisibleAction.OnEndShow) {
            endAction()
        } else if (action is LiveAction.CoreAction.Detach) {
            // Clears the view's content before parking it, and drops the bean so the next room
            // fetches its own.
            view.clear()
            liveBean = null
            resetView(false)
        } else if (action is PopSchemeAction.LiveNegativeOneScreenActionHide || action == LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide) {
            //调用协议
            view.animate().setDuration(200).translationX(initTranslationX).start()
            hideNegativeOneScreenView()
        } else if (action is LiveBbarAction.HideALLSwitch) {
            isHideAll = action.hideAll
            // Turning hide-all on dispatches a hide, which comes back through subscribe and
            // closes the screen.
            if (isHideAll) {
                store?.dispatch(LiveNegativeOneScreenAction.LiveNegativeOneScreenActionHide)
            }
        }
    }

    private fun endAction() {
        canSupport = false
        resetView(false)
    }

    /**
     * With needAni the view animates back over 200 ms but still becomes GONE at once; every caller
     * here passes false. It always dispatches the hidden state and resets the view's own state.
     */
    private fun resetView(needAni: Boolean) {
        if (needAni) {
            view.animate().setDuration(200).translationX(initTranslationX).start()
        } else {
            view.translationX = initTranslationX
        }
        view.visibility = View.GONE
        store?.dispatch(LiveNegativeOneScreenAction.ShowNegativeOneScreenView(false))
        view.resetView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only portrait lets a drag show the view, and any orientation change also closes it.
        isScreenV = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        resetView(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}

/*
 * Shows a one-time, full-screen Lottie guide popup for each user after live data loads
 * successfully. prepareGuide gates the guide on the slide_gesture switch, on the booking status
 * and on a per-uid preference flag. showGuide builds the popup and hands it to
 * PopupExclusionManagerMap under "live_home"; the popup only appears when the manager calls
 * onShow. The guide can be dismissed by a touch, by an auto-hide timer or by onDestroy. Any
 * dismissal unregisters the exclusion entry and dispatches ShowConsultFollowGuide.
 */
package com.baidu.searchbox.live.component

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.transition.Fade
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

class SwipeToViewMoreLiveGuidePlugin : AbsPlugin(), Subscriber<LiveState> {
    private var store: Store<LiveState>? = null
    private var popup: LivePopupWindow? = null
    private var guideLottie: LottieAnimationView? = null

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        guideLottie?.cancelAnimation()

        // The dismiss listener is cleared first so that teardown does not dispatch
        // ShowConsultFollowGuide; the exclusion entry is therefore removed here by hand.
        popup?.let {
            it.setOnDismissListener(null)
            it.dismiss()
            PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SWIPE_TO_VIEW_MORE)
        }
        popup = null

        store?.unsubscribe(this)
        store = null
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                prepareGuide(action.data)
            }
            is LiveAction.CoreAction.Detach -> {
                guideLottie?.cancelAnimation()
            }
        }
    }

    private fun prepareGuide(live: LiveBean) {
        // The safe cast returns early when switch info is absent, the key is missing or the entry
        // is of another type.
        val slideGestureSwitchInfo = live.funcSwitchInfo?.getLiveSwitch(
            "slide_gesture"
        ) as? LiveFuncSwitchInfo.SwitchSlideGesture ?: return
        // 开关开启
        if (!slideGestureSwitchInfo.isEnable) return

        if (live.isBookStatus) return

        // 用户没引导过
        if (getCurrentUserGuided()) {
            return
        }

        showGuide(slideGestureSwitchInfo)
    }

    /**
     * The key embeds the uid, e.g. uid "123" gives "current_user_guided_123", so each account
     * keeps its own flag.
     */
    private fun getCurrentUserGuided(): Boolean = LiveSdkPreferenceUtils.getBoolean(String.format(SP_KEY_CURRENT_USER_GUIDED, AccountManager.getUid()), false)

    private fun setCurrentUserGuided(guided: Boolean) = LiveSdkPreferenceUtils.putBoolean(String.format(SP_KEY_CURRENT_USER_GUIDED, AccountManager.getUid()), guided)

    @SuppressLint("ClickableViewAccessibility")
    private fun showGuide(config: LiveFuncSwitchInfo.SwitchSlideGesture) {
        // One popup per plugin; a second ResSuccess builds nothing while a reference is held.
        if (popup != null) return

        val activity = context as? Activity ?: return
        val anchor = activity.findViewById<ViewGroup>(android.R.id.content)

        val contentView = LayoutInflater.from(activity)
            .inflate(
                R.layout.liveshow_swipe_to_view_more_live_guide,
                anchor,
                false
            )
        // The listener removes itself, so only the first touch hides the guide; returning false
        // leaves the touch unconsumed for the views underneath.
        contentView.setOnTouchListener { v, _ ->
            v.setOnTouchListener(null)
            hideGuide()
            false
        }

        guideLottie = contentView.findViewById(R.id.lottie)
        guideLottie?.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_swipe_to_view_more_live_guide.json")
        guideLottie?.playAnimation()

        val w = LivePopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            w.enterTransition = Fade()
            w.exitTransition = Fade()
        }

        //注册互斥动效
        PopupExclusionManagerMap.getInstance().addPopup(
            "live_home", object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SWIPE_TO_VIEW_MORE, 1, true, true, false, System.currentTimeMillis()) {
            override fun onShow(waited: Boolean) {
                // The flag is set only when the exclusion manager actually displays the popup, so
                // a guide that is queued but never shown is offered again later.
                setCurrentUserGuided(true)
                w.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
            }
        })

        // The timer starts at registration, not at display; hideGuide does nothing if the popup is
        // not showing by then.
        anchor.postDelayed({
            hideGuide()
        }, config.autoHideDelay)

        // Runs for every dismissal, including those made by hideGuide; its own hideGuide call
        // finds the popup no longer showing and returns.
        w.setOnDismissListener {
            PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_SWIPE_TO_VIEW_MORE)
            hideGuide()
            store?.dispatch(LiveAction.ConsultAction.ShowConsultFollowGuide)
        }

        popup = w
    }

    private fun hideGuide() {
        val activity = context as? Activity ?: return
        // Nothing is done once the activity is finishing.
        if (activity?.isFinishing != false) {
            return
        }

        // A popup still waiting in the exclusion queue is not showing, so it and its reference are
        // kept.
        if (popup?.isShowing == true) {
            guideLottie?.cancelAnimation()
            popup?.dismiss()
            popup = null
        }
    }

    companion object {
        const val SP_KEY_CURRENT_USER_GUIDED = "current_user_guided_%s"
    }
}

/*
 * Shows a heart animation where the user double-taps and reports each counted tap to the store as
 * a like. The component subscribes to the store in onCreate and unsubscribes in onDestroy. Gesture
 * double taps and player double taps both go to dealDoubleClick. ResSuccess recomputes the
 * isEnable and isFirst flags from the loaded room data. Heart views are kept in aniViews, reused
 * once their animation stops, and all sit in one full-screen FrameLayout.
 */
package com.baidu.searchbox.live.component

import android.animation.Animator
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.widget.LiveBaseLottieView

class PraiseHeartComponent : UiComponent(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null
    /**
     * 150dp converted to pixels once on first use; each heart view is a square of this side, and
     * its position is shifted by half of it so the heart centers on the tap.
     */
    private val praiseSize: Float by lazy {
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150f, context.resources.displayMetrics
        )
    }
    private val root by lazy {
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            id = R.id.liveshow_screen_heart_root
        }
    }
    /**
     * Gates double taps and stays true until the first ResSuccess sets it from room data.
     */
    private var isEnable = true
    /**
     * Reset by every ResSuccess, so the first counted double tap on each loaded room sends true in
     * Clicked.
     */
    private var isFirst = true
    private val aniViews = ArrayList<LiveBaseLottieView>()

    override fun createView(): View = root

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun getViewId(): Int = R.id.liveshow_screen_heart_root

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is GestureAction.DoubleTapAction -> {
                (state.action as GestureAction.DoubleTapAction).let {
                    dealDoubleClick(it.posX, it.posY)
                }
            }

            is LiveAction.PlayerAction.DoubleTap -> {
                (state.action as LiveAction.PlayerAction.DoubleTap).let {
                    dealDoubleClick(it.x, it.y)
                }
            }

            is LiveAction.CoreAction.ResSuccess -> {
                // True only when room data exists, the "feedbacks" switch is open and the room is
                // live or in playback; a null liveBean or null switch info gives false.
                isEnable = state.liveBean?.let { liveModel ->
                    liveModel.funcSwitchInfo?.isSwitchOpen("feedbacks") == true && (liveModel.isInLive || liveModel.isPlaybackStatus)
                } == true
                isFirst = true
            }
        }
    }

    private fun dealDoubleClick(x: Float, y: Float) {
        // When disabled, nothing is shown or dispatched and isFirst keeps its value.
        if (isEnable) {
            showPraise(x, y)
            val intType = 1
            store?.let {
                it.dispatch(
                    LiveAction.LikeAction.Clicked(
                        intType,
                        context.resources.configuration.orientation,
                        isFirst
                    )
                )
            }
            // Cleared after Clicked is dispatched, so only that first Clicked carries true.
            isFirst = false
            store?.dispatch(LiveAction.LikeAction.AddHeartFly(1))
            store?.dispatch(LiveAction.LikeAction.PraiseCount)
        }
    }

    private fun showPraise(px: Float, py: Float) {
        // Takes any view that is not animating; a new one is created only when all are busy, so
        // the pool grows to the largest number of overlapping hearts and never shrinks.
        var praiseView = aniViews.firstOrNull { it.isAnimating.not() }
        if (praiseView == null) {
            praiseView = LiveBaseLottieView(context).also { view ->
                view.layoutParams = FrameLayout.LayoutParams(praiseSize.toInt(), praiseSize.toInt(), Gravity.FILL)
                view.addAnimatorListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Hiding rather than removing keeps the view in root, so it stays in the
                        // pool for reuse.
                        view.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        view.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })
                view.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/new_double_click_praise.json")
                root.addView(view)
                aniViews.add(view)
            }
        }
        // Example: with praiseSize 450px (150dp at density 3) and a tap at (500, 800), the view's
        // top-left lands at (275, 575).
        praiseView.x = px - praiseSize / 2
        praiseView.y = py - praiseSize / 2
        praiseView.visibility = View.VISIBLE
        // A reused view may sit under newer hearts, so it is raised before playing.
        praiseView.bringToFront()
        praiseView.playAnimation()
    }
}

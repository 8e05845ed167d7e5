/*
 * Shows a guide bubble above or beside an anchor view with a scale-and-fade animation and hides it
 * again on its own after four seconds. `showView` posts the placement so the view has been
 * measured first. It then positions itself from the anchor's screen location, animates in, sets
 * the stored guide flag and reports a show event. `hideView` plays the reverse animation when the
 * bubble is showing, or just cancels and hides it when it is not. In both cases it releases the
 * bubble's entry in the popup exclusion map. A click closes the gift panel and dispatches the
 * follow-up and click-report actions to `mStore`.
 */
package com.baidu.searchbox.live.treasurechest.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.giftdata.GiftAction
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.treasurechest.utils.bearPawExchangeGiftGuideShow
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils

class BearPawExchangeGiftGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Every dispatch goes through a null-safe call, so while this is unset, clicks and show
     * reports are dropped without error.
     */
    var mStore: LiveStore? = null

    private val ANIM_DURATION = 160L

    private var mAnimatorSet: AnimatorSet? = null

    /**
     * Set only once the posted placement has run, so a call that ends early leaves this false and
     * a later `showView` can try again.
     */
    private var isShowing = false

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_beer_paw_exchange_gift_guide_layout, this)
        visibility = View.INVISIBLE
        setOnClickListener {
            // Rapid repeat taps are ignored so the actions are not dispatched twice.
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            mStore?.dispatch(GiftAction.GiftPanelClosed)
            mStore?.dispatch(LiveAction.TScoreAction.TDouInit)
            mStore?.dispatch(LiveUbcExtAction.ClickBearPawExchangeGiftGuide)
        }
    }

    fun showView(anchorView: View?, state: LiveState) {
        if (!isShowing) {
            requestLayout()
            invalidate()
            startAnimator(anchorView, state)
        }
    }

    private fun startAnimator(anchorView: View?, state: LiveState) {
        // Posting defers the work until after the pending layout pass, so `width` and `height` are
        // real sizes when the position is computed.
        post {
            anchorView ?: return@post
            if (width <= 0 || height <= 0) {
                return@post
            }
            isShowing = true
            val isPortraitScreen = state.screen != Screen.HFull

            visibility = View.VISIBLE
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)

            if (isPortraitScreen) {
                // 竖屏
                x = (location[0].toFloat() + anchorView.width / 2 - width * 0.86).toFloat()
                y = location[1].toFloat() - this.height - LiveUIUtils.dp2px(32f)
                translationZ = 3.0f
                pivotX = (width * 0.86).toFloat()
                pivotY = this.height.toFloat()
            } else {
                // 横屏
                x = location[0].toFloat() - width
                y = location[1].toFloat() - this.height
                translationZ = 3.0f
                pivotX = (width / 2).toFloat()
                pivotY = this.height.toFloat()
            }

            val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 0.5f, 1f).setDuration(ANIM_DURATION)
            val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 0.5f, 1f).setDuration(ANIM_DURATION)
            val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(ANIM_DURATION)
            mAnimatorSet = AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // Hides the bubble four seconds after the intro ends; if it was already
                        // hidden by then, `hideView` takes its non-showing path.
                        postDelayed(
                            {
                                hideView()
                            }, 4000L
                        )
                    }
                })
                play(scaleXAnim).with(scaleYAnim).with(alphaAnim)
            }
            mAnimatorSet?.duration = ANIM_DURATION
            mAnimatorSet?.start()
            // Writes the per-user flag as soon as the bubble appears, before the user interacts
            // with it.
            bearPawExchangeGiftGuideShow = true
            mStore?.dispatch(LiveUbcExtAction.ShowBearPawExchangeGiftGuide)
        }
    }

    fun hideView() {
        if (isShowing) {
            val scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f).setDuration(ANIM_DURATION)
            val scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f).setDuration(ANIM_DURATION)
            val alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(ANIM_DURATION)
            // Integer arithmetic, so width 220 gives a pivot of 190, close to the portrait anchor
            // point of 189.2.
            pivotX = (width * 19 / 22).toFloat()
            pivotY = this.height.toFloat()
            mAnimatorSet = AnimatorSet().apply {
                play(scaleXAnim).with(scaleYAnim).with(alphaAnim)
            }
            mAnimatorSet?.duration = ANIM_DURATION
            mAnimatorSet?.start()
            // The listener is added after `start()`, which still works because the end callback
            // only fires once the 160ms animation has finished.
            mAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    isShowing = false
                    visibility = View.GONE
                }
            })
        } else {
            // Stops any running intro animation so it cannot make the bubble visible again.
            mAnimatorSet?.cancel()
            visibility = View.GONE
        }
        // Runs on both paths, so the exclusion entry is released even when nothing was showing.
        PopupExclusionManagerMap.getInstance().removePopup(
            "live_home",
            PopupExclusionManagerMap.ExclusionType.LIVE_HOME_FREE_GIFT_GUID_BUBBLE
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaving the window triggers the same hide and popup release as an explicit hide.
        hideView()
    }

    fun onDestroy() {
        hideView()
    }

    /**
     * State changes are ignored; the bubble is driven only through `showView` and `hideView`.
     */
    override fun render(state: LiveState) {
    }
}

/*
 * Drives the vote panel's transitions and a gift-sending effect with Android property animators.
 * Two mirrored methods build AnimatorSets: one shrinks the panel from the expanded to the
 * collapsed height and brings the danmu list back in (the send bar too in portrait); the other
 * grows the panel and hides them. The gift path places an image the size of the tapped view on a
 * root layout, flies it to screen centre and then shows a combo counter. Further calls while the
 * gift is up only raise the counter and push back a two-second dismissal posted through a Handler
 * that holds this object weakly. Dismissal or finishCombo reports the count through
 * VoteAnimCallback and removes the added views.
 */
package com.baidu.rap.app.vote.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.main.widget.AnimationNumberLayout
import com.baidu.rap.app.vote.widget.VoteLayout
import com.baidu.rap.infrastructure.widget.SimpleDraweeView

import java.lang.ref.WeakReference

/**
 * Gift state is shared across calls: giftView is non-null while a gift is on screen, numberLayout
 * holds the combo counter view, and comboCount collects taps until it is reported and reset to 0.
 */
class VoteAnimator(val voteAnimCallback: VoteAnimCallback) {

    private var numberLayout: AnimationNumberLayout? = null
    private var giftView: SimpleDraweeView? = null
    /**
     * Reassigned on every showGiftAnimation call, so it always refers to the layout most recently
     * passed in.
     */
    private lateinit var rootView: ViewGroup
    private var comboCount = 0

    companion object {
        /**
         * ObjectAnimator spreads keyframes evenly over the duration; five values give four
         * segments, so under alphaCollapse's 500 ms each step takes 125 ms.
         */
        private val ALPHA_ASCENDING = floatArrayOf(0.1f, 0.3f, 0.5f, 0.7f, 1.0f)
        private val ALPHA_DESCENDING = floatArrayOf(1.0f, 0.7f, 0.5f, 0.3f, 0.1f)
        private val ALPHA_BTN_FADE_IN = floatArrayOf(0f, 0.1f, 0.5f, 1.0f)
        private val ALPHA_BTN_FADE_OUT = floatArrayOf(1.0f, 0.5f, 0.1f, 0f)
        private val ALPHA_EXPAND_OUT = floatArrayOf(1.0f, 0.7f, 0f)
        private val ALPHA_EXPAND_IN = floatArrayOf(0f, 0.7f, 1.0f)

        /**
         * Pixel heights computed once, when the companion object is first used. Both panel methods
         * animate between them and write each frame's value into two views.
         */
        private val EXPANDED_HEIGHT = ScreenUtils2.dp2px(Application.getApplicationInstance(), 150f)
        private val COLLAPSED_HEIGHT = ScreenUtils2.dp2px(Application.getApplicationInstance(), 44f)
    }

    /**
     * Requires voteLayout.rlRoot to sit in a FrameLayout, because its layout params are cast to
     * FrameLayout.LayoutParams below. That cast throws before any animation starts if the parent
     * is a different type.
     */
    fun playCollapseAnimation(voteLayout: VoteLayout,
                              sendDanmuLayout: LinearLayout,
                              danmuContainer: AutoScrollRecyclerView,
                              isPortrait: Boolean) {
        // Made visible first because alpha alone cannot reveal a view left INVISIBLE by
        // playExpandAnimation.
        voteLayout.rlCollapseRoot.visibility = View.VISIBLE
        val alphaCollapse = ObjectAnimator.ofFloat(voteLayout.rlCollapseRoot, "alpha", *ALPHA_ASCENDING)
        val alphaBtnFadeIn = ObjectAnimator.ofFloat(voteLayout.mBtnRapperVote, "alpha", *ALPHA_BTN_FADE_IN)
        val danmakuFadeIn = ObjectAnimator.ofFloat(danmuContainer, "alpha", *ALPHA_ASCENDING)
        val voteFadeIn = ObjectAnimator.ofFloat(sendDanmuLayout, "alpha", *ALPHA_ASCENDING)
        val expandFadeOut = ObjectAnimator.ofFloat(voteLayout.llExpandRoot, "alpha", *ALPHA_EXPAND_OUT)

        // On a 3x density screen this runs from 450 px to 132 px over 475 ms.
        val heightCollapse = ValueAnimator.ofInt(EXPANDED_HEIGHT, COLLAPSED_HEIGHT)
        // Slides from 60dp below its resting place back to 0, undoing the offset applied by
        // playExpandAnimation.
        val danmakuTranslationY = ObjectAnimator.ofFloat(danmuContainer, "translationY", *floatArrayOf(danmuContainer.resources.getDimension(R.dimen.dp_60), 0F))
        val voteTranslationY = ObjectAnimator.ofFloat(sendDanmuLayout, "translationY", *floatArrayOf(sendDanmuLayout.resources.getDimension(R.dimen.dp_60), 0F))

        alphaCollapse.interpolator = AccelerateInterpolator()
        expandFadeOut.interpolator = AccelerateInterpolator()
        danmakuFadeIn.interpolator = AccelerateInterpolator()
        voteFadeIn.interpolator = AccelerateInterpolator()

        alphaCollapse.duration = 500
        alphaBtnFadeIn.duration = 350
        danmakuFadeIn.duration = 150
        voteFadeIn.duration = 150
        danmakuTranslationY.duration = 150
        voteTranslationY.duration = 150
        expandFadeOut.duration = 250
        heightCollapse.duration = 475

        alphaBtnFadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The button is shown only once its fade begins; it was set INVISIBLE when the
                // expand animation ended.
                voteLayout.mBtnRapperVote.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        expandFadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // GONE after the fade so the expanded content no longer takes layout space or
                // touches.
                voteLayout.llExpandRoot.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        danmakuTranslationY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The send bar only takes part in portrait; in other orientations its visibility
                // is left untouched.
                if (isPortrait) {
                    sendDanmuLayout.visibility = View.VISIBLE
                }
                danmuContainer.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // The same params objects are mutated and reassigned on every frame. Reassigning them
        // through setLayoutParams is what makes the new height get laid out.
        val layoutCollapse = voteLayout.rlCollapseRoot.layoutParams
        val layoutVote = voteLayout.rlRoot.layoutParams
        val layoutFrameCollapse = layoutVote as FrameLayout.LayoutParams
        heightCollapse.addUpdateListener { animation ->
            val curHeight = animation.animatedValue as Int
            layoutCollapse.height = curHeight
            layoutFrameCollapse.height = curHeight
            voteLayout.rlCollapseRoot.layoutParams = layoutCollapse
            voteLayout.rlRoot.layoutParams = layoutFrameCollapse
        }
        heightCollapse.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Clicks on the collapsed panel are enabled only after the height has fully
                // shrunk; playExpandAnimation disables them when its growth starts.
                voteLayout.rlCollapseRoot.isClickable = true
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // Timeline: both fades start at 0 ms. Height starts at 25 ms and ends at 500 ms. The
        // button fades in from 150 to 500 ms. The danmu group runs from 350 to 500 ms.
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaCollapse).with(expandFadeOut)
        animatorSet.play(heightCollapse).after(25)
        animatorSet.play(alphaBtnFadeIn).after(150)
        val builder = animatorSet.play(danmakuFadeIn)
        if (isPortrait) {
            builder.with(voteFadeIn)
            builder.with(voteTranslationY)
        }
        // after(350) delays the whole builder group, so every animator joined with danmakuFadeIn
        // also starts at 350 ms.
        builder.with(danmakuTranslationY).after(350)
        animatorSet.start()
    }

    /**
     * Mirror of playExpandAnimation's counterpart above, with the same FrameLayout precondition on
     * voteLayout.rlRoot. All groups start at once except expandFadeIn, which waits 250 ms, so the
     * expanded content fades in over the second half of the 475 ms growth.
     */
    fun playExpandAnimation(voteLayout: VoteLayout, sendDanmuLayout: LinearLayout,
                            danmuContainer: AutoScrollRecyclerView, isPortrait: Boolean) {
        val alphaExpand = ObjectAnimator.ofFloat(voteLayout.rlCollapseRoot, "alpha", *ALPHA_DESCENDING)
        val alphaBtnHidden = ObjectAnimator.ofFloat(voteLayout.mBtnRapperVote, "alpha", *ALPHA_BTN_FADE_OUT)
        val danmakuHidden = ObjectAnimator.ofFloat(danmuContainer, "alpha", *ALPHA_DESCENDING)
        val voteHidden = ObjectAnimator.ofFloat(sendDanmuLayout, "alpha", *ALPHA_DESCENDING)
        val expandFadeIn = ObjectAnimator.ofFloat(voteLayout.llExpandRoot, "alpha", *ALPHA_EXPAND_IN)
        val heightExpand = ValueAnimator.ofInt(COLLAPSED_HEIGHT, EXPANDED_HEIGHT)
        val danmakuTranslationY = ObjectAnimator.ofFloat(danmuContainer, "translationY", *floatArrayOf(0F, danmuContainer.resources.getDimension(R.dimen.dp_60)))
        val voteTranslationY = ObjectAnimator.ofFloat(sendDanmuLayout, "translationY", *floatArrayOf(0F, sendDanmuLayout.resources.getDimension(R.dimen.dp_60)))

        alphaExpand.interpolator = AccelerateInterpolator()
        expandFadeIn.interpolator = AccelerateInterpolator()
        danmakuHidden.interpolator = AccelerateInterpolator()
        voteHidden.interpolator = AccelerateInterpolator()

        alphaExpand.duration = 500
        alphaBtnHidden.duration = 350
        danmakuHidden.duration = 150
        voteHidden.duration = 150
        expandFadeIn.duration = 250
        heightExpand.duration = 475
        danmakuTranslationY.duration = 150
        voteTranslationY.duration = 150

        alphaExpand.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // INVISIBLE rather than GONE, so the collapsed root keeps its layout slot while
                // the expanded content covers it.
                voteLayout.rlCollapseRoot.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        alphaBtnHidden.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                voteLayout.mBtnRapperVote.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        expandFadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                voteLayout.llExpandRoot.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        danmakuHidden.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Hidden only after fading out, so it leaves the screen 60dp lower and invisible;
                // playCollapseAnimation restores both.
                danmuContainer.visibility = View.INVISIBLE
                if (isPortrait) {
                    sendDanmuLayout.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator) {


            }
        })
        val layoutCollapse = voteLayout.rlCollapseRoot.layoutParams
        val layoutVote = voteLayout.rlRoot.layoutParams
        val layoutFrameCollapse = layoutVote as FrameLayout.LayoutParams
        heightExpand.addUpdateListener { animation ->
            val curHeight = animation.animatedValue as Int
            layoutCollapse.height = curHeight
            layoutFrameCollapse.height = curHeight
            voteLayout.rlCollapseRoot.layoutParams = layoutCollapse
            voteLayout.rlRoot.layoutParams = layoutFrameCollapse
        }
        heightExpand.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Clicks are blocked as soon as growth begins, so the collapsed area cannot be
                // tapped mid-transition.
                voteLayout.rlCollapseRoot.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaExpand).with(alphaBtnHidden)
        animatorSet.play(heightExpand)
        animatorSet.play(expandFadeIn).after(250)
        val builder = animatorSet.play(danmakuHidden)
        if (isPortrait) {
            builder.with(voteHidden).with(voteTranslationY)
        }
        builder.with(danmakuTranslationY)
        animatorSet.start()
    }

    /**
     * Each call either starts a new gift effect or, when a gift is already showing, counts one
     * more combo tap. rootView must be a RelativeLayout for the RelativeLayout params to apply and
     * for releaseViews to remove the added views.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun showGiftAnimation(target: View, rootView: ViewGroup, giftUrl: String) {
        this.rootView = rootView

        // Combo path: the pending dismissal is removed, the counter increments, and a fresh
        // two-second dismissal is posted, so steady tapping keeps the gift on screen.
        if (isGiftShowing) {
            cancelDismiss()
            updateComboNumber()
            scheduleDismiss()
            return
        }

        // Screen coordinates are used directly as margins, so the copy lines up with the target
        // only when rootView starts at the screen's top-left corner.
        val xy = IntArray(2)
        target.getLocationOnScreen(xy)

        val context = target.context
        giftView = SimpleDraweeView(context)
        // An empty or null URL falls back to an image bundled as an app resource.
        if (TextUtils.isEmpty(giftUrl)) {
            giftView?.setImageURI("res://com.baidu.rap/2130838939")
        } else {
            giftView?.setImageURI(giftUrl)
        }
        val rotateViewWidth = target.width
        val rotateViewHeight = target.height
        val params = RelativeLayout.LayoutParams(rotateViewWidth, rotateViewHeight)
        params.leftMargin = xy[0]
        params.topMargin = xy[1]
        giftView?.layoutParams = params
        this.rootView.addView(giftView)

        val stageLeft = xy[0]
        val stageTop = xy[1]
        // Moves the copy's centre to the screen centre. With a 1080 px wide screen and a 200 px
        // target at left 100, offsetX = 540 - 200 = 340. With a 1920 px tall screen, offsetY = 960
        // + 100 = 1060, and the copy moves up by that much.
        val offsetX = ScreenUtils2.getScreenWidth() / 2 - (stageLeft + target.width / 2)
        val offsetY = ScreenUtils2.getScreenHeight() / 2 + target.height / 2
        // With the target's top at 1500, numberViewTop = 1500 + 200 - 1060 = 640, which puts the
        // counter near the gift's new position.
        val numberViewTop = stageTop + target.height - offsetY
        // Reset here, but combo taps during the 300 ms flight still increment it, so the first
        // number shown can be above 1.
        comboCount = 0

        val translateAnimator = ObjectAnimator.ofFloat(giftView, "translationX", *floatArrayOf(0f, offsetX.toFloat()))
        val translateAnimator2 = ObjectAnimator.ofFloat(giftView, "translationY", *floatArrayOf(0F, -offsetY.toFloat()))
        val scaleUpAnimator = ObjectAnimator.ofFloat(giftView, "scaleX", *floatArrayOf(1f, 2f))
        val scaleUpAnimator2 = ObjectAnimator.ofFloat(giftView, "scaleY", *floatArrayOf(1f, 2f))

        val animatorSet = AnimatorSet()
        // A duration set on the AnimatorSet overrides each child's own, so all four parts take 300
        // ms.
        animatorSet.duration = 300
        animatorSet.playTogether(translateAnimator, translateAnimator2, scaleUpAnimator, scaleUpAnimator2)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

                comboCount++
                val top = numberViewTop + ScreenUtils2.dp2px(30f)
                showComboNumber(target.context, rootView, top, comboCount)
                // A combo tap during the flight has already posted a dismissal; this check avoids
                // posting a second one.
                if (!handler.hasMessages(1)) {
                    scheduleDismiss()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.start()
    }

    /**
     * Creates a new counter view centred horizontally at the given top margin on each call and
     * keeps it in numberLayout for later updates and removal.
     */
    fun showComboNumber(context: Context, stageRootView: ViewGroup, topMargin: Int, number: Int) {
        numberLayout = AnimationNumberLayout(context)
        val numberViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        numberViewParams.topMargin = topMargin
        numberViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        numberLayout?.layoutParams = numberViewParams
        stageRootView.addView(numberLayout)
        numberLayout?.setImageNumber(number)
        numberLayout?.playScaleAnimation()
    }

    /**
     * The count always grows. The display updates only once showComboNumber has created the
     * counter; otherwise the new value is shown when the flight ends.
     */
    fun updateComboNumber() {
        if (numberLayout != null) {
            comboCount++
            numberLayout?.setImageNumber(comboCount)
            numberLayout?.playScaleAnimation()
        } else {
            comboCount++
        }
    }

    /**
     * Message 1 means dismiss the gift. Handler() binds to the constructing thread's Looper, so
     * this object must be created on a Looper thread such as the main thread.
     */
    private val handler: android.os.Handler = WeakHandler2(this)

    fun scheduleDismiss() {
        handler.sendEmptyMessageDelayed(1, 2000)
    }

    fun cancelDismiss() {
        handler.removeMessages(1)
    }

    /**
     * Holds the owner weakly, so a pending delayed message does not keep the VoteAnimator
     * reachable. A message arriving after collection is dropped.
     */
    class WeakHandler2(owner: VoteAnimator) : Handler() {
        private val ownerRef: WeakReference<VoteAnimator>

        init {
            this.ownerRef = WeakReference(owner)
        }

        override fun handleMessage(msg: Message) {
            if (ownerRef.get() == null) {
                return
            }
            when (msg.what) {
                1 -> ownerRef.get()!!.dismissGift()
                else -> {
                }
            }
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    fun dismissGift() {
        if (giftView == null) {
            return
        }
        // 渐隐动画
        val alphaAnimator = ObjectAnimator.ofFloat(giftView, "alpha", *floatArrayOf(1.0f, 0.5f, 0.0f))
        // 放大动画
        val scaleUpAnimator = ObjectAnimator.ofFloat(giftView, "scaleX", *floatArrayOf(1.63f, 2.13f))
        val scaleUpAnimator2 = ObjectAnimator.ofFloat(giftView, "scaleY", *floatArrayOf(1.63f, 2.13f))

        val animatorNum = ObjectAnimator.ofFloat(numberLayout, "alpha", *floatArrayOf(1.0f, 0.5f, 0.0f))

        // 组合动画
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The count is read for the callback before it is cleared, so the listener receives
            // the final combo total.
            override fun onAnimationEnd(animation: Animator) {
                releaseViews()
                voteAnimCallback.onCountChanged(comboCount)
                giftView = null
                comboCount = 0
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.duration = 400
        animatorSet.playTogether(alphaAnimator, scaleUpAnimator, scaleUpAnimator2, animatorNum)
        animatorSet.start()
    }

    /**
     * Does nothing unless both the gift and counter views exist. Each view is removed only from a
     * RelativeLayout parent, and its field is then cleared.
     */
    fun releaseViews() {
        if (giftView == null || numberLayout == null) {
            return
        }
        if (giftView?.parent is RelativeLayout) {
            (giftView?.parent as RelativeLayout).removeView(giftView)
            giftView = null
        }
        if (numberLayout?.parent is RelativeLayout) {
            (numberLayout?.parent as RelativeLayout).removeView(numberLayout)
            numberLayout = null
        }
    }

    /**
     * Drives the combo branch in showGiftAnimation; becomes false once dismissGift ends or
     * releaseViews removes the gift.
     */
    val isGiftShowing: Boolean
        get() = giftView != null

    /**
     * Ends a combo at once. A count is reported and cleared only while a dismissal is still
     * pending and the gift is attached. Views are released in every case, and any exception raised
     * here is swallowed.
     */
    public fun finishCombo() {
        try {
            if (handler.hasMessages(1)) {
                cancelDismiss()
                if (giftView?.parent != null) {
                    voteAnimCallback.onCountChanged(comboCount)
                }
                comboCount = 0
            }
            releaseViews()
        } catch (e: Exception) {
        }

    }

    /**
     * Receives the total combo count when a gift is dismissed or finished early.
     */
    interface VoteAnimCallback {
        fun onCountChanged(count: Int)
    }
}

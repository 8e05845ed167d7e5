/*
 * Serves as a base class for bottom-bar items that normally show a static icon and swap in a
 * Lottie animation while one plays. initViews finds both views, shows the icon, hides the Lottie
 * view and loads lottieSrcJson with a listener attached. Subclasses call startAnimation to show
 * and play the animation. On end or cancel, the listener calls animationEnd and then restores the
 * icon. Pressed-state drawables follow the same pattern: one lazily built list for itemSrcId and
 * one cached list for another icon id.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveBaseLottieView

/**
 * 以Lottie文件形式展现特效的角标基类
 */
abstract class BaseShopGiftLottieAnimationView(context: Context) :BaseBgBbarItemView(context) {
    protected lateinit var shopLottieView: LiveBaseLottieView
    private lateinit var itemImae: ImageView
    /**
     * Lazy, so the abstract itemSrcId is read after construction rather than in the base
     * constructor.
     */
    private val drawableList: StateListDrawable by lazy { createDrawableList(itemSrcId) }
    private var anotherdrawableList: StateListDrawable? = null

    abstract val itemSrcId: Int
    abstract val lottieSrcJson: String
    abstract val lottieImageFolder: String


    override fun initViews() {
        shopLottieView = findViewById(R.id.shopLottieView)
        itemImae = findViewById(R.id.itemImae)
        itemImae.setImageResource(itemSrcId)
        shopLottieView.visibility = View.GONE
        itemImae.visibility = View.VISIBLE
        // Must run after shopLottieView is found, since it sets the animation source and the
        // listener on that view.
        initLottieSrc()

    }

    companion object {
        private val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed)
        private val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    }

    private fun createDrawableList(iconId: Int): StateListDrawable {
        val drawableList = StateListDrawable()
        val otherDrawable = context.getDrawable(iconId)?.apply {
            if (alpha != 0xFF) alpha = 0xFF
        }
        drawableList.addState(STATE_NORMAL, otherDrawable)

        // mutate() gives this copy its own state, so alpha 38 (about 15% of 255) fades only the
        // pressed entry.
        val otherDrawabler = context.getDrawable(iconId)?.mutate()?.apply {
            alpha = 38
        }
        drawableList.addState(STATE_PRESSED, otherDrawabler)
        return drawableList

    }

    protected fun setImageSrc(iconId: Int) {
        if (iconId != itemSrcId){
            // The second list is built on the first call with a different id and reused
            // afterwards.
            if ((anotherdrawableList == null)){
                anotherdrawableList = createDrawableList(iconId)
            }
            itemImae.setImageDrawable(anotherdrawableList)
        }else{
            itemImae.setImageDrawable(drawableList)
        }
    }

    private fun initLottieSrc() {
        // The animation is loaded once here; startAnimation only replays it.
        shopLottieView.setAnimationFromUrl(lottieSrcJson)
        shopLottieView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // End and cancel both call animationEnd before swapping back to the static icon, so
            // subclasses get the callback while the Lottie view is still visible.
            override fun onAnimationEnd(animation: Animator?) {
                animationEnd()
                shopLottieView.visibility = View.GONE
                itemImae.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
                animationEnd()
                shopLottieView.visibility = View.GONE
                itemImae.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animator?) {
                animationStart()
            }

        })
    }

    /**
     * 动画开始回调
     */
    abstract fun animationStart()
    /**
     * 动画结束回调
     */
    abstract fun animationEnd()

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_lottie_shop_gift_layout, this as ViewGroup, true)
    }

    protected fun startAnimation() {
        // Visibility switches before playback, so onAnimationStart fires with the Lottie view
        // already shown.
        shopLottieView.visibility = View.VISIBLE
        itemImae.visibility = View.GONE
        shopLottieView.playAnimation()
    }

    protected fun stopAnimation() {
        // Does nothing when idle. Progress is reset to 0 before cancelling, so the next
        // playAnimation starts from the first frame.
        if (shopLottieView.isAnimating){
            shopLottieView.progress = 0f
            shopLottieView.cancelAnimation()
            shopLottieView.visibility = View.GONE
            itemImae.visibility = View.VISIBLE
        }
    }
}

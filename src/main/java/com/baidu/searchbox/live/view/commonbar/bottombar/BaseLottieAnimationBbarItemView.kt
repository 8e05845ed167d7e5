/*
 * Turns a bottom-bar item into one whose icon is a Lottie animation. The shared Lottie layout is
 * inflated into the item itself, and initViews finds the animation view and loads the JSON file
 * and image folder chosen by the subclass. A listener passes animation start and end to the
 * subclass hooks and ignores cancel and repeat. startAnimation and stopAnimation are the only play
 * controls subclasses get.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.baidu.searchbox.live.sdk.R

abstract class BaseLottieAnimationBbarItemView : BaseBgBbarItemView {

    /**
     * lateinit, so it must be set in initViews before initLottieSrc or either play control touches
     * it, or the access throws.
     */
    protected lateinit var shopLottieView: LottieAnimationView
    abstract fun getLottieSrcJson(): String
    abstract fun getLottieImageFolder(): String
    abstract fun animationEnd()
    abstract fun animationStart()

    constructor(context: Context) : super(context)

    override fun initViews() {
        shopLottieView = findViewById(R.id.shopLottieView)
        initLottieSrc()
    }

    private fun initLottieSrc() {
        shopLottieView.imageAssetsFolder = getLottieImageFolder()
        shopLottieView.setAnimation(getLottieSrcJson())
        shopLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                animationStart()
            }

            override fun onAnimationEnd(animation: Animator?) {
                animationEnd()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })
    }

    override fun inflateLayout(): View {
        // attachToRoot is true, so the inflated children are added straight into this item view.
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_lottie_item_layout, this as ViewGroup, true)
    }

    protected fun startAnimation() {
        shopLottieView.playAnimation()
    }

    protected fun stopAnimation() {
        // Cancels only while the animation is playing, so stopping an idle view does nothing.
        if(shopLottieView.isAnimating) {
            shopLottieView.cancelAnimation()
        }
    }
}

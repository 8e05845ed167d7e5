/*
 * Serves as a base class for bottom-bar items whose icon is drawn by a Lottie view. When the live
 * data's function switch enables cloud_icon, a server-supplied animation can replace the bundled
 * one. On each ResSuccess render, setImage reads the LiveState. With the switch off or no entry
 * for getCloudIconCode, it loads getLottieSrcJson without playing it. With an entry of urlType 2,
 * it loads that URL, sizes the view and loops it. Any other urlType hides the view.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveBaseLottieView

/**
 * 以Lottie文件形式展现特效的角标基类
 */
abstract class BaseShoppingCloudIconBbarItemView(context: Context) :
    BaseBgBbarItemView(context) {
    protected lateinit var shopLottieView: LiveBaseLottieView
    /**
     * Found in initViews; this class does not write to it afterwards.
     */
    lateinit var itemText: TextView

    /**
     * icon资源id，icon code，json资源文件
     */
    abstract fun getItemSrcId(): Int
    /**
     * The key looked up in liveBean.liveCloudIconInfos by setImage.
     */
    abstract fun getCloudIconCode(): String
    abstract fun getLottieSrcJson(): String
    abstract fun getLottieImageFolder(): String

    override fun initViews() {
        shopLottieView = findViewById(R.id.shopLottieView)
        itemText = findViewById(R.id.itemText)
        initLottieSrc()
    }

    override fun inflateLayout(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.liveshow_bottom_bar_lottie_shopping_layout, this as ViewGroup, true)
    }

    private fun initLottieSrc() {
    }

    /**
     * 动画开始回调,由子类实现
     */
    abstract fun animationStart()

    /**
     * 动画结束回调,由子类实现
     */
    abstract fun animationEnd()


    /**
     * 空实现
     */
    protected fun startAnimation() {

    }

    /**
     * Unlike the gift view, visibility is left as is; this only rewinds to frame 0 and cancels
     * when something is playing.
     */
    protected fun stopAnimation() {
        if (shopLottieView.isAnimating) {
            shopLottieView.progress = 0f
            shopLottieView.cancelAnimation()
        }
    }

    /**
     * 使用liveBean中的funcSwitchInfo判断是否需要展示云icon图标
     */
    fun isSwitchCloudIcon(state: LiveState): Boolean? {
        // Returns null when liveBean or funcSwitchInfo is missing; setImage compares with true, so
        // null counts as off.
        return state.liveBean?.funcSwitchInfo?.isSwitchOpen("cloud_icon")
    }

    /**
     * 设置商品icon图片
     */
    fun setImage(state: LiveState) {
        // Set visible on every call, which undoes a GONE left by an earlier render with a
        // non-Lottie cloud entry.
        shopLottieView.visibility = View.VISIBLE
        // Switch off or unknown: the bundled animation is loaded but not started.
        if (isSwitchCloudIcon(state) != true) {
            shopLottieView.setAnimationFromUrl(getLottieSrcJson())
            return
        }
        // Null when the map is missing or has no entry for getCloudIconCode().
        val liveCloudIconInfo =
            if (state.liveBean?.liveCloudIconInfos != null) {
                state.liveBean?.liveCloudIconInfos?.get(getCloudIconCode())
            } else {
                null
            }
        if (liveCloudIconInfo != null) {
            val liveCloudIconInfo =
                state.liveBean?.liveCloudIconInfos?.get(getCloudIconCode())
            if (liveCloudIconInfo != null) {
                // urlType为2时是Lottie动画地址
                if (liveCloudIconInfo.urlType == 2) {
                    //没有在播放才重新设置
                    if (!shopLottieView.isAnimating) {
                        shopLottieView.setImageAssetsFolder(getLottieImageFolder())
                        shopLottieView.setAnimationFromUrl(liveCloudIconInfo.url)
                        // 设置宽高
                        val lp = shopLottieView.layoutParams
                        // dp2pxf returns a float and toInt() truncates it, so a result of 54.9
                        // becomes 54 px.
                        lp.width = DeviceUtil.ScreenInfo.dp2pxf(
                            context,
                            liveCloudIconInfo.width
                        ).toInt()
                        lp.height = DeviceUtil.ScreenInfo.dp2pxf(
                            context,
                            liveCloudIconInfo.height
                        ).toInt()
                        // Loops until stopAnimation cancels it; while it runs, later renders skip
                        // this setup because of the isAnimating check.
                        shopLottieView.repeatCount = ValueAnimator.INFINITE
                        shopLottieView.playAnimation()
                    }
                } else {
                    // 其他类型直接隐藏
                    shopLottieView.visibility = View.GONE
                }
            }
        } else {
            // 默认用本地图标
            shopLottieView.setAnimationFromUrl(getLottieSrcJson())
        }
    }

    override fun render(state: LiveState) {
        super.render(state)
        // Only ResSuccess refreshes the icon; other actions keep the current animation.
        if (state.action is LiveAction.CoreAction.ResSuccess) {
            setImage(state)
        }
    }
}

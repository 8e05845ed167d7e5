/*
 * Bottom-bar item that shows either a local icon with a pressed state or a remotely configured
 * cloud icon, chosen again on each successful render. render stores the state and, on a ResSuccess
 * action, calls setImage. setImage checks the "cloud_icon" function switch and looks up a
 * LiveCloudIconInfo by the subclass's code. urlType 1 loads a static image into the
 * SimpleDraweeView, 2 plays a looping Lottie animation from the url, and any other case falls back
 * to the local ImageView through setImageSrc. The views are lateinit, so initViews must run before
 * setImage, setImageSrc or getImageRootView.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

import com.airbnb.lottie.LottieDrawable
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LiveCloudIconInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

abstract class BaseCloudIconBbarItemView(context: Context) : BaseBgBbarItemView(context) {
    /**
     * Updated on every render call; it is not read anywhere in this class.
     */
    protected var currentLiveState: LiveState? = null
    protected lateinit var itemImae: ImageView
    protected lateinit var iconSimpleDraweeView: SimpleDraweeView
    protected lateinit var iconLottieAnimationView: LiveBaseLottieView
    /**
     * Assigned in initViews; getImageRootView throws if it is called before that.
     */
    private lateinit var rootView : LinearLayout

    abstract fun getCloudIconCode(): String
    /**
     * Created on the first setImageSrc call with an id other than getItemSrcId, then kept for
     * later calls.
     */
    private var anotherdrawableList : StateListDrawable? = null

    @DrawableRes
    abstract fun getItemSrcId(): Int

    /**
     * Lazy so the abstract getItemSrcId is not called while the object is still being constructed.
     */
    private val drawableList: StateListDrawable by lazy {
        createDrawableList(getItemSrcId())
    }

    companion object {
        /**
         * The negative attribute means "not pressed", so this entry matches any state that lacks
         * pressed.
         */
        val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed)
        val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    }

    override fun initViews() {
        rootView = findViewById(R.id.liveshow_bottombar_item_container);
        iconSimpleDraweeView = findViewById(R.id.icon_SimpleDraweeView)
        iconSimpleDraweeView.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
        AvatarViewUtils.applyAvatarStyle(iconSimpleDraweeView, false)
        iconLottieAnimationView = findViewById(R.id.icon_LottieAnimationView)
        itemImae = findViewById(R.id.itemImae)
        // Sets the plain resource, not the state list; setImage later swaps in a StateListDrawable
        // via setImageSrc.
        itemImae.setImageResource(getItemSrcId())
        showImageView()
    }

    private fun createDrawableList(@DrawableRes srcId: Int): StateListDrawable {
        val drawableList = StateListDrawable()
        val normalDrawable = context.getDrawable(srcId)
        // Forces the normal copy to full opacity, 255 out of 255.
        if (normalDrawable?.alpha != 255) {
            normalDrawable?.alpha = 255
        }
        drawableList.addState(STATE_NORMAL, normalDrawable)
        // Pressed state shows the same icon mostly transparent
        val pressedDrawable = context.getDrawable(srcId)?.mutate()
        // 38 of 255 is about 15% opacity; mutate() keeps this alpha from leaking into other
        // drawables that share the same constant state.
        pressedDrawable?.alpha = 38
        drawableList.addState(STATE_PRESSED, pressedDrawable)
        return drawableList
    }

    open fun setImageSrc(srcId: Int) {
        // The default id uses the lazily built drawableList; any other id uses the cached
        // anotherdrawableList.
        if(srcId!= getItemSrcId()){
            if (anotherdrawableList==null){
                anotherdrawableList = createDrawableList(srcId)
            }
            itemImae.setImageDrawable(anotherdrawableList)
        } else {
            itemImae.setImageDrawable(drawableList)
        }
    }

    /**
     * Hook called at the end of initViews; it does nothing here.
     */
    open fun showImageView() {

    }

    override fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_cloudicon_item_layout, this, true)
    }

    fun isSwitchCloudIcon(state: LiveState): Boolean? {
        // Returns null when liveBean or funcSwitchInfo is missing; setImage treats null the same
        // as a closed switch.
        return state.liveBean?.funcSwitchInfo?.isSwitchOpen("cloud_icon")
    }

    fun setImage(state: LiveState) {
        if (isSwitchCloudIcon(state) != true) {
            setImageSrc(getItemSrcId())
            iconSimpleDraweeView.visibility = View.GONE
            iconLottieAnimationView.visibility = View.GONE
            itemImae.visibility = View.VISIBLE
            return
        }
        var cloudIconInfo: LiveCloudIconInfo? = null
        if (state.liveBean?.liveCloudIconInfos != null) {
            cloudIconInfo = state.liveBean?.liveCloudIconInfos?.get(getCloudIconCode())
        }
        // Falls back when there is no liveBean, no icon map, or no entry for this item's code.
        if (state.liveBean == null || state.liveBean?.liveCloudIconInfos == null || cloudIconInfo == null) {
            setImageSrc(getItemSrcId())
            iconSimpleDraweeView.visibility = View.GONE
            iconLottieAnimationView.visibility = View.GONE
            itemImae.visibility = View.VISIBLE
        } else {
            when (cloudIconInfo.urlType) {
                1 -> {
                    iconSimpleDraweeView.setImageURI(cloudIconInfo.url)
                    // Width and height are in dp, so they are converted to pixels for the layout
                    // params.
                    iconSimpleDraweeView.layoutParams.width = DeviceUtil.ScreenInfo.dp2pxf(context, cloudIconInfo.width).toInt()
                    iconSimpleDraweeView.layoutParams.height = DeviceUtil.ScreenInfo.dp2pxf(context, cloudIconInfo.height).toInt()
                    iconSimpleDraweeView.visibility = View.VISIBLE
                    iconLottieAnimationView.visibility = View.GONE
                    itemImae.visibility = View.GONE
                }
                2 -> {
                    // A playing animation is left alone, so repeated ResSuccess renders don't
                    // restart it; in that case the visibility of all three views stays unchanged.
                    if (!iconLottieAnimationView.isAnimating) {
                        // Image assets referenced by the animation are looked up in the "lottie"
                        // assets folder.
                        iconLottieAnimationView.imageAssetsFolder = "lottie"
                        iconLottieAnimationView.setAnimationFromUrl(cloudIconInfo.url)
                        iconLottieAnimationView.layoutParams.width = DeviceUtil.ScreenInfo.dp2pxf(context, cloudIconInfo.width).toInt()
                        iconLottieAnimationView.layoutParams.height = DeviceUtil.ScreenInfo.dp2pxf(context, cloudIconInfo.height).toInt()
                        iconLottieAnimationView.visibility = View.VISIBLE
                        iconSimpleDraweeView.visibility = View.GONE
                        itemImae.visibility = View.GONE
                        iconLottieAnimationView.repeatCount = LottieDrawable.INFINITE
                        iconLottieAnimationView.playAnimation()
                    }
                }
                else -> {
                    setImageSrc(getItemSrcId())
                    iconSimpleDraweeView.visibility = View.GONE
                    iconLottieAnimationView.visibility = View.GONE
                    itemImae.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun render(state: LiveState) {
        super.render(state)
        currentLiveState = state

        if (state.action is LiveAction.CoreAction.ResSuccess) {
            setImage(state)
            // The right divider stays only in the Screen.HFull layout.
            if(state.screen != Screen.HFull){
                hideRightDivider()
            }
        }
    }

    fun getImageRootView():LinearLayout{
        return rootView
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets to frame 0 and stops the infinite loop, so the next setImage sees isAnimating as
        // false and loads the animation again.
        if (iconLottieAnimationView.isAnimating) {
            iconLottieAnimationView.progress = 0f
            iconLottieAnimationView.cancelAnimation()
        }
    }
}

/*
 * Tints drawables with a PorterDuff color filter, using either the UI cover-layer color from
 * resources or a color the caller gives. decorateSrcATopMode calls the resource-color overload of
 * decorateSpecificMode, which fetches the color and passes it to the color overload. That overload
 * scales the alpha and installs the filter: value callbacks for Lottie drawables, setColorFilter
 * for all others.
 */
package com.baidu.searchbox.live.utils

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R

object PorterDuffModeHelper {

    private val DEBUG = LiveSdkRuntime.isDebug

    private const val TAG = "PorterDuffModeHelper"

    /**
     * Full 8-bit alpha, used as the exclusive upper bound and the divisor when scaling extraAlpha.
     */
    const val COLOR_FF = 255


    @JvmOverloads
    @JvmStatic
    fun decorateSrcATopMode(context: Context?, drawable: Drawable?, extraAlpha: Int = COLOR_FF) {
        decorateSpecificMode(context, drawable, PorterDuff.Mode.SRC_ATOP, extraAlpha)
    }

    /**
     * 对 [drawable] 按照指定 [mode] 模式加默认全局色 UI 遮罩层来赋色
     *
     * @param mode 源像素位图在目标位图的覆盖模式
     * @param [extraAlpha] 为上述遮罩色只额外加成指定透明度 0-255,必须大于等于 0 且 < 255才有效
     */
    @JvmStatic
    fun decorateSpecificMode(context: Context?, drawable: Drawable?, mode: PorterDuff.Mode?, extraAlpha: Int) {
        // A null context or drawable returns silently, before any color lookup.
        if (context == null || drawable == null) {
            return
        }

        val colorFilter = getUiCoverLayerColor(context)
        decorateSpecificMode(context, drawable, mode, extraAlpha, color = colorFilter)
    }

    /**
     * 对 [drawable] 按照指定 [mode] 模式的自定义 [color] 来赋色
     *
     * @param mode 源像素位图在目标位图的覆盖模式
     * @param [extraAlpha] 为上述遮罩色只额外加成指定透明度 0-255,必须大于等于 0 且 < 255才有效
     */
    @JvmStatic
    fun decorateSpecificMode(context: Context?, drawable: Drawable?, mode: PorterDuff.Mode?, extraAlpha: Int, color: Int) {
        if (context == null || drawable == null) {
            return
        }

        // Scales only the alpha channel: a color alpha of 200 with extraAlpha 128 gives
        // 200*128/255 = 100. An extraAlpha of 255 or more, or below 0, keeps the color unchanged.
        val realColor = if (extraAlpha >= 0 && extraAlpha < COLOR_FF) {
            val alpha = Color.alpha(color) * extraAlpha / COLOR_FF
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            Color.argb(alpha, red, green, blue)
        } else {
            color
        }

        if (drawable is LottieDrawable) { //Lottie 的 drawable 通过 addValueCallback 赋色

            val colorFilter: ColorFilter? = null
            // KeyPath("**") matches every layer, so each callback covers the whole animation.
            drawable.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, object : SimpleLottieValueCallback<ColorFilter> {
                override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>?): ColorFilter? {
                    return colorFilter
                }
            })

            // Both branches unwrap mode with !!, so callers must pass a non-null mode.
            val myFilter = PorterDuffColorFilter(realColor, mode!!)
            drawable.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, object : SimpleLottieValueCallback<ColorFilter> {
                override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>?): ColorFilter? {
                    return myFilter
                }
            })

        } else {
            drawable.setColorFilter(realColor, mode!!)
        }
    }

    @JvmStatic
    fun getUiCoverLayerColor(context: Context?): Int {
        // Reads the live_ui_cover_layer_color resource through SkinUtils, passing null as its
        // first argument.
        return SkinUtils.getColor(null, R.color.live_ui_cover_layer_color)
    }
}

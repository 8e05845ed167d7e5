package com.baidu.searchbox.live.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * The room's theme colour and the rounded button backgrounds drawn in it.
 */
object ColorParserHelper {

    private const val MAIN_COLOR = "#FFFF3355"

    @JvmStatic
    fun getMainColor(): String = MAIN_COLOR

    /**
     * The colour a "#AARRGGBB"/"#RRGGBB" text names, the main colour for one that can't be read.
     */
    @JvmStatic
    fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        Color.parseColor(MAIN_COLOR)
    } catch (e: NullPointerException) {
        Color.parseColor(MAIN_COLOR)
    }

    /**
     * A button background filled with color, its corners rounded by radiusDp.
     */
    @JvmStatic
    fun generateBtnBg(context: Context, radiusDp: Int, color: String): Drawable =
        GradientDrawable().apply {
            cornerRadius = dp(context, radiusDp.toFloat())
            setColor(parseColor(color))
        }

    /**
     * A button background in the main colour.
     */
    @JvmStatic
    fun generateDefaultBtnBg(context: Context, radiusDp: Int): Drawable = generateBtnBg(context, radiusDp, MAIN_COLOR)

    /**
     * A button background that is only an outline of strokeDp in color.
     */
    @JvmStatic
    fun generateStrokeBtnBg(context: Context, radiusDp: Int, strokeDp: Float, color: String): Drawable =
        GradientDrawable().apply {
            cornerRadius = dp(context, radiusDp.toFloat())
            setColor(Color.TRANSPARENT)
            setStroke(dp(context, strokeDp).toInt().coerceAtLeast(1), parseColor(color))
        }

    private fun dp(context: Context, value: Float): Float = value * context.resources.displayMetrics.density
}

/*
 * Tints the image with a translucent black while it is pressed and removes the tint when released.
 */
package com.baidu.live.master.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.baidu.live.resources.common.LiveResourceIds
import kotlin.jvm.JvmOverloads

/**
 * 按压效果 ImageView
 */
class ClickEffectImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The tint is chosen again on every draw from isPressed; 0 is fully transparent, so the image
     * looks unchanged when not pressed.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setColorFilter(if (isPressed) {
            ContextCompat
                .getColor(context, LiveResourceIds.ColorIds.sdk_black_alpha40)
        } else {
            0
        })
    }

    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // Forces a redraw so that onDraw picks the tint for the new pressed state.
        invalidate()
    }
}

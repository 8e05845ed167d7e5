/*
 * Draws a pill-shaped tip label with an icon or close icon and a thin progress bar over its text.
 * onMeasure places the drawables on each measure pass, and onDraw paints them after the text.
 * setProgress updates the bar and invalidates, so the next onDraw shows the new value. isClose
 * picks which icon is drawn.
 */
package com.baidu.searchbox.live.view.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

@SuppressLint("AppCompatCustomView")
class PlayerProgressTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    /**
     * Bounds for this drawable and closeDrawable are set only in onMeasure, so a drawable assigned
     * after layout has no bounds until the next measure.
     */
    var iconDrawable: Drawable?

    var closeDrawable: Drawable?

    private var progressDrawable: ProgressDrawable?

    var isClose: Boolean = false

    init {
        iconDrawable = null
        closeDrawable = null
        progressDrawable = ProgressDrawable()
        setBackgroundResource(R.drawable.liveshow_player_percent_bg)
        LiveUIUtils.dp2px(12f).let {
            setPadding(it, 0, it, 0)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight

        val iconWH = LiveUIUtils.dp2px(15f)
        // The icon is centred vertically; for example, with height 50 and a 30px icon, it spans 10
        // to 40.
        val iconTop = (height - iconWH) / 2
        val iconBottom = (height + iconWH) / 2

        iconDrawable?.setBounds(paddingLeft, iconTop, paddingLeft + iconWH, iconBottom)
        closeDrawable?.setBounds(paddingLeft, iconTop, paddingLeft + iconWH, iconBottom)
        // The bar is 2px tall and centred; a height of 40 or 41 both give top 19 and bottom 21
        // through integer division.
        val progressTop = (height - 2) / 2
        val progressBottom = (height + 2) / 2
        var startX: Int = paddingLeft
        // Only iconDrawable pushes the bar right, although closeDrawable takes the same bounds.
        if (iconDrawable != null) {
            startX += iconWH + LiveUIUtils.dp2px(10f)
        }
        progressDrawable?.setBounds(startX, progressTop, width - paddingRight, progressBottom)
    }

    fun setProgress(progress: Float) {
        progressDrawable?.setProgress(progress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            // Exactly one of the two icons is drawn; the bar is always drawn last.
            if (isClose) {
                closeDrawable?.let { drawable -> drawable.draw(it) }
            } else {
                iconDrawable?.let { drawable -> drawable.draw(it) }
            }
            progressDrawable?.let { drawable -> drawable.draw(it) }
        }
    }

}

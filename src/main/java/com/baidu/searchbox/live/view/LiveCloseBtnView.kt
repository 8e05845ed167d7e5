package com.baidu.searchbox.live.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.baidu.searchbox.live.adapter.holder.EaseCubicInterpolator
import com.baidu.searchbox.live.sdk.R

class LiveCloseBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ImageView(context, attrs, defStyleAttr) {
    private var showAnim: ObjectAnimator? = null

    init {
        scaleType = ImageView.ScaleType.CENTER
        setImageResource(R.drawable.bba_live_ic_close)
    }

    fun showWithAnim() {
        // An already visible button returns without touching a running fade, so that fade still
        // ends at full alpha. Otherwise any earlier fade is cancelled first, so only one animator
        // ever drives alpha.
        if (visibility == View.VISIBLE) {
            return
        }
        cancelAnim()
        visibility = View.VISIBLE
        showAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        showAnim?.duration = 200
        showAnim?.interpolator = EaseCubicInterpolator(0.5f, 0f, 0.4f, 0.8f)
        showAnim?.start()
    }

    /**
     * Call this when the view is discarded so the fade animator stops running.
     */
    fun release() {
        cancelAnim()
    }

    private fun cancelAnim() {
        showAnim?.cancel()
        showAnim = null
    }
}

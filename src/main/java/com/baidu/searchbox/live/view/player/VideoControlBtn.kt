/*
 * Shows a round play control whose image is a PlayDrawable. It starts in PLAY_STATE; callers can
 * then set a state directly or toggle the current one.
 */
package com.baidu.searchbox.live.view.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

@SuppressLint("AppCompatCustomView")
class VideoControlBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Held as the ImageView's image, so state changes on it show in the button.
     */
    private val playDrawable: PlayDrawable?

    init {
        playDrawable = PlayDrawable()
        setImageDrawable(playDrawable)
        setBackgroundResource(R.drawable.liveshow_player_playbtn_bg)
        setIconState(PlayDrawable.IconState.PLAY_STATE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces a 42dp square after super, overriding whatever the specs and image would give.
        setMeasuredDimension(LiveUIUtils.dp2px(42f), LiveUIUtils.dp2px(42f))
    }

    fun setIconState(state: PlayDrawable.IconState) {
        playDrawable?.setIconState(state)
    }

    fun switchIconState() {
        // Flips the drawable's current icon, so the result depends on the prior state.
        playDrawable?.toggle(false)
    }

}

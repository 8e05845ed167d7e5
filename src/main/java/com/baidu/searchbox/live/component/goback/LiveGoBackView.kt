/*
 * Draws the go-back tip as an avatar plus a label and forwards taps to mListener. The component
 * sets the avatar through setData and switches the label between a visible 100 dp state, an
 * animated collapse and an instant hide.
 */
package com.baidu.searchbox.live.component.goback

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveGoBackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private lateinit var userAvatar: SimpleDraweeView
    private lateinit var returnText: TextView

    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.liveshow_live_go_back, this)
        rootView.id = R.id.liveshow_go_back_tip
        userAvatar = findViewById(R.id.live_go_back_avatar)
        returnText = findViewById(R.id.live_go_back_name)
        // Taps are ignored while no listener is set.
        this.setOnClickListener {
            mListener?.onViewClick()
        }
    }

    interface ClickListener {
        fun onViewClick()
    }

    var mListener: ClickListener? = null

    fun setData(data: LiveGoBackBean) {
        userAvatar.setImageURI(data.userAvatar)
    }

    //是否是动效情况下
    fun setTextGone(gone: Boolean) {
        // true animates the label width from 100 dp to 0 over 500 ms by rewriting its layout
        // params each frame, leaving visibility unchanged; false makes the label visible again at
        // full width.
        if (gone) {
            val valueAnimator = ValueAnimator.ofInt(LiveUIUtils.dp2px(100f), 0).setDuration(500)
            valueAnimator.addUpdateListener {
                val params: ViewGroup.LayoutParams = returnText.layoutParams
                params.width = (it.animatedValue as Int)
                returnText.requestLayout()
            }
            valueAnimator.start()

        } else {
            returnText.visibility = View.VISIBLE
            returnText.layoutParams.width = LiveUIUtils.dp2px(100f)
            returnText.requestLayout()
        }
    }

    /**
     * Hides the label instantly, for a tip shown after the collapse point has already passed.
     */
    fun setTextGone() {
        returnText.visibility = View.GONE
    }


}

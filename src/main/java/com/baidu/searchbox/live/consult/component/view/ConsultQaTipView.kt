/*
 * A tip bar that inflates a title and a close icon and forwards taps to an optional listener. A
 * tap on the bar passes through a fast-click check first. A tap on the close icon goes straight to
 * onClickClose. The view takes LiveState through render but ignores it, so the caller sets the
 * text with setTitle.
 */
package com.baidu.searchbox.live.consult.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.SkinUtils

class ConsultQaTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    companion object {

        /** 提交问题进入待审状态  */
        const val TIP_TYPE_NOT_PASS = "1"
        /** 连麦被拒绝  */
        const val TIP_TYPE_REFUSE_CONNECT = "2"
        /** 问题被拒绝  */
        const val TIP_TYPE_REFUSE_ANSWER = "3"
    }


    /**
     * Both fields are assigned in initView during construction, so setTitle works at any point
     * after that.
     */
    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageView
    /**
     * While null, taps on the bar and on the close icon do nothing.
     */
    var listener: OnTipClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.liveshow_consult_qa_tip, this)
        // The root is routed to onClick, while the close icon gets its own lambda below, so
        // onClick only acts when the view is this bar.
        this.setOnClickListener(this)
        mTitle = findViewById(R.id.liveshow_consult_qa_tip_text)
        mClose = findViewById(R.id.liveshow_consult_qa_tip_close)
        updateUI()

        mClose.setOnClickListener { listener?.onClickClose() }
    }

    fun setTitle(title: String?) {
        this.mTitle.text = title
    }

    override fun onClick(v: View?) {
        if (v === this) {
            // Taps that FastClickHelper marks as too quick after the previous one are dropped
            // before reaching the listener.
            if (FastClickHelper.isFastClick()) {
                return
            }
            listener?.onClick()
        }
    }

    private fun updateUI() {
        // The skin color is applied once at inflation.
        SkinUtils.setViewTextColor(this.mTitle, R.color.liveshow_alc86)
    }

    override fun render(state: LiveState) {

    }

    interface OnTipClickListener {
        fun onClick()
        fun onClickClose()
    }
}

/*
 * Inflates a layout into this RelativeLayout and turns its container into a one-shot button. A
 * click that the fast-click check lets through notifies the listener and then hides this whole
 * view. render is empty, so LiveState changes are not drawn here. The label changes only through
 * setTvBackToLive.
 */
package com.baidu.searchbox.live.goods.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * 回到直播界面入口控件
 */
class GoodsBackToLiveView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    /**
     * 根布局
     */
    private lateinit var mRootView: View
    private lateinit var mTvBackToLive: TextView

    var listener: OnClickListener? = null

    /**
     * Runs during construction, so both lateinit fields are assigned before any click or setter
     * can reach them.
     */
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_goods_back_to_live_layout, this)
        mRootView = findViewById(R.id.liveshow_goods_back_to_live_container)
        mTvBackToLive = findViewById(R.id.tvBackToLive) as TextView
        mRootView.setOnClickListener(this)
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_goods_back_to_live_view_bg)
    }

    override fun onClick(v: View?) {
        when (v) {
            mRootView -> {
                // Returns early on a rapid repeat tap, so the listener is not called twice and the
                // view is not hidden twice.
                if (FastClickHelper.isFastClick()) {
                    return
                }
                listener?.onRootClick()
                // Hidden after the listener runs, even when the listener is null. Nothing in this
                // class shows the view again, so a caller must reset visibility to reuse it.
                visibility = View.GONE
            }
        }
    }


    override fun render(state: LiveState) {
    }

    interface OnClickListener {
        /**
         * 点击跳回直播界面
         */
        fun onRootClick()

    }

    /**
     * 设置回到直播界面的文字
     */
    fun setTvBackToLive(str: String?) {
        // Null or empty input is ignored, so the view keeps whatever text it had before, such as
        // the text from the layout.
        if (!str.isNullOrEmpty()) {
            mTvBackToLive.text = str
        }
    }
}

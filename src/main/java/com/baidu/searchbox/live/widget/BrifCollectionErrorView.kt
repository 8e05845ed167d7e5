/*
 * An error panel that inflates its own layout and offers a retry click hook. It also has a switch
 * that picks network-error or data-error text and image. Once attached, it posts a change that
 * sets both dimensions of its layout params to MATCH_PARENT. As a result, it fills whatever parent
 * it is added to, whatever size the parent first gave it.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.SkinUtils

/**
 * 集合部分的错误页面
 */
class BrifCollectionErrorView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mIvError: ImageView
    private lateinit var mTvTips: TextView
    private lateinit var mTvRetry: TextView

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.liveshow_brif_no_net, this)
        mIvError = root.findViewById(R.id.liveshow_brif_collection_error_iv)
        mTvTips = root.findViewById(R.id.liveshow_brif_collection_error_tv_tips)
        mTvRetry = root.findViewById(R.id.liveshow_brif_collection_error_tv_retry)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Deferred to the next message-loop turn and applied to the existing params object, which
        // the parent has set by the time the view is attached.
        post {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun setOnRetryListener(listener: OnClickListener) {
        mTvRetry.setOnClickListener(listener)
    }

    /**
     * With true, it shows the network text and image and the retry button; with false, it shows
     * the data-error text and image and hides retry. Only a network error offers retry.
     */
    fun showError(isNetError: Boolean) {
        mTvTips.text = context.resources.getString(
                if (isNetError) R.string.liveshow_network_run_away_from_home else R.string.liveshow_collection_data_error
        )
        SkinUtils.setImageResource(mIvError,
                if (isNetError) R.drawable.liveshow_recommend_more_error_no_network else R.drawable.liveshow_recommend_more_error)
        mIvError.visibility = View.VISIBLE
        mTvTips.visibility = View.VISIBLE
        mTvRetry.visibility = if (isNetError) View.VISIBLE else View.GONE
    }
}

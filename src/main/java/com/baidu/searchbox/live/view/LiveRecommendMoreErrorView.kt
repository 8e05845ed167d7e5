/*
 * Shows an error state as an image, a message and a retry label, inflated from a layout into this
 * ConstraintLayout. setType picks the image and text for one of three error codes and decides
 * whether retry is offered. A tap on the retry label is forwarded to retryClickListener.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.live.business.R

class LiveRecommendMoreErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var errorRootView: View
    private lateinit var errorImage: ImageView
    private lateinit var errorText: TextView
    private lateinit var errorRetryText: TextView

    /**
     * Optional. When it is null, taps on the retry label do nothing.
     */
    var retryClickListener: OnRetryClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // With attachToRoot true, inflate returns this view, so the lookups inside apply search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_recommend_more_error, this, true).apply {
            errorRootView = findViewById(R.id.recommend_more_error_root)
            errorImage = findViewById(R.id.recommend_more_error_image)
            errorText = findViewById(R.id.recommend_more_error_text)
            errorRetryText = findViewById(R.id.recommend_more_error_retry)
            errorRetryText.setOnClickListener {
                retryClickListener?.onRetryClick()
            }
        }
    }

    /**
     * Only ERROR_NO_NETWORK shows the retry label, while the other two codes hide it. Any other
     * value leaves the current image, text and retry visibility unchanged.
     */
    fun setType(type: Int) {
        context.resources.run {
             when (type) {
                ERROR_NO_NETWORK -> {
                    errorImage.setImageResource(R.drawable.liveshow_recommend_more_error_no_network)
                    // Inside run, getString resolves against the context's Resources.
                    errorText.setText(getString(R.string.liveshow_recommend_more_no_network))
                    errorRetryText.visibility = View.VISIBLE
                }
                ERROR_NO_DATA -> {
                    errorImage.setImageResource(R.drawable.liveshow_recommend_more_error_no_data)
                    errorText.setText(getString(R.string.liveshow_recommend_more_no_data))
                    errorRetryText.visibility = View.GONE
                }
                ERROR_TYPE -> {
                    errorImage.setImageResource(R.drawable.liveshow_recommend_more_error)
                    errorText.setText(getString(R.string.liveshow_recommend_more_error))
                    errorRetryText.visibility = View.GONE
                }
            }
        }
    }

    interface OnRetryClickListener {
        fun onRetryClick()
    }

    companion object {
        const val ERROR_NO_NETWORK = 0
        const val ERROR_NO_DATA = 1
        const val ERROR_TYPE = 2
    }
}

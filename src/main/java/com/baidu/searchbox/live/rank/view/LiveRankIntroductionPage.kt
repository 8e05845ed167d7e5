/*
 * Shows a rank introduction page: on construction it inflates its layout into itself, loads the
 * given url into the embedded web view, applies skinned background and icon resources, and
 * forwards back-button taps to an optional listener. The caller supplies the url, may register a
 * back listener, and calls release to free the web view.
 */
package com.baidu.searchbox.live.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.CommonWebView
import kotlin.jvm.JvmOverloads

/**
 * url is declared in the primary constructor, so it is already set when the init block calls
 * initView and loads it.
 */
class LiveRankIntroductionPage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    val url: String) : LinearLayout(context, attrs, defStyleAttr) {
    interface OnClickListener {
        fun onBackClick()
    }

    private lateinit var mRootView: View
    private lateinit var mBottomBar: ViewGroup
    private lateinit var mRootContainer: View
    private lateinit var mBack: ImageView

    private lateinit var mWebView: CommonWebView

    /**
     * Stays null until setOnBackClickListener is called, so back taps before that do nothing.
     */
    private var listener: OnClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        // With this as root, inflate attaches the layout here and returns this view, so mRootView
        // is this page itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_rank_intro_view, this)
        mRootContainer = mRootView.findViewById(R.id.live_rank_intro_bar_layout)
        mBottomBar = mRootView.findViewById(R.id.live_rank_intro_bottom_bar)
        mBack = mRootView.findViewById(R.id.live_rank_intro_back)
        mBack.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        listener?.onBackClick()
                    }
                }
        )

        mWebView = mRootView.findViewById(R.id.live_rank_intro_webview)
        mWebView.loadUrl(url)

        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mBottomBar, R.drawable.liveshow_book_tool_bar_bg_normal)
        SkinUtils.setImageResource(mBack, R.drawable.liveshow_back_icon)
        SkinUtils.setBackgroundColor(mWebView, R.color.liveshow_alc60)
    }

    override fun getRootView(): View {
        return super.getRootView()
    }

    fun setOnBackClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    fun release() {
        mWebView.release()
    }
}

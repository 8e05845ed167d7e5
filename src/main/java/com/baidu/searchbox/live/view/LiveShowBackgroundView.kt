/*
 * A full-screen background that shows a cover image from a URL, blurred for normal rooms or plain
 * for audio rooms, with a close button that notifies an optional listener. Both show methods share
 * mCurrentCoverUrl, so a URL that is already shown is not loaded again, even when switching
 * between the blurred and the plain style.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FrescoUtils
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveShowBackgroundView@JvmOverloads constructor(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0): FrameLayout(context, attrs,  defStyleAttr) {

    private var mCurrentCoverUrl: String?= null
    private lateinit var mBgCoverView: SimpleDraweeView;
    private lateinit var mCloseBtn: ImageView
    private lateinit var mMaskBgView: View
    /**
     * This is the status bar height when immersion is available, otherwise 0. It is added to the
     * close button's 14dp top margin so the button sits below the status bar.
     */
    private var topMargin: Int = 0

    init {
        if (ImmersionUtils.canUseImmersion()) {
            topMargin = ImmersionUtils.getStatusBarHeight()
        }
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_live_show_bg_view, this)
        mBgCoverView = findViewById(R.id.live_screen_bg)
        mCloseBtn = findViewById(R.id.live_screen_bg_close)
        mCloseBtn.setOnClickListener {
            listener?.onCloseClick()
        }
        (mCloseBtn.layoutParams as ViewGroup.MarginLayoutParams?)?.topMargin = topMargin + LiveUIUtils.dp2px(14f)
        mMaskBgView = findViewById(R.id.live_screen_mask_bg)
        setBackgroundResource(R.drawable.liveshow_live_screen_bg)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    var listener: ClickListener? = null

    fun showCover(url: String?) {
        // Kotlin's nullable String equals accepts a null receiver, so null matches null. For
        // example, showing "a" twice loads it only once.
        if (!mCurrentCoverUrl.equals(url)) {
            mCurrentCoverUrl = url
            FrescoUtils.showUrlBlur(mBgCoverView, url, 2, 20)
        }
    }

    interface ClickListener {
        fun onCloseClick()
    }

    fun showAudioRoomBgCover(url: String?) {
        if (!mCurrentCoverUrl.equals(url)) {
            mCurrentCoverUrl = url
            FrescoUtils.showUrl(mBgCoverView, url)
        }
        // The mask is hidden for audio rooms, and showCover does not change its visibility.
        mMaskBgView.visibility = View.GONE
    }
}

/*
 * Full-screen backdrop for a live room that switches among a blurred cover image, a local
 * audio-room image, a dating-room image, a book-room layer with a shimmer loader, and text panels
 * for errors, removed resources and unsupported types. Before showing their own content, the
 * display methods hide the book layer and stop the shimmer. The error, resource-off, not-supported
 * and reset paths also make the close button visible. An owner-set ClickListener receives close
 * and retry taps. The first cover URL is remembered and loaded only once until reset clears it.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FrescoUtils
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.jvm.JvmOverloads

/**
 * @Description:底部view
 */
class LiveBackgroundView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Nullable and null-checked at each use, unlike the lateinit views that initView assigns.
     */
    private var mBookRoomBg: RelativeLayout? = null
    private lateinit var mLoadingView: BdShimmerView
    private lateinit var mBgCoverView: SimpleDraweeView
    private lateinit var mDateRoomBg: SimpleDraweeView
    private lateinit var mResOffView: TextView
    private lateinit var mMaskBgView: View
    private lateinit var mErrorContent: LinearLayout
    private lateinit var mErrorView: TextView
    private lateinit var mRetryBtn: TextView
    private var mDebugRequestConfClearView: TextView? = null
    private lateinit var mCloseBtn: LiveCloseBtnView
    var listener: ClickListener? = null

    /**
     * Status-bar height when immersion is available, otherwise 0; added to the close button's top
     * margin so the button sits below the status bar.
     */
    private var topMargin = 0

    /**
     * URL of the cover already loaded; while it is non-empty, showCover(String) ignores new URLs.
     * Only reset sets it back to null.
     */
    private var mCurrentCoverUrl: String? = null

    init {
        initView()
    }

    /**
     * Runs from init, so all lateinit views are assigned before any public method can be called.
     */
    private fun initView() {
        if (ImmersionUtils.canUseImmersion()) {
            topMargin = ImmersionUtils.getStatusBarHeight()
        }
        LayoutInflater.from(context).inflate(R.layout.liveshow_live_screen_bg_view, this)
        mBgCoverView = findViewById(R.id.live_screen_bg)
        mDateRoomBg = findViewById(R.id.live_date_screen_bg)
        mBookRoomBg = findViewById(R.id.live_book_screen_bg)
        mLoadingView = findViewById(R.id.live_book_loading_view)
        // Chooses the shimmer type from the host's night-mode flag.
        if (LiveSdkRuntime.getLiveContext().isNightMode) {
            mLoadingView.setType(0)
        } else {
            mLoadingView.setType(1)
        }
        mCloseBtn = findViewById(R.id.live_screen_bg_close)
        mCloseBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.onCloseClick()
                }
            }
        })
        // Example: with a 72px status bar and dp2px(10f) giving 30px, the close button's top
        // margin becomes 102px. The cast throws if the params are not MarginLayoutParams.
        val params = mCloseBtn.getLayoutParams()
        if (null != params) {
            val marginParams = params as MarginLayoutParams
            marginParams.topMargin = topMargin + LiveUIUtils.dp2px(10f)
            marginParams.rightMargin = LiveUIUtils.dp2px(6f)
        }
        mResOffView = findViewById(R.id.live_screen_bg_res_off)
        mMaskBgView = findViewById(R.id.live_screen_mask_bg)
        mErrorContent = findViewById(R.id.live_screen_error_content)
        mErrorView = findViewById(R.id.live_screen_error_tip)
        mRetryBtn = findViewById(R.id.live_screen_error_retry)
        mRetryBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Clears the error panel and the remembered URL but keeps the images, so the
                // backdrop stays visible while the listener retries.
                reset(false)
                if (listener != null) {
                    listener!!.onRetryClick()
                }
            }
        })
        setBackgroundResource(R.drawable.liveshow_live_screen_bg)
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        // The placeholder shows until Fresco finishes loading a cover.
        mBgCoverView.getHierarchy().setPlaceholderImage(R.drawable.liveshow_cover_placeholder)
    }

    private fun showError(tip: String?) {
        hideBookBg()
        hideBookLoading()
        mResOffView.setVisibility(GONE)
        mErrorContent.setVisibility(VISIBLE)
        // A null or empty tip falls back to the network error text.
        if (tip == null || tip.length == 0) {
            mErrorView.setText(getContext().getString(R.string.liveshow_error_network))
        } else {
            mErrorView.setText(tip)
        }
        showCloseBtn()
    }

    private fun showCover(url: String?) {
        mBgCoverView.setVisibility(VISIBLE)
        mDateRoomBg.setVisibility(GONE)
        hideBookBg()
        hideBookLoading()
        // Only the first URL after a reset is loaded. A later call with a different URL still
        // toggles visibility but keeps the old image.
        if (TextUtils.isEmpty(mCurrentCoverUrl)) {
            mCurrentCoverUrl = url
            FrescoUtils.showUrlBlur(mBgCoverView, url, 2, 20)
        }
    }

    fun showBookBg() {
        if (null != mBookRoomBg) {
            mBookRoomBg!!.setVisibility(VISIBLE)
        }
    }

    fun hideBookBg() {
        if (null != mBookRoomBg) {
            mBookRoomBg!!.setVisibility(GONE)
        }
    }

    fun hideMaskBgView() {
        mMaskBgView.setVisibility(GONE)
    }

    fun showBookLoading() {
        mLoadingView.startShimmerAnimation()
    }

    fun hideBookLoading() {
        mLoadingView.stopShimmerAnimation()
    }

    fun showCloseBtn() {
        mCloseBtn.setVisibility(VISIBLE)
    }

    fun hideCloseBtn() {
        mCloseBtn.setVisibility(GONE)
    }

    /**
     * A null cover is ignored; otherwise its cover_100 URL goes through the load-once rule above.
     */
    fun showCover(cover: LiveBean.CoverBean?) {
        if (cover != null) {
            showCover(cover.cover_100)
        }
    }

    fun showLiveAudioCover() {
        mBgCoverView.setVisibility(VISIBLE)
        mDateRoomBg.setVisibility(GONE)
        hideBookBg()
        hideBookLoading()
        hideMaskBgView()
        val uri = Uri.parse("res://" + context.packageName.toString() + "/" + R.drawable.liveaudio_room_bg)
        mBgCoverView.setImageURI(uri)
    }

    /**
     * A null bean changes nothing; otherwise the dating view replaces the cover view.
     */
    fun showLiveDateCover(liveBean: LiveBean?) {
        if (liveBean != null) {
            mBgCoverView.setVisibility(GONE)
            mDateRoomBg.setVisibility(VISIBLE)
            hideBookBg()
            hideBookLoading()
            mDateRoomBg.setImageURI(liveBean.datingRoomBgUrl)
        }
    }

    fun showLiveDateDefaultCover() {
        mBgCoverView.setVisibility(GONE)
        mDateRoomBg.setVisibility(VISIBLE)
        hideBookBg()
        hideBookLoading()
        // This is set as a background, not as an image, so reset's setImageDrawable(null) does not
        // clear it.
        mDateRoomBg.setBackgroundResource(R.drawable.live_date_room_bg)
    }

    /**
     * 网络问题
     */
    fun showNetError() {
        showError(getContext().getString(R.string.liveshow_error_network))
    }

    /**
     * 直播间人满了
     */
    fun showFull() {
        showError(getContext().getString(R.string.liveshow_server_full))
    }

    /**
     * 资源不存在
     */
    fun showResourceOff() {
        hideBookBg()
        hideBookLoading()
        mResOffView.setText(R.string.liveshow_resource_off_tip)
        mResOffView.setVisibility(VISIBLE)
        mErrorContent.setVisibility(GONE)
        showCloseBtn()
    }

    // 2: pay, 1: preview
    fun showNotSupport(@NotSupportType type: Int) {
        hideBookBg()
        hideBookLoading()
        if (type == 2) {
            mResOffView.setText(R.string.liveshow_not_support_pay_tip)
            mResOffView.setVisibility(VISIBLE)
            mErrorContent.setVisibility(GONE)
        } else if (type == 1) {
            mResOffView.setText(R.string.liveshow_not_support_preview_tip)
            mResOffView.setVisibility(VISIBLE)
            mErrorContent.setVisibility(GONE)
        }
        showCloseBtn()
    }

    /**
     * With needResetCover false the images stay. In every case, clearing mCurrentCoverUrl lets the
     * next showCover load a URL again. The mask view is not restored here.
     */
    fun reset(needResetCover: Boolean) {
        if (needResetCover) {
            mBgCoverView.setImageDrawable(null)
            mDateRoomBg.setImageDrawable(null)
        }
        mResOffView.setVisibility(GONE)
        mErrorContent.setVisibility(GONE)
        showCloseBtn()
        mCurrentCoverUrl = null
        hideBookBg()
        hideBookLoading()
    }

    interface ClickListener {
        fun onCloseClick()
        fun onRetryClick()
    }

}

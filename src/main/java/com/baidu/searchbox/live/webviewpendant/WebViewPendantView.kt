/*
 * A pendant view that shows one activity banner, either as an embedded web page or as a clickable
 * image, and reports priority, position and visibility through IPriorityPendant. After
 * construction the view is hidden. setData checks the entry's time window, need_show flag, size
 * and client status, then sizes the container and adds content by pic_type. Image clicks open a
 * full- or half-screen web dialog, forward to the listener, or open a scheme, depending on
 * jump_type and old_jump. detach releases the embedded web view, and closeWebDialog dismisses any
 * dialog the last click opened.
 */
package com.baidu.searchbox.live.webviewpendant

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.scheme.SchemeWebViewMannager
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.webview.CommonWebLayout
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.IPriorityPendant.PendantPosition
import com.facebook.drawee.view.SimpleDraweeView

class WebViewPendantView : FrameLayout, IPriorityPendant {
    // rootView
    var mRootLayout: FrameLayout? = null

    // 获取webview的弹窗
    var mWebDialog: LiveSchemeWebView? = null

    /**
     * Created lazily on the first H5 banner and reused afterwards; detach releases it and sets it
     * back to null.
     */
    var mWebView: CommonWebLayout? = null

    interface OnWebViewBannerListener {
        fun onImageTypeShowWebView(url: String?, fullScreen: Boolean)
    }

    /**
     * Receives image clicks only when old_jump is 1 and the runtime check passes.
     */
    private lateinit var listener: OnWebViewBannerListener

    // 优先级
    private var priority = 0
    // 位置
    private lateinit var position: PendantPosition
    // 是否显示
    var needShow: Boolean = false

    /**
     * The view starts GONE via initView and becomes visible only when setData accepts an entry.
     */
    @JvmOverloads
    constructor(context: Context, listener: OnWebViewBannerListener, position: PendantPosition, priority: Int) : super(context) {
        this.listener = listener;
        this.position = position;
        this.priority = priority
        initView()
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    /**
     * Ignores the live state and returns the flag that setData sets.
     */
    override fun needShow(state: LiveState): Boolean {
        return needShow;
    }

    override fun getPriority(): Int {
        return priority;
    }


    override fun getPosition(): PendantPosition {
        return position;
    }

    private fun initView() {
        // Passing this as the parent attaches the inflated layout to this view, so the lookup
        // below finds the container inside it.
        val root =
                LayoutInflater.from(context).inflate(R.layout.liveshow_webview_pendant_layout, this)
        mRootLayout = root.findViewById(R.id.flayout_webview_container)
        visibility = View.GONE
    }

    fun setData(info: WebViewBannerModel.ActivityInfo, isDateLive: Boolean) {
        // A missing time becomes 0, and any 0 rejects the entry outright.
        val currentTime = info.current_time ?: 0L
        val showTime = info.show_time ?: 0L
        val endTime = info.end_time ?: 0L
        if (currentTime == 0L || showTime == 0L || endTime == 0L) {
            return
        }
        // The entry is accepted only when showTime <= currentTime < endTime. For example, show
        // 100, end 200 and current 150 passes, while current 200 is rejected.
        if (showTime > currentTime || endTime <= currentTime) {
            return
        }
        if (info.need_show == null ||
                info.need_show != 1) {
            return
        }
        // A null width or height becomes 0, which rejects the entry.
        val width = (if (info.pic_loc_info.width != null) info.pic_loc_info.width else 0) ?: 0
        val height = (if (info.pic_loc_info.height != null) info.pic_loc_info.height else 0)
                ?: 0
        if (width == 0 || height == 0) {
            return
        }
        // Only a status other than 1 (null included) shows the pendant.
        if (info.valid_client_status != 1) {
            needShow = true;
            visibility = View.VISIBLE
            resizeRootLayout(info, isDateLive)
            // A pic_type matching neither banner type leaves the view visible with an empty
            // container.
            if (info.pic_type == BannerType.H5_TYPE.type) {

                showPententWebView(info)
            } else if (info.pic_type == BannerType.IMAGE_TYPE.type) {
                showPententView(info)
            }
        }
    }

    /**
     * A null h5_url does nothing. Once mWebView exists, later calls neither reload nor re-add it,
     * so a new URL is ignored until detach clears it.
     */
    fun showPententWebView(info: WebViewBannerModel.ActivityInfo) {
        val subPageUrl: String? = info.h5_url
        if (subPageUrl != null) {
            if (mWebView == null) {
                // The cast requires the view to have been built with an Activity context; any
                // other context throws here.
                mWebView = SchemeWebViewMannager.getWebView(context as Activity, object : ICommonCallback() {
                    override fun getRootView(): View? {
                        return null
                    }

                    override fun setTitle(title: String?) {
                    }

                    override fun dismissDialog() {
                    }

                    // Returns the current field value, so after detach the callback sees null.
                    override fun getCurrentWebView(): CommonWebLayout? {
                        return mWebView
                    }

                })
                mWebView?.loadUrl(subPageUrl);
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                mRootLayout?.addView(mWebView, layoutParams)
            }
        }
    }

    /**
     * Each call adds a new image view to the container without removing earlier ones.
     */
    fun showPententView(info: WebViewBannerModel.ActivityInfo) {
        val mImgContainer = SimpleDraweeView(context)
        mImgContainer.scaleType = ImageView.ScaleType.FIT_CENTER
        info.pic_url?.let { mImgContainer.setImageURI(it) }
        mImgContainer.setOnClickListener(View.OnClickListener {
            // With no jump_type, the click is ignored.
            if (info.jump_type == null) {
                return@OnClickListener
            }
            if (info.jump_type == ImageJumpType.H5_FULL_SCREEN_TYPE.type) {
                // With old_jump 1, the click goes to the listener only when
                // LiveSdkRuntime.isMobileBaidu() is true and is dropped otherwise. Any other value
                // opens an in-place dialog that is kept in mWebDialog so closeWebDialog can
                // dismiss it.
                if (info.old_jump == 1) {

                    if (!LiveSdkRuntime.isMobileBaidu()){
                        return@OnClickListener
                    }
                    listener.onImageTypeShowWebView(info.jump_url, true)
                } else {
                    mWebDialog = LiveSchemeWebView.Builder()
                            .setActivityContext(context as Activity)
                            .isShowTitle(false)
                            .setFullScreen(true)
                            .setH5Url(info.jump_url)
                            .build()
                    mWebDialog?.show()
                }
            } else if (info.jump_type == ImageJumpType.H5_HALF_SCREEN_TYPE.type) {
                if (info.old_jump == 1) {
                    if (!LiveSdkRuntime.isMobileBaidu()){
                        return@OnClickListener
                    }
                    listener.onImageTypeShowWebView(info.jump_url, false)
                } else {
                    mWebDialog = LiveSchemeWebView.Builder()
                            .setActivityContext(context as Activity)
                            .isShowTitle(false)
                            .setH5Url(info.jump_url)
                            .build()
                    mWebDialog?.show()
                }
            } else if (info.jump_type == ImageJumpType.SCHEME_TYPE.type) {
                // The cast assumes the service manager returns a RouterService for this reference.
                // A null jump_url means nothing is opened.
                val routerService = ServiceManager.getService(
                        RouterService.SERVICE_REFERENCE
                ) as RouterService

                info.jump_url?.let { routerService.openScheme(it) }
            }
        })
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mRootLayout?.addView(mImgContainer, layoutParams)
    }

    /**
     * Width is capped at 79 and height at 132, or at 104 when isDateLive, before dp conversion.
     * For example, width 120 becomes dp2px(79), and height 150 becomes dp2px(132), or dp2px(104)
     * for a date live.
     */
    private fun resizeRootLayout(info: WebViewBannerModel.ActivityInfo, isDateLive: Boolean) {
        if (info.pic_loc_info != null) {
            if (info.pic_loc_info?.width != null) {
                var width = info.pic_loc_info?.width ?: 0
                width = if (width >= 79) 79 else width
                // This changes the container's existing layout params; if the container has none
                // yet, the resize is skipped.
                mRootLayout?.layoutParams?.width = LiveUIUtils.dp2px(width.toFloat())
            }
            if (!isDateLive) {
                if (info.pic_loc_info?.height != null) {
                    var height = info.pic_loc_info?.height ?: 0
                    // 高度上限
                    height = if (height >= 132) 132 else height
                    mRootLayout?.layoutParams?.height = LiveUIUtils.dp2px(height.toFloat())
                }
            } else {
                if (info.pic_loc_info?.height != null) {
                    var height = info.pic_loc_info?.height ?: 0
                    // 高度上限
                    height = if (height >= 104) 104 else height
                    mRootLayout?.layoutParams?.height = LiveUIUtils.dp2px(height.toFloat())
                }
            }
        }
    }

    /**
     * Only the embedded web view is released; an open dialog or added image views stay as they
     * are.
     */
    fun detach() {
        dismissWebViewPendent()
    }

    private fun dismissWebViewPendent() {
        mWebView?.release()
        // Clearing the field lets the next H5 banner create a fresh web view.
        mWebView = null
    }


    fun closeWebDialog() {
        // Dismisses only a dialog that is currently showing; the reference is kept afterwards.
        if (mWebDialog?.isShowing == true) {
            mWebDialog?.dismiss()
        }
    }

    /**
     * This pendant never takes part in rotation, whatever the state.
     */
    override fun needCarousel(state: LiveState): Boolean {
        return false
    }
}

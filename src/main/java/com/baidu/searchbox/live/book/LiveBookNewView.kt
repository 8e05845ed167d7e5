/*
 * Builds the reservation page for a live show. The page has a toolbar with back, share and
 * favourite buttons, a header, a detail section, a list of lecturer rows and an embedded browser
 * view that shows the subscription page. Every click and long press from these child views is
 * routed into one OnBookViewClickListener, so the host handles all actions in one place. The view
 * stays hidden until bindData gets a non-null LiveBean. release tears down the browser view and
 * clears the load flag, so a later bindData with a URL builds and loads a new one.
 */
package com.baidu.searchbox.live.book

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.utils.CollectionUtils
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveSubscriptionInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.interfaces.browser.IBrowserView
import com.baidu.searchbox.live.interfaces.service.BrowserProxyService
import com.baidu.searchbox.live.utils.SkinUtils

import kotlin.jvm.JvmOverloads

/**
 * 直播预约详情页新版本view
 */
class LiveBookNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var rootView: RelativeLayout
    private lateinit var bottomView: RelativeLayout
    private lateinit var backView: ImageView
    private lateinit var shareView: ImageView
    private lateinit var favorView: ImageView
    private lateinit var headerView: LiveBookHeaderView
    private lateinit var detailInfoView: LiveBookDetailInfoView
    private lateinit var directorsContainer: LinearLayout
    private lateinit var directorsTitle: TextView
    private lateinit var webViewContainer: ViewGroup
    /**
     * Set once the subscription URL has been handed to the browser view, so later bindData calls
     * do not reload the page; only release clears it.
     */
    private var hasWebViewLoaded: Boolean = false
    /**
     * Created in initView and again in bindData after release; null after release or when the
     * service yields no instance.
     */
    private var webViewService: IBrowserView? = null
    /**
     * Receives every forwarded event; while it is null, taps and long presses are dropped because
     * each call site uses a safe call.
     */
    var listener: OnBookViewClickListener? = null

    init {
        initView()
    }

    interface OnBookViewClickListener {
        /**
         * 返回按钮被点击
         */
        fun onBackClick()

        /**
         * 分享按钮被点击
         */
        fun onShareClick()

        /**
         *收藏按钮被点击
         */
        fun onFavClick()

        /**
         * 关注按钮被点击
         */
        fun onFollowClick(hasFollowed: Boolean)

        /**
         * 主播头像被点击
         */
        fun onAvatarClick(homePageScheme: String?)

        /**
         * 预约按钮被点击
         */
        fun onBookClick(hasReserved: Boolean)

        fun onBookPayClick(hasPaid: Boolean)

        fun onTimeArrival()

        fun onWebViewLongClick()

        /**
         * Shared by the header, detail and lecturer views, so the argument tells which text was
         * long pressed.
         */
        fun onTextViewLongClick(textView: View)
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.liveshow_cmp_new_book,
            this
        )
        rootView = findViewById(R.id.liveshow_root_new_view)
        bottomView = findViewById(R.id.liveshow_bottom_new_view)
        // Marked clickable so the bar consumes taps instead of letting them reach views beneath
        // it.
        bottomView.apply {
            SkinUtils.setBackgroundResource(this, R.drawable.liveshow_book_tool_bar_bg_normal)
            isClickable = true
        }
        backView = findViewById(R.id.back)
        SkinUtils.setImageResource(backView, R.drawable.liveshow_back_icon)
        backView.setOnClickListener {
            listener?.onBackClick()
        }
        shareView = findViewById(R.id.share)
        SkinUtils.setImageResource(shareView, R.drawable.liveshow_book_tool_bar_item_share_arrow)
        shareView.setOnClickListener {
            listener?.onShareClick()
        }
        favorView = findViewById(R.id.fav)
        favorView.setOnClickListener {
            listener?.onFavClick()
        }

        headerView = findViewById(R.id.liveshow_book_head_new_view)
        // Each header callback maps one to one onto the outer listener.
        headerView.listener = object : LiveBookHeaderView.OnBookHeaderViewClickListener {
            override fun onFollowClick(hasFollowed: Boolean) {
                listener?.onFollowClick(hasFollowed)
            }

            override fun onAvatarClick(homePageScheme: String?) {
                listener?.onAvatarClick(homePageScheme)
            }

            override fun onTextViewLongClick(textView: View) {
                listener?.onTextViewLongClick(textView)
            }
        }
        detailInfoView = findViewById(R.id.liveshow_book_detail_view)
        // The detail view's onLongClickTv is renamed onto the same onTextViewLongClick used by the
        // header and the lecturer rows.
        detailInfoView.listener = object : LiveBookDetailInfoView.OnBookDetailViewClickListener {
            override fun onBookClick(hasReserved: Boolean) {
                listener?.onBookClick(hasReserved)
            }

            override fun onBookPayClick(hasPaid: Boolean) {
                listener?.onBookPayClick(hasPaid)
            }

            override fun onTimeArrival() {
                listener?.onTimeArrival()
            }

            override fun onLongClickTv(textView: View) {
                listener?.onTextViewLongClick(textView)
            }

        }
        directorsContainer = findViewById(R.id.liveshow_book_directors_container)
        directorsTitle = findViewById(R.id.liveshow_book_directors_title)

        webViewContainer = findViewById(R.id.liveshow_book_detail_container)
        // The browser view is created before any data arrives, so the container already holds it
        // when bindData loads a URL.
        addBdWebView()
        // Stays hidden until bindData receives a non-null bean.
        visibility = View.GONE
    }

    private fun addBdWebView() {
        // The cast to a non-null type throws if the lookup returns null or a different type.
        val browserProxyService =
            ServiceManager.getService(BrowserProxyService.SERVICE_REFERENCE) as BrowserProxyService
        webViewService = browserProxyService.buildLightBrowserViewInstance()
        webViewService?.let {
            val webView = it.getView(context)
            webViewContainer.addView(
                webView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // These settings are applied once per instance, here at creation, so a browser view
            // rebuilt after release gets them again.
            it.setDisallowInterceptTouchEvent(true)
            it.setDynamicDispatcherEnabled(true)
            it.setStateViewVisible(false)
            it.setOnLongPressListener(object : IBrowserView.OnLongPressListener {
                override fun onLongPress() {
                    listener?.onWebViewLongClick()
                }
            })
        }
    }

    /**
     * 隐藏分享菜单
     */
    fun hideShare() {
        shareView.visibility = View.GONE
    }

    /**
     * 隐藏收藏菜单
     */
    fun hideFavor() {
        favorView.visibility = View.GONE
    }

    /**
     * 设置收藏按钮状态
     */
    fun setStarState(isFav: Boolean) {
        if (isFav) {
            SkinUtils.setImageResource(favorView, R.drawable.liveshow_book_tool_bar_item_stared)
        } else {
            SkinUtils.setImageResource(favorView, R.drawable.liveshow_book_tool_bar_item_star_normal)
        }
    }

    /**
     * Destroys and drops the browser service before removing its view, then clears the flag so the
     * next bindData with a URL rebuilds and reloads the page.
     */
    fun release() {
        headerView.release()
        detailInfoView.release()
        webViewService?.onDestroy()
        webViewService = null
        webViewContainer.removeAllViews()
        hasWebViewLoaded = false
    }

    /**
     * 填充预约直播页的UI
     */
    fun bindData(liveBean: LiveBean?) {
        // A null bean changes nothing, including visibility.
        if (liveBean != null) {
            headerView.bindData(liveBean)
            detailInfoView.bindData(liveBean)
            val liveSubscriptionInfo = liveBean.liveSubscriptionInfo
            // A missing subscription info or URL becomes an empty string, which skips the load
            // below.
            val url = liveSubscriptionInfo?.subscription_url ?: ""
            if (!TextUtils.isEmpty(url) && !hasWebViewLoaded) {
                // The service is null here after release or when the lookup gave none, so the
                // browser view is rebuilt before loading.
                if (webViewService == null) {
                    addBdWebView()
                }
                webViewService?.loadUrl(url)
                hasWebViewLoaded = true
            }

            // Cleared on every bind so rebinding does not stack rows; a list of 3 lecturers yields
            // exactly 3 LiveBookDirectorsView children, while an empty or null list hides the
            // title and leaves the container empty.
            directorsContainer.removeAllViews()
            val directorsList = liveSubscriptionInfo?.lecturer_list
            if (!CollectionUtils.isEmpty(directorsList)) {
                directorsTitle.visibility = View.VISIBLE
                // Reached only after the isEmpty check passed; the !! assumes that check also
                // rejects null.
                directorsList!!.forEach { directorBean ->
                    val directorsView = LiveBookDirectorsView(context)
                    directorsView.directorsListener = object : LiveBookDirectorsView.OnBookDirectorsClickListener {
                        override fun onTextViewLongClick(textView: View) {
                            listener?.onTextViewLongClick(textView)
                        }
                    }
                    directorsView.bindData(directorBean)
                    directorsContainer.addView(directorsView)
                }
            } else {
                directorsTitle.visibility = View.GONE
            }

            visibility = View.VISIBLE
        }
    }

    /**
     * 预约业务主动通知UI层更新预约的状态
     */
    fun updateBookStatus(bookReq: LiveAction.LiveBookAction.BookReq, bookCount: Int) {
        detailInfoView.updateBookStatus(!bookReq.hasBook, bookCount)
    }

    fun updateBookPayStatus(status: Int, liveBean: LiveBean?) {
        detailInfoView.updateBookPayStatus(status, liveBean)
    }

    /**
     * 更新预定支付进度条显示和隐藏
     */
    fun setPayingProgressVisibility(visibility: Int) {
        detailInfoView.setbookPayBtnProgressVisibility(visibility)
    }

    /**
     * 关注业务主动通知UI层更新关注的状态
     * @param followed 当前关注的状态
     */
    fun updateFollowStatus(followed: Boolean) {
        // The header takes an integer flag, so true is passed as 1 and false as 0.
        if (followed) {
            headerView.setFollow(1)
        } else {
            headerView.setFollow(0)
        }
    }

    /**
     * Only the header receives lifecycle calls; the detail view and the browser view are not
     * notified.
     */
    fun onResume() {
        headerView.onResume()
    }

    fun onPause() {
        headerView.onPause()
    }

    fun onWebViewSelectCopy() {
        // Passes through to the browser view, and does nothing once release has nulled the
        // service.
        webViewService?.setUpSelect("select")
    }
}

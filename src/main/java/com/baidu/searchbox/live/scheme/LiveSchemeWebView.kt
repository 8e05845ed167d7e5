/*
 * Shows an H5 page in a popup dialog anchored to the bottom and end of the screen, configured
 * through the nested Builder, whose values are copied into fields once during construction.
 * Construction finds the views and picks header or footer chrome. It then creates a
 * CommonWebLayout wired to the shared scheme callback map and applies background, tintColor and
 * canDrag from the URL query. show() sizes the window for the current orientation, posts the URL
 * load and animates the popup in. A drag bar, shown when dragging is enabled, lets the user drag
 * the popup down or fling it away, and dismissal releases the web layout.
 */
package com.baidu.searchbox.live.scheme

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager
import com.baidu.searchbox.live.scheme.constant.SchemeConfig
import com.baidu.searchbox.live.scheme.scheme.CommonWebCallbackAdapter
import com.baidu.searchbox.live.scheme.utils.SchemeColorUtils
import com.baidu.searchbox.live.scheme.utils.SchemeScreenUtils
import com.baidu.searchbox.live.scheme.utils.SchemeUrlParamParser
import com.baidu.searchbox.live.scheme.webview.CommonWebLayout
import com.baidu.searchbox.live.scheme.widget.BasePopups
import com.baidu.searchbox.live.scheme.widget.RoundRectRelativeLayout

/**
 * 通用webview弹窗容器，可作为通用网页，跳转等页面实现
 */
class LiveSchemeWebView(builder: Builder) : BasePopups(builder.context!!, R.layout.live_scheme_common_web_popup) {

    /**
     * Copied from the Builder; when it is null, initView returns early, leaving mContentView null,
     * so show() does nothing.
     */
    private var activity: Activity? = null
    private var mWebView: CommonWebLayout? = null
    private var url: String? = null
    /**
     * Decides header visibility, and together with isFullScreen and the host flag from
     * SchemeConfig decides whether the footer style is used instead (isShoubaiType).
     */
    private var isShowHeader: Boolean = false
    private var mContentView: RoundRectRelativeLayout? = null

    // 页面整体高度
    private var pageHeight: Int = 0

    // 页面是否全屏
    private var isFullScreen: Boolean = false
    // 页面无title时，圆角裁切半径值
    private var mRoundRectRadius: Float = 0.toFloat()

    // Header UI定义
    private var mHeaderRoot: RelativeLayout? = null
    private var mHeaderIvLeftBack: ImageView? = null
    private var mHeaderTvTitle: TextView? = null

    // Footer UI定义
    private var mFooterRoot: RelativeLayout? = null
    private var mFooterIvLeftBack: ImageView? = null
    /**
     * Starts from the Builder and can be switched on, never off, by a canDrag=1 query parameter;
     * onTitleBarScroll reads it once during initView.
     */
    private var canDrag: Boolean = false
    private var mTitleBar: LinearLayout? = null
    private var mRootView: LinearLayout? = null
    private var mDetector: GestureDetector? = null;

    /**
     * Plain value holder passed into the constructor by build(); context must be set, because the
     * superclass call dereferences builder.context with !! and throws if it is null.
     */
    class Builder() {
        internal var context: Activity? = null

        internal var isShowHeader: Boolean = false
        internal var isPageFullScreen: Boolean = false
        internal var url:String? = null
        /**
         * Window height in pixels for portrait, non-full-screen display; 0 or less falls back to
         * 70% of the display height.
         */
        internal var pageHeight = 0

        internal var canDrag:Boolean = false

        fun setActivityContext(context: Activity?): Builder {
            this.context = context
            return this
        }

        fun setH5Url(url: String?): Builder {
            this.url = url
            return this
        }

        fun isShowTitle(isShowHeader: Boolean): Builder {
            this.isShowHeader = isShowHeader
            return this
        }

        fun setFullScreen(isFullScreen: Boolean): Builder {
            this.isPageFullScreen = isFullScreen
            return this
        }

        fun setHeight(height: Int): Builder {
            this.pageHeight = height
            return this
        }

        fun setCanDrag(canDrag: Boolean): Builder {
            this.canDrag = canDrag
            return this
        }

        fun build(): LiveSchemeWebView {
            return LiveSchemeWebView(this)
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the fields above
     * already hold their defaults before init(builder) overwrites them.
     */
    init {
        init(builder)
    }

    /**
     * Returns silently when there is no URL or the views were never built. Each call re-applies
     * window attributes, queues a fresh load and replays the show animation, even if the popup is
     * already visible.
     */
    override fun show() {
        val s = url
        if (TextUtils.isEmpty(s) || mContentView == null) {
            return
        }

        val orientation = SchemeScreenUtils.getScreenOrientation(context)

        // 更新展示属性，竖屏/横屏
        updateDisplayAttributes(orientation)

        // 延迟加载url
        if (mContentView != null) {
            // The load runs later from the content view's message queue, and url is read at that
            // moment, so a URL replaced by setNewH5Url before then is the one loaded.
            mContentView!!.post {
                mWebView?.loadUrl(url!!)
            }
        }
        if (!isShowing) {
            super.show()
        }
        doShowAnimate(orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * 关闭webview
     */
    override fun dismiss() {
        // 不带关闭动画
        dismiss(false);
    }

    /**
     * 调用关闭方法 支持是否添加关闭动效
     * @param animate 是否带动画
     */
    fun dismiss(animate: Boolean) {
        // The web layout is released before the real dismiss; if either call throws, the exception
        // is only printed, and a throw from release skips super.dismiss.
        if (!animate) {
            try {
                releaseOnDismiss()
                super.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Orientation is sampled when the hide animation starts; its completion callback
            // re-enters with false, so release and the real dismiss happen only after the
            // animation.
            doHideAnimate(SchemeScreenUtils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE, contentView) {
                dismiss(false)
            }
        }
    }

    /**
     * 当屏幕方向变化时刷新布局展示，包括 高度，圆角参数，沉浸模式等等
     * @param orientation 屏幕方向
     */
    fun onScreenOrientationChanged(orientation: Int) {
        // Expects a Configuration orientation constant; it recomputes window size, corner radii
        // and immersive mode, without reloading the page or animating.
        updateDisplayAttributes(orientation)
    }

    private fun init(builder: Builder) {
        // Covers dismissals that do not go through dismiss(false); after dismiss(false), release
        // may run a second time from this listener.
        setOnDismissListener { releaseOnDismiss() }
        activity = builder.context

        isShowHeader = builder.isShowHeader
        isFullScreen = builder.isPageFullScreen
        url = builder.url
        pageHeight = builder.pageHeight

        canDrag = builder.canDrag

        initView()
    }

    private fun initView() {
        if (activity == null) {
            return
        }

        // Dimension resource converted to pixels; used for the rounded corners whenever the popup
        // is neither full screen nor showing the drag bar.
        mRoundRectRadius = context.resources.getDimensionPixelOffset(R.dimen.scheme_round_rect_corner_radius).toFloat()
        mRootView = findViewById<View>(R.id.live_common_webview_root) as LinearLayout?
        mContentView = findViewById<View>(R.id.person_web_content_layout) as RoundRectRelativeLayout?
        mHeaderRoot = findViewById<View>(R.id.include_b_common_header_bar_root) as RelativeLayout?
        mHeaderIvLeftBack = findViewById<View>(R.id.include_b_common_header_iv_left_back) as ImageView?
        mHeaderTvTitle = findViewById<View>(R.id.include_b_common_header_tv_title) as TextView?
        mFooterRoot = findViewById<View>(R.id.include_b_shoubai_footer_bar_root) as RelativeLayout?
        mFooterIvLeftBack = findViewById<View>(R.id.include_b_shoubai_footer_iv_left_back) as ImageView?
        mTitleBar = findViewById<View>(R.id.live_common_webview_title_bar) as LinearLayout?

        initContentView()
        // Header and footer visibility must be settled before parseUrlParams, which applies
        // tintColor only to a visible header.
        initHeaderView()
        initFooterView()

        initWebView()
        // Runs after initContentView, so a valid background colour from the URL replaces the
        // default white.
        parseUrlParams()

        // Runs after parseUrlParams, so a canDrag=1 query parameter also shows the drag bar.
        onTitleBarScroll();
    }

    private fun initWebView() {
        mWebView = CommonWebLayout(activity)
        // 初始化webview协议集合
        var stringBaseAbstractCallbackHashMap = HashMap<String, BaseAbstractCallback>()
        // Entries are copied into a new HashMap, so the map handed to the web layout does not
        // change when the shared SchemeActionMannager map changes later.
        var schemeCallbackMap = SchemeActionMannager.schemeCallbackMap
        if (schemeCallbackMap != null) {
            for ((key, value) in schemeCallbackMap) {
                stringBaseAbstractCallbackHashMap.put(key, value)
            }
        }
        mWebView?.initSchemeMap(stringBaseAbstractCallbackHashMap)
        // 设置webview callback
        mWebView?.setCallback(object : CommonWebCallbackAdapter() {
            override fun shouldOverrideUrlLoading(url: String?): Boolean {
                return super.shouldOverrideUrlLoading(url)
            }

            override fun onPageFinished(url: String?) {

            }

            override fun onPageStarted(url: String?) {
                super.onPageStarted(url)
            }

            // Every JavaScript confirm is cancelled and reported as handled, so no dialog appears
            // and the page's confirm() receives false.
            override fun onJsConfirm(msg: String?, result: JsResult?): Boolean {
                result?.cancel()
                return true
            }

            // Page titles are written into the header text, which is only seen when the header is
            // visible.
            override fun onReceivedTitle(title: String?) {
                super.onReceivedTitle(title)
                if (mHeaderTvTitle != null) {
                    mHeaderTvTitle!!.text = title
                }
            }
        })
        // 设置关闭按钮点击回调
        mWebView?.setCommonCallback(object : ICommonCallback() {
            // Close requests coming from the web content dismiss without animation.
            override fun dismissDialog() {
                dismiss()
            }

            override fun setTitle(title: String?) {

            }

            override fun getRootView() = mContentView

            override fun getCurrentWebView() = mWebView
        })
        val param = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // In footer style the web layout fills the space above the footer bar; otherwise it fills
        // the space below the header bar.
        if (isShoubaiType()) {
            param.addRule(RelativeLayout.ABOVE, R.id.include_b_shoubai_footer_bar_root)
        } else {
            param.addRule(RelativeLayout.BELOW, R.id.include_b_common_header_bar_root)
        }

        if (mContentView != null) {
            mContentView!!.addView(mWebView, param)
        }
    }

    /**
     * 解析url参数， 包括：
     * <ol>
     * <li>tintColor：Header左侧返回按钮及其标题颜色</li>
     * <li>background：内容背景(无则默认白色)</li>
     * <li>canDrag：为1时允许拖动关闭</li>
     * </ol>
     */
    private fun parseUrlParams() {
        // Without a URL, the background, tint and drag settings stay unchanged.
        if (url == null) {
            return
        }

        val parser = SchemeUrlParamParser(url!!)
        setContentBackground(parser.parseParam("background"))
        // 标题为可见状态时，解析渲染title的tintColor
        if (mHeaderRoot != null && mHeaderRoot!!.visibility == View.VISIBLE) {
            setHeaderTintColor(parser.parseParam("tintColor"))
        }
        // Only the exact value "1" enables dragging; for example canDrag=true or canDrag=0 leaves
        // the current setting as it is.
        if (!TextUtils.isEmpty(parser.parseParam("canDrag")) && parser.parseParam("canDrag") == "1") {
            canDrag = true;
        }
    }

    private fun setContentBackground(backgroundParam: String?) {
        val color = SchemeColorUtils.parseColor(backgroundParam)
        // A TRANSPARENT result is skipped, so the white default remains and a fully transparent
        // background cannot be set through the URL.
        if (color != Color.TRANSPARENT) {
            if (mContentView != null) {
                mContentView!!.setBackgroundColor(color)
            }
        }
    }

    private fun setHeaderTintColor(tintColorParam: String?) {
        val color = SchemeColorUtils.parseColor(tintColorParam)
        // As with the background, a TRANSPARENT result leaves the back icon and title colours
        // unchanged.
        if (color == Color.TRANSPARENT) {
            return
        }

        if (mHeaderIvLeftBack != null) {
            mHeaderIvLeftBack!!.setColorFilter(color)
        }
        if (mHeaderTvTitle != null) {
            mHeaderTvTitle!!.setTextColor(color)
        }
    }


    /**
     * 调整弹窗展示，包括大小，位置，样式等
     * @param orientation 横屏：Configuration.ORIENTATION_LANDSCAPE
     */
    private fun updateDisplayAttributes(orientation: Int) {
        // Example: portrait, not full screen, pageHeight 0 and display height 2000 gives a 1400 px
        // window at full width. Landscape and not full screen with real screen height 1080 gives a
        // 1080 x 1080 square, because getLandscapeWidth returns the height.
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

        // 设置Window宽高属性及位置
        val window = window
        if (window != null) {
            val curWidth: Int
            val curHeight: Int
            if (isLandscape) {
                curWidth = if (isFullScreen) WindowManager.LayoutParams.MATCH_PARENT else getLandscapeWidth()
                curHeight = getLandscapeHeight()
            } else {
                curWidth = WindowManager.LayoutParams.MATCH_PARENT
                curHeight = when {
                    isFullScreen -> WindowManager.LayoutParams.MATCH_PARENT
                    pageHeight > 0 -> pageHeight
                    else -> (getPortraitHeight() * 0.7f).toInt()
                }
            }
            val attr = window.attributes
            // Gravity is changed on the attributes object before setLayout, which pushes the
            // updated attributes to the window, so the popup sits at the bottom edge in portrait
            // and at the end edge in landscape.
            attr?.gravity = Gravity.BOTTOM or Gravity.END
            window.setLayout(curWidth, curHeight)
        }

        if (mContentView != null) {
            // Checking the drag bar's visibility keeps corners square after an orientation change
            // when showTitleBar made the bar visible.
            if (isFullScreen || (mTitleBar != null && mTitleBar!!.visibility == View.VISIBLE)) {
                // 当内容全屏或显示标题栏时，不显示圆角
                mContentView!!.setCornerRadius(0f, 0f, 0f, 0f)
            } else {
                if (isLandscape) {
                    mContentView!!.setCornerRadius(mRoundRectRadius, 0f, 0f, mRoundRectRadius)
                } else {
                    mContentView!!.setCornerRadius(mRoundRectRadius, mRoundRectRadius, 0f, 0f)
                }
            }
        }

        if (isLandscape) {
            // Immersive mode is only entered here for landscape; turning back to portrait does not
            // leave it.
            fullScreenImmersive()
        }
    }

    private fun initContentView() {
        // 内容区默认白色背景
        if (mContentView != null) {
            mContentView!!.setBackgroundColor(Color.WHITE)
        }
    }

    private fun initHeaderView() {
        // The header shows only outside footer style and only when isShowHeader is set; in footer
        // style the footer's back button takes over.
        if (isShoubaiType()) {
            // 手百样式下隐藏header，使用footer
            if (mHeaderRoot != null) {
                mHeaderRoot!!.visibility = View.GONE
            }
        } else {
            if (isShowHeader) {
                if (mHeaderRoot != null) {
                    mHeaderRoot!!.visibility = View.VISIBLE
                }
            } else {
                if (mHeaderRoot != null) {
                    mHeaderRoot!!.visibility = View.GONE
                }
            }
        }
        if (mHeaderIvLeftBack != null) {
            // The back button closes without animation.
            mHeaderIvLeftBack!!.setOnClickListener { _ -> dismiss() }
        }
    }

    private fun initFooterView() {
        // The footer is the exact counterpart of the header check: it is visible only in footer
        // style.
        if (isShoubaiType()) {
            if (mFooterRoot != null) {
                mFooterRoot!!.visibility = View.VISIBLE
            }
        } else {
            if (mFooterRoot != null) {
                mFooterRoot!!.visibility = View.GONE
            }
        }

        if (mFooterIvLeftBack != null) {
            mFooterIvLeftBack!!.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun isShoubaiType(): Boolean {
        // All three must hold: full screen, header requested, and the host flag from SchemeConfig.
        return isFullScreen && isShowHeader && SchemeConfig.isHostMobileBaidu
    }

    private fun releaseOnDismiss() {
        if (mWebView != null) {
            mWebView!!.release()
        }
    }

    /**
     * 获取竖屏时内容区域宽度，默认和屏幕宽度一致
     */
    private fun getPortraitWidth(): Int {
        return SchemeScreenUtils.getRealScreenWidth(context)
    }

    /**
     * 获取竖屏时内容区域高度，默认和屏幕可显示高度一致
     */
    private fun getPortraitHeight(): Int {
        return SchemeScreenUtils.getDisplayHeight(context)
    }

    /**
     * 获取横屏时内容区域宽度，与横屏内容区域高度一致
     */
    private fun getLandscapeWidth(): Int {
        // Returns the landscape height, so a non-full-screen landscape popup is square.
        return getLandscapeHeight()
    }

    /**
     * 获取横屏时内容区域高度，默认和屏幕真实高度一致
     */
    private fun getLandscapeHeight(): Int {
        return SchemeScreenUtils.getRealScreenHeight(context)
    }

    /**
     * 切换H5 URL
     */
    fun setNewH5Url(newH5Url: String) {
        // Only stores the URL and re-applies the query settings; nothing loads until the next
        // show(), and the drag bar is not re-evaluated.
        url = newH5Url
        parseUrlParams()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTitleBarScroll() {
        showTitleBar(canDrag)
        // The gesture detector handles flings only; every other callback returns false or does
        // nothing.
        mDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent?) {
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                // Only a downward fling that is faster vertically than horizontally dismisses. For
                // example, velocityX 200 and velocityY 1500 dismisses, while velocityY -1500 or
                // velocityX 2000 does not.
                if (velocityY <= 0f || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false
                }
                dismiss(true)
                return true
            }

        });
        mTitleBar?.setOnTouchListener(object : View.OnTouchListener {
            // This listener instance lives for the whole dialog, so these values carry over
            // between gestures.
            var lastY = 0f // 记录每次滑动点的 Y 坐标
            // -1 marks "unset"; it is replaced on the first ACTION_DOWN only and keeps that first
            // touch's rawY after that.
            var commonY = -1f // 记录首次点击的Y坐标
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Every event is also fed to the detector, so a fling can dismiss even though this
                // listener handles drag movement itself.
                mDetector?.onTouchEvent(event)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastY = event.rawY
                        if (commonY == -1f) {
                            commonY = lastY
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        val orientation = SchemeScreenUtils.getScreenOrientation(context)
                        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
                        // The current screen height is used as the threshold base in both
                        // orientations.
                        val screenHeight = getScreenHeight()
                        // The release threshold lies halfway between the first touch and the
                        // screen height. For example, commonY 600 and height 2000 give 1300:
                        // ending at lastY 1200 snaps back, while 1400 animates the dismissal.
                        if (lastY < (screenHeight + commonY) / 2) {
                            mRootView!!.translationY = 0f
                        } else {
                            dismiss(true)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val curY = event.rawY
                        var distanceY = curY - lastY //这里的这个变量和滑动监听中的distanceY不同
                        var y = mRootView!!.translationY + distanceY
                        // Positions above the starting point are ignored and lastY is not updated,
                        // so the next move is measured from the last accepted point.
                        if (y > 0) {
                            mRootView!!.translationY = y
                            lastY = event.rawY
                        }
                    }
                }
                // Consumes every event, so touches on the drag bar never reach views underneath.
                return true
            }
        })
    }

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(): Int {
        val dm = context.resources.displayMetrics
        return dm.widthPixels
    }

    /**
     * 获取屏幕高度
     */
    fun getScreenHeight(): Int {
        // Height in pixels from the resources' display metrics; used as the base for the
        // drag-release threshold.
        val dm = context.resources.displayMetrics
        return dm.heightPixels
    }

    /**
     * Dragging enabled means the bar is brought to the front and the corners become square;
     * otherwise the bar is INVISIBLE, still taking its space, and the corners are rounded for the
     * current orientation.
     */
    fun showTitleBar(canDrag: Boolean){
        val screenOrientation = SchemeScreenUtils.getScreenOrientation(context)
        val isLand = screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
        if (canDrag) {
            mTitleBar?.visibility = View.VISIBLE;
            mTitleBar?.bringToFront();
            mContentView?.setCornerRadius(0f, 0f, 0f, 0f)
        } else {
            mTitleBar?.visibility = View.INVISIBLE;
            if (isLand) {
                mContentView?.setCornerRadius(mRoundRectRadius, 0f, 0f, mRoundRectRadius)
            } else {
                mContentView?.setCornerRadius(mRoundRectRadius, mRoundRectRadius, 0f, 0f)
            }
        }
    }
}

/*
 * Configures a transparent WebView with JavaScript, DOM storage and a wide viewport, and lets
 * callers lock either scroll axis or hand drags back to the parent at a scroll border. Locking an
 * axis acts twice: canScrollHorizontally/Vertically report false for it, and onScrollChanged snaps
 * any scroll on it back to 0. Border handoff depends on onOverScrolled recording whether the last
 * scroll was clamped. dispatchTouchEvent clears that record on ACTION_DOWN and blocks parent
 * interception, then releases the parent on ACTION_MOVE once the main drag direction matches a
 * clamped axis.
 */
package com.baidu.searchbox.live.scheme.webview

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import com.baidu.searchbox.live.scheme.constant.SchemeConfig

/**
 * WebView whose horizontal and vertical scrolling can be switched off, and which can hand
 * touch events back to its parent once the page has been scrolled to a border.
 */
class CommonWebView(context: Context) : WebView(context) {
    /**
     * These start false, but the init block runs after these initializers and turns both scroll
     * axes on by default.
     */
    private var mHorizontalScrollEnabled = false
    private var mVerticalScrollEnabled = false
    /**
     * When either border flag is true, dispatchTouchEvent takes over the parent's touch
     * interception.
     */
    private var mNeedHandleXScrollBorderEnabled = false
    private var mNeedHandleYScrollBorderEnabled = false

    init {
        init()
    }

    private fun init() {
        mVerticalScrollEnabled = true
        mHorizontalScrollEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        with(settings) {
            blockNetworkImage = false
            cacheMode = WebSettings.LOAD_DEFAULT
            setAppCacheEnabled(true)
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            useWideViewPort = true
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = true
            loadWithOverviewMode = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            // Disable text zoom.
            textZoom = 100
            // The default user agent is replaced only when SchemeConfig supplies a non-empty one.
            if (!TextUtils.isEmpty(SchemeConfig.userAgent)) {
                userAgentString = SchemeConfig.userAgent
            }
        }
        // Remote debugging of page contents is turned on only in debug builds on API 19 and later.
        if (SchemeConfig.isDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true)
        }
    }

    fun setNeedHandleXScrollBorderEvent(enabled: Boolean) {
        mNeedHandleXScrollBorderEnabled = enabled
    }

    fun setNeedHandleYScrollBorderEvent(enabled: Boolean) {
        mNeedHandleYScrollBorderEnabled = enabled
    }

    fun setHorizontalScrollEnabled(enabled: Boolean) {
        mHorizontalScrollEnabled = enabled
    }

    fun setVerticalScrollEnabled(enabled: Boolean) {
        mVerticalScrollEnabled = enabled
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return mHorizontalScrollEnabled && super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return mVerticalScrollEnabled && super.canScrollVertically(direction)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Example: with vertical scrolling off and horizontal on, a scroll to (120, 40) is snapped
        // back to (120, 0).
        if (!mVerticalScrollEnabled && !mHorizontalScrollEnabled) {
            scrollTo(0, 0)
        } else if (!mVerticalScrollEnabled) {
            scrollTo(l, 0)
        } else if (!mHorizontalScrollEnabled) {
            scrollTo(0, t)
        }
    }

    /**
     * These are set by onOverScrolled and are true when the last scroll hit a border on that axis;
     * ACTION_MOVE handling reads them.
     */
    private var mClampedX = false
    private var mClampedY = false

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        mClampedX = clampedX
        mClampedY = clampedY
    }

    /**
     * Clears both clamp flags so a new gesture does not inherit border state from the previous
     * one.
     */
    fun resetCampBorder() {
        mClampedX = false
        mClampedY = false
    }

    private var downX = 0f
    private var downY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (mNeedHandleXScrollBorderEnabled || mNeedHandleYScrollBorderEnabled) {
            when {
                ev.action == MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    resetCampBorder()
                    //keep the parent view from intercepting touch events
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                ev.action == MotionEvent.ACTION_MOVE -> {
                    // Example: down at (100, 100) and move to (160, 110) gives moveX 60 against
                    // moveY 10, so the drag counts as horizontal, and the parent may intercept
                    // only if mClampedX is set.
                    val moveX = ev.x - downX
                    val moveY = ev.y - downY
                    if (mNeedHandleXScrollBorderEnabled) {
                        //if web slided out of left/right border, then recover parent view's touch event
                        if (Math.abs(moveX) > Math.abs(moveY) && mClampedX) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    if (mNeedHandleYScrollBorderEnabled) {
                        //if web slided out of top/bottom border, then recover parent view's touch event
                        if (Math.abs(moveY) > Math.abs(moveX) && mClampedY) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        // The event always reaches the WebView, whatever the border handling decided for the
        // parent.
        return super.dispatchTouchEvent(ev)
    }

}

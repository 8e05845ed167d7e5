/*
 * A bottom panel that inflates its layout into itself, sets the embedded web view to half the
 * screen height and plays an enter animation when constructed. setData loads a URL, or hides the
 * web view when offline. Tapping the close button plays the exit animation, removes the panel from
 * the activity's content frame once that animation ends, and pops ViewStack. onResume, onPause and
 * onDestroy pass on to the web view's resume, pause and destroy calls.
 */
package com.baidu.rap.app.webview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.main.utils.ViewStack

/**
 * 磁石列表视图
 */
class WebViewMagnetListView(context: Context, height: Float)
    : LinearLayout(context), LifecycleAwareView {

    /**
     * These are assigned once in initView, which runs from init.
     */
    private var contentView: View? = null
    private var closeButton: View? = null
    private var webView: WebViewCornerAndState? = null

    init {
        initView(context, height)
    }

    fun initView(context: Context, height: Float) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_magnet_list, this)
        closeButton = contentView?.findViewById(R.id.bg_cancel)
        webView = contentView?.findViewById(R.id.webview)
        val layoutParams = webView?.layoutParams
        // Integer division: a screen height of 1921 pixels gives 960.
        layoutParams?.height = ScreenUtils2.getScreenHeight() / 2
        webView?.layoutParams = layoutParams
        startEnterAnimation()

        webView?.setTopLoadingEnable(false)
        webView?.setCenterLoadingEnable(true)

        closeButton?.setOnClickListener {
            // The cast requires a FragmentActivity context, or the tap throws ClassCastException.
            val activity: FragmentActivity = context as FragmentActivity
            val contentView = activity.window.findViewById<View>(android.R.id.content) as ViewGroup

            // The view stays until its exit animation ends, so a second tap must not pop again.
            closeButton?.setOnClickListener(null)
            startExitAnimation()
            // startAnimation made the exit animation the view's current animation, so this
            // listener is attached to it.
            animation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(a: Animation?) {}
                override fun onAnimationRepeat(a: Animation?) {}
                override fun onAnimationEnd(a: Animation?) {
                    // Removal is posted so it runs after the animation-end callback returns.
                    post { contentView.removeView(this@WebViewMagnetListView) }
                }
            })
            // Guards pop against an empty stack.
            if (!ViewStack.getStack().empty()) {
                ViewStack.getStack().pop()
            }
        }
    }

    fun setData(url: String) {
        // Offline, only the web view is hidden, so the close button still works.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            webView?.visibility = View.INVISIBLE
            return
        }
        webView?.setDataSource(url)
    }

    fun onCreate(owner: LifecycleOwner) {
    }

    fun onResume(owner: LifecycleOwner) {
        webView?.onWebViewResume()
    }

    fun onPause(owner: LifecycleOwner) {
        webView?.onWebViewPause()
    }

    fun onDestroy(owner: LifecycleOwner) {
        webView?.destroyWebView()
    }

    fun startEnterAnimation() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.ugc_capture_dialog_in))
    }

    fun startExitAnimation() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.ugc_capture_dialog_out))
    }
}

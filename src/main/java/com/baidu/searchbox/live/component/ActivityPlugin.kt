package com.baidu.searchbox.live.component

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.runtime.PageContext
import com.baidu.live.utils.RequestCallback
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * A room part that shows like a page over the room: its content view sits in a full-size pop-up
 * window that showPanel opens and dismissPanel closes. It follows the room's store from onCreate
 * to onDestroy, and hears when the screen turns.
 */
abstract class ActivityPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    val popWindow: LivePopupWindow by lazy {
        LivePopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** the room's page, for the views and requests of this part */
    val pageContext: PageContext<Any> by lazy {
        object : PageContext<Any> {
            private val uniqueId = RequestCallback.create()
            override fun getPageActivity(): Activity? = context as? Activity
            override fun getResources(): Resources = context.resources
            override fun getUniqueId(): RequestCallback = uniqueId
            override fun getString(resID: Int): String = context.getString(resID)
            override fun showToast(resID: Int) = Toast.makeText(context, resID, Toast.LENGTH_SHORT).show()
            override fun showToast(text: String?) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    private var orientation = Configuration.ORIENTATION_UNDEFINED

    /** The intent the page was opened with (its extras say what it shows). */
    var intent: Intent? = null

    /** The page's result, as a screen's: its code and data, set by [setResult]. */
    var resultCode: Int = Activity.RESULT_CANCELED
        private set
    var resultIntent: Intent? = null
        private set

    /** A loading dialog the page shows while it waits, closed by [closeLoadingDialog]. */
    protected var loadingDialog: Dialog? = null

    /** The page's id, which the messages meant for it carry. */
    val uniqueId: RequestCallback
        get() = pageContext.uniqueId

    fun setResult(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        resultIntent = data
    }

    /** Closes the page: its pop-up goes. */
    open fun finish() {
        closeLoadingDialog()
        dismissPanel()
    }

    fun closeLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** The host saves its state: the page keeps what it needs to show again in [outState]. */
    open fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onCreate() {
        super.onCreate()
        orientation = context.resources.configuration.orientation
        store = manager.getStore()
        store?.subscribe(this)
        initPopupWindowAttr()
    }

    override fun subscribe(state: LiveState) {
    }

    /** The pop-up takes focus and has a see-through background, so the content decides its look. */
    open fun initPopupWindowAttr() {
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setContentView(view: View) {
        popWindow.contentView = view
    }

    /** Opens the pop-up at the bottom of the room's window; nothing happens without a content view. */
    open fun showPanel() {
        val anchor = (context as? Activity)?.window?.decorView ?: return
        if (popWindow.contentView != null && !popWindow.isShowing) {
            popWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    open fun dismissPanel() {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (newConfig != null && newConfig.orientation != orientation) {
            orientation = newConfig.orientation
            onOrientationChange()
        }
    }

    /** The screen turned between portrait and landscape. */
    open fun onOrientationChange() {
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        closeLoadingDialog()
        dismissPanel()
    }
}

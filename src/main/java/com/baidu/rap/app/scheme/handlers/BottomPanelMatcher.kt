/*
 * Handles the open-bottom-panel scheme by reading a height and an optional url key from the scheme
 * extras, building a WebViewMagnetListView of that height, attaching it to the activity's content
 * view and pushing it on ViewStack. The panel is kept in a companion field so
 * CloseBottomPanelMatcher can later fetch, animate and remove it. An ON_DESTROY observer clears
 * that field when the owning activity is destroyed.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import android.view.View
import android.view.ViewGroup
import com.baidu.rap.app.main.utils.ViewStack
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.app.webview.WebViewMagnetListView
import com.baidu.rap.meta.annotation.RouteTarget

@RouteTarget(module = "/openBottomPannel", page = "webview")
class BottomPanelMatcher : BaseSchemeHandler() {
    /**
     * Returns false when context or builder is null or no height was given, and true once the
     * panel has been attached.
     */
    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        // get bundle
        val bundle = builder.extras

        // height
        val heightStr = bundle.getString("height")

        // url
        val urlKey = bundle.getString("url_key")

        // heightStr.toFloat() throws NumberFormatException for non-numeric text, so only a numeric
        // height such as "400" yields a panel. A missing height clears the shared field, and the
        // elvis below then returns false.
        if (heightStr != null) {
            bottomPanelView = WebViewMagnetListView(context, heightStr.toFloat())
        } else {
            bottomPanelView = null
        }

        bottomPanelView?.let {
            if (urlKey != null)
                it.setData(urlKey)
        }

        val panelView = bottomPanelView ?: return false
        // Casts context to FragmentActivity, so a non-activity context throws ClassCastException
        // here.
        val decorView = (context as FragmentActivity).window.findViewById<View>(android.R.id.content) as ViewGroup
        decorView.addView(panelView)
        ViewStack.getStack().push(panelView)
        // The identity check (===) means a destroyed activity clears the field only while it still
        // holds this panel, not a newer panel opened later.
        context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && bottomPanelView === panelView) {
                bottomPanelView = null
            }
        })

        return true
    }

    companion object {
        /**
         * Shared by every handler instance. It is null when no panel is open or after its activity
         * was destroyed.
         */
        private var bottomPanelView: WebViewMagnetListView? = null
        fun getBottomPanelView(): WebViewMagnetListView? {
            return bottomPanelView
        }
    }
}

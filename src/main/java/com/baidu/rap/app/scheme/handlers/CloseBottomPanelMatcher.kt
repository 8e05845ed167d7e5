/*
 * Handles the close-bottom-panel scheme by starting the exit animation of the panel held by
 * BottomPanelMatcher, removing it from the activity's content view and popping ViewStack. It may
 * then open another scheme URL. It returns true for any non-null context and builder.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import com.baidu.rap.app.main.utils.ViewStack
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.meta.annotation.RouteTarget

@RouteTarget(module = "/closeBottomPannel", page = "webview")
class CloseBottomPanelMatcher : BaseSchemeHandler() {
    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        val decorView = (context as FragmentActivity).window.findViewById<View>(android.R.id.content) as ViewGroup
        val view = BottomPanelMatcher.getBottomPanelView()
        view?.startExitAnimation()
        // The exit animation is only started above, and the view is removed right after in the
        // same call.
        decorView.removeView(BottomPanelMatcher.getBottomPanelView())
        // pop is called only when the stack is not empty, so closing with nothing pushed skips it.
        if (!ViewStack.getStack().empty()) {
            ViewStack.getStack().pop()
        }

        // get bundle
        val bundle = builder.extras
        // flag
        val flag = bundle.getString("isOpenOtherWebview")
        // url
        val url = bundle.getString("openOtherWebview")

        // A follow-up scheme is launched through SchemeLauncher only when isOpenOtherWebview is
        // exactly the string "1" and an openOtherWebview URL is present.
        if (flag == "1" && url != null) {
            SchemeLauncher.open(context, url)
        }

        return true
    }
}

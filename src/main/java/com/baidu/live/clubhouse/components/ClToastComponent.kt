/*
 * Shows at most one toast view inside a FrameLayout, driven by the state's toastBean. A non-null
 * bean builds a view, tags it with the bean and starts a timer on the main-looper handler. When
 * the timer fires, it dispatches DismissToast. A null bean removes the current view and cancels
 * the timer. onDestroy cancels any pending dismissal before it unsubscribes from the store.
 */
package com.baidu.live.clubhouse.components

import android.animation.LayoutTransition
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.FrameObserver
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.data.bean.ClToastBean
import com.baidu.live.clubhouse.widget.RequestView
import com.baidu.searchbox.live.utils.LiveUIUtils

class ClToastComponent : UiComponent(), FrameObserver {

    private val container: FrameLayout by lazy {
        FrameLayout(context)
    }

    /**
     * This is the only handler, and removeCallbacksAndMessages(null) clears every pending
     * dismissal at once.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val stateStore: FrameStore<ClubhouseState>?
        get() = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>

    override fun subscribe(state: FrameState) {
        bindState(state as ClubhouseState)
    }

    override fun createView(): View {
        // Animates adding and removing toast views.
        container.layoutTransition = LayoutTransition()
        return container
    }

    override fun onCreate() {
        stateStore?.subscribe(this)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        stateStore?.unsubscribe(this)
    }

    /**
     * 根据状态显示或移除toast
     */
    fun bindState(state: ClubhouseState) {
        val toastBean = state.toastBean
        if (null == toastBean) {
            // The view is removed and the timer cancelled only when a toast is currently shown.
            if (null != getContentView()) {
                container.removeView(getContentView())
                handler.removeCallbacksAndMessages(null)
            }
        }else {
            showToast(toastBean)
        }
    }

    private fun getContentView():View? {
        if (container.childCount <= 0) {
            return null
        }
        return container.getChildAt(0)
    }

    private fun showToast(data:ClToastBean) {
        // If the bean equals the shown view's tag, the call returns early. A state that is
        // delivered again with the same toast therefore neither rebuilds the view nor restarts its
        // timer.
        if (data == getContentView()?.tag) {
            return
        }
        // The previous toast and its pending dismissal are dropped before the new one is shown, so
        // a late timer cannot dismiss the new toast.
        container.removeAllViews()
        handler.removeCallbacksAndMessages(null)
        val toastView = buildToastView(data)
        toastView.tag = data
        container.addView(toastView)
        // The dismissal fires data.duration milliseconds later; it fetches the store through the
        // manager at that moment.
        handler.postDelayed({
            manager.getStore<ClubhouseState>()?.dispatch(ClubhouseActions.DismissToast())
        }, data.duration)
    }

    private fun buildToastView(data: ClToastBean): View {
        // An unknown type yields an empty View, which is still tagged and still dismissed by the
        // timer.
        when (data.type) {
            "text" -> {
                val textView = TextView(context)
                textView.layoutParams = createLayoutParams()
                textView.text = data.text
                textView.setBackgroundResource(ClubhouseResources.DrawableIds.bg_cl_bg_toast_1)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                textView.setTextColor(context.resources.getColor(ClubhouseResources.ColorIds.white))
                textView.gravity = Gravity.CENTER
                return textView
            }
            "request" -> {
                val container = FrameLayout(context)
                container.layoutParams = createLayoutParams()
                val requestView = RequestView(context)
                val request = data.request
                // With a null request, the RequestView is shown without texts or click listeners.
                if (null != request) {
                    requestView.setAvatarURI(request.avatarUri)
                    requestView.setUserText(request.userText)
                    requestView.setMessageText(request.messageText)
                    requestView.setAllowText(request.allow.text)
                    requestView.setDenyText(request.deny.text)

                    requestView.setOnAllowClickListener {
                        // Allow and deny each dispatch the action carried in the request bean.
                        stateStore?.dispatch(request.allow.action)
                    }

                    requestView.setOnDenyClickListener {
                        stateStore?.dispatch(request.deny.action)
                    }
                }
                container.addView(requestView)
                container.setBackgroundResource(ClubhouseResources.DrawableIds.bg_cl_bg_toast_1)
                return container
            }
            else -> {
                return View(context)
            }
        }
    }

    private fun createLayoutParams(): FrameLayout.LayoutParams {
        // Each toast is 325 by 70 dp, centred horizontally at the top, with a 36 dp top margin.
        val params = FrameLayout.LayoutParams(
                LiveUIUtils.dp2px(325f),
                LiveUIUtils.dp2px(70f),
                Gravity.CENTER_HORIZONTAL or Gravity.TOP)

        params.topMargin = LiveUIUtils.dp2px(36f)

        return params
    }
}

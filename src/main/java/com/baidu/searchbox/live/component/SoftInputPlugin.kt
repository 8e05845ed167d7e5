/*
 * Connects the soft keyboard with the live store in both directions. Show and hide requests that
 * arrive as store actions open or close the input method on the activity's root content view. A
 * KeyboardHelper watching that same view reports the keyboard actually appearing or disappearing,
 * and each change goes back to the store as an action. currentSource carries the requester's
 * source from a show request into the show dispatch. onCreate must run before any request arrives,
 * because contentView is lateinit.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction.InputAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.KeyboardHelper
import com.baidu.searchbox.live.utils.LiveUIUtils

class SoftInputPlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Edge flag, so that each real show or hide transition dispatches only once even if the helper
     * reports the same state repeatedly.
     */
    private var isSoftKeyShowing = false
    private var store: Store<LiveState>? = null
    private lateinit var contentView: View
    /**
     * Holds the source of the latest RequestShowSoftInput, which is passed into OnInputMethodShow;
     * it is reset to empty on any hide.
     */
    private var currentSource = ""

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()

        store?.subscribe(this)

        // Assumes the plugin context is an Activity; the first child of android.R.id.content is
        // the root layout, used as both the focus target and the view the helper observes.
        val contentParent = (context as Activity).findViewById<ViewGroup>(android.R.id.content)
        contentView = contentParent.getChildAt(0)

        // First access to keyBoardHelper builds it lazily, with the visibility listener already
        // attached.
        keyBoardHelper.onCreate(contentView)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)

        keyBoardHelper.onDestroy()
    }

    private val onKeyboardVisibleListener = object : KeyboardHelper.OnKeyboardVisibleListener {
        override fun onShow(keyboardHeight: Int) {
            if (!isSoftKeyShowing) {
                isSoftKeyShowing = true
                store?.dispatch(
                    InputAction.OnInputMethodShow(
                        keyboardHeight,
                        currentSource,
                        LiveUIUtils.dp2px(67.0f),
                        LiveUIUtils.dp2px(38.0f)
                    )
                )
            }
        }

        override fun onHide() {
            if (isSoftKeyShowing) {
                isSoftKeyShowing = false
                // Clearing here means a keyboard opened without a prior request reports an empty
                // source.
                currentSource = ""
                store?.dispatch(InputAction.OnInputMethodHide)
            }
        }
    }

    private val keyBoardHelper: KeyboardHelper by lazy {
        KeyboardHelper().apply { listener = onKeyboardVisibleListener }
    }

    private fun hideInput() {
        val inputManager = LiveSdkRuntime.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputManager.isActive) {
            inputManager.hideSoftInputFromWindow(contentView.applicationWindowToken, 0)
        }
    }

    private fun showInput() {
        // Making the root view focusable in touch mode lets requestFocus succeed, so the input
        // method has a focused view to attach to.
        contentView.isFocusableInTouchMode = true
        contentView.requestFocus()
        val inputManager = LiveSdkRuntime.appContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(contentView, 0)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is InputAction.RequestShowSoftInput -> {
                // Show requests are ignored unless getBanWordsStatus() returns 0; the source is
                // stored before showInput so the later onShow dispatch carries it.
                if (state.getBanWordsStatus() == 0) {
                    currentSource = action.source
                    showInput()
                }
            }
            is InputAction.RequestHideSoftInput -> {
                // The source is cleared at once, before the keyboard has reported itself hidden.
                currentSource = ""
                hideInput()
            }
            else -> {
            }
        }
    }
}

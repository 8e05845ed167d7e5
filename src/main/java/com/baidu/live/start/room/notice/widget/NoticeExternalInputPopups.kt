/*
 * A dimmed input dialog anchored to the bottom of the screen: it shows a text field with a submit
 * view and hands the typed text to a listener before closing. The init block sets the content
 * view, the property initializer then looks the views up, and onCreate (run on the first show)
 * wires the click and text listeners. show() then stretches the window to full width at the bottom
 * with the keyboard forced open. The setters return the dialog, so hint, text and listener can be
 * chained before show().
 */
package com.baidu.live.start.room.notice.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.resources.StringResources.ResourceIds.StyleIds
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.baidu.live.start.widget.DialogViewFinder

class NoticeExternalInputPopups(context: Context) : Dialog(context, StyleIds.sdk_Transparent) {
    /**
     * Stays null until setSubmitListener is called; a submit with no listener still dismisses the
     * dialog.
     */
    private var submitListener: ((String) -> Unit)? = null

    init {
        setCanceledOnTouchOutside(true)
        setContentView(LayoutIds.live_start_notice_external_input)

        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setDimAmount(0.5f)
        }
    }

    override fun show() {
        super.show()

        // Applied after super.show(), once the window exists on screen, so the width, gravity and
        // keyboard mode take effect on the shown window.
        window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

    private class InputViews(dialog: Dialog) : DialogViewFinder(dialog) {
        val editText = findView<EditText>(ViewIds.edt_input)
        val submitView = findView<TextView>(ViewIds.tv_save)
    }

    // Created after setContentView so the views can be found
    private val inputViews = InputViews(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener runs first with the current text, then the dialog closes whatever the
        // listener did.
        inputViews.submitView.setOnClickListener { submitListener?.invoke(inputViews.editText.text.toString());dismiss() }
        inputViews.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Submit is enabled only for non-empty text; since this watcher is added in
                // onCreate, text set through setInputText before the first show does not pass
                // through here.
                inputViews.submitView.setEnabled(s.length > 0)
                inputViews.submitView.layoutParams?.let {
                    (it as? LinearLayout.LayoutParams)?.let {
                        // Single line: center the button; multiple lines: keep it at the bottom
                        if (inputViews.editText.lineCount == 1) {
                            // Layout params are reassigned only when the gravity really changes,
                            // because each assignment requests a new layout and this runs on every
                            // keystroke.
                            if (it.gravity != Gravity.CENTER_VERTICAL) {
                                it.gravity = Gravity.CENTER_VERTICAL
                                inputViews.submitView.layoutParams = it
                            }
                        } else {
                            if (it.gravity != Gravity.BOTTOM) {
                                it.gravity = Gravity.BOTTOM
                                inputViews.submitView.layoutParams = it
                            }
                        }
                    }
                }
            }
        })
        inputViews.editText.requestFocus()
    }

    fun setInputHint(value: String) = apply { inputViews.editText.hint = value }

    fun setInputText(value: String) = apply { inputViews.editText.setText(value) }

    fun setSubmitListener(listener: (String) -> Unit) = apply { submitListener = listener }
}

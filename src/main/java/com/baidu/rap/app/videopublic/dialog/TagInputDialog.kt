package com.baidu.rap.app.videopublic.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R

/**
 * A one-field input dialog for a work's name, description or a custom tag. The setters may be
 * called before the dialog is first shown: the values are applied when its views are created.
 * Confirming hands the trimmed text to the listener and closes the dialog.
 */
class TagInputDialog(context: Context, private val listener: OnTagInputListener) :
    Dialog(context, R.style.ugc_capture_dialog) {

    private var tipText: String? = null
    private var descText: String? = null
    private var inputText: String = ""
    private var maxLength = 0
    private var multiLine = true
    private var counterVisible = false
    private var input: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tag_input)
        setCanceledOnTouchOutside(true)
        input = findViewById(R.id.tagInputEdit)
        findViewById<TextView>(R.id.tagInputTip).text = tipText
        input?.isSingleLine = !multiLine
        if (maxLength > 0) {
            input?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCounter()
                // The limit message shows once the text has reached the maximum length.
                if (maxLength > 0 && (s?.length ?: 0) >= maxLength && !descText.isNullOrEmpty()) {
                    ToastUtil2.showToastText(descText)
                }
            }
        })
        findViewById<View>(R.id.tagInputConfirm).setOnClickListener {
            val text = input?.text?.toString()?.trim() ?: ""
            if (text.isNotEmpty()) {
                listener.onInputConfirmed(text)
            }
            dismiss()
        }
        showInputText()
    }

    private fun updateCounter() {
        val counter = findViewById<TextView>(R.id.tagInputCounter) ?: return
        counter.visibility = if (counterVisible) View.VISIBLE else View.GONE
        counter.text = "${input?.text?.length ?: 0}/$maxLength"
    }

    private fun showInputText() {
        input?.setText(inputText)
        input?.setSelection(input?.text?.length ?: 0)
        updateCounter()
    }

    fun setTipText(text: String) {
        tipText = text
        findViewById<TextView>(R.id.tagInputTip)?.text = text
    }

    /** The message shown when the text reaches the maximum length. */
    fun setDescText(text: String) {
        descText = text
    }

    fun setInputText(text: String) {
        inputText = text
        showInputText()
    }

    fun setMaxLength(length: Int) {
        maxLength = length
    }

    fun setMultiLine(multiLine: Boolean) {
        this.multiLine = multiLine
    }

    fun setCounterVisible(visible: Boolean) {
        counterVisible = visible
    }

    interface OnTagInputListener {
        fun onInputConfirmed(inputContent: String)
    }
}

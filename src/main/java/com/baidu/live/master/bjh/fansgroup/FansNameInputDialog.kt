/*
 * A bottom-anchored dialog for editing a fans-group name. onCreate installs the lazily inflated
 * layout and attaches the listeners, and show sets the dim, full width and keyboard. A text
 * watcher caps the trimmed name at a length of 3 and enables save only when text remains. Save
 * passes the trimmed text to the listener and dismisses the dialog, which also hides the keyboard.
 */
package com.baidu.live.master.bjh.fansgroup

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.utils.StringLengthUtils
import com.baidu.live.resource.common.R

class FansNameInputDialog(
    private val cancelable: Boolean, context: Context, val listener: OnSubmitListener
) : AlertDialog(context) {

    private val mRootView by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.live_b_dialog_fans_name_input, null
        ) as ViewGroup
    }
    private val mEtInput by lazy { mRootView.findViewById<EditText>(R.id.dialog_b_fans_name_input_et) }
    private val mTvSave by lazy { mRootView.findViewById<TextView>(R.id.dialog_b_fans_name_input_tv_save) }

    private var dimAmount = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mRootView)
        bindListeners()
    }

    /**
     * This can be called before show, because the lazy views inflate on first use. The same root
     * view is later installed by onCreate, so the text carries over.
     */
    fun setInputText(name: String): FansNameInputDialog {
        mEtInput.setText(name)
        return this
    }

    override fun show() {
        super.show()
        window?.let { w ->
            w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            w.setDimAmount(dimAmount)
            w.setGravity(Gravity.BOTTOM or Gravity.END)
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            w.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            w.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        // Re-setting the text after super.show() fires the watcher that onCreate has just
        // attached. This checks a preset name's length and sets the save button's state.
        mEtInput.setText(mEtInput.text)
        if (!TextUtils.isEmpty(mEtInput.text)) {
            mEtInput.setSelection(mEtInput.text.length)
        }
        // Posted so that focus and the keyboard request run after show has set up the window.
        mEtInput.post {
            mEtInput.requestFocus()
            BdUtilHelper.showSoftKeyPad(context, mEtInput)
        }
    }

    override fun dismiss() {
        BdUtilHelper.hideSoftKeyPad(context, mEtInput)
        super.dismiss()
    }

    private fun bindListeners() {

        mTvSave.setOnClickListener {
            val s = mEtInput.text.toString()
            listener.onSubmit(s.trim())
            dismiss()
        }

        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val trimmed = s.toString().trim()
                // the length is rounded to a whole number before it is compared
                if ((StringLengthUtils.getExactCharLength(trimmed) + 0.5).toInt() > 3) {
                    val subStr = StringLengthUtils.truncateToLength(trimmed, 3)
                    // If truncating changes nothing, the text is left alone and no toast appears.
                    if (trimmed != subStr) {
                        BdUtilHelper.showToast(
                            context, context.getString(
                                R.string.live_b_fans_group_edit_max_length_txt, 3
                            )
                        )
                        // The edit is posted so the Editable is not changed inside its own
                        // afterTextChanged. The new text runs the watcher again.
                        mEtInput.post {
                            mEtInput.setText(subStr)
                            mEtInput.setSelection(mEtInput.length())
                        }
                    }
                }
                mTvSave.isEnabled = trimmed.isNotEmpty()
            }
        })
    }

    interface OnSubmitListener {
        fun onSubmit(text: String)
    }
}

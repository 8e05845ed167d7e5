/*
 * An input row for a fans-group name. It strips spaces from whatever is typed and caps the name at
 * three characters. Only a cleaned value reaches the registered OnNameChangeListener. Child views
 * are fetched lazily after the constructor inflates the layout. In landscape the field is edited
 * through FansNameInputDialog instead of directly. showErrorHint marks a rejected name, and
 * focusing the field again hides that mark.
 */
package com.baidu.live.master.bjh.fansgroup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baidu.live.resources.library.LiveResourceIds
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.util.SpanUtils

/**
 * 粉丝团名称编辑框
 */
class LiveBFansNameEditView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * These getters read lazy delegates, so each view is looked up on first use, which is after
     * the init inflation.
     */
    private val etInput: EditText get() = etInputDelegate.value
    private val ivDelete: ImageView get() = ivDeleteDelegate.value
    private val tvHint: TextView get() = tvHintDelegate.value
    private val tvModifyErrorHint: TextView get() = tvModifyErrorHintDelegate.value

    /**
     * The focus listener is attached the first time etInput is accessed. Gaining focus hides the
     * modify-error line, but losing focus leaves it as it is.
     */
    private val etInputDelegate = lazy {
        findViewById<EditText>(LiveResourceIds.id.custom_b_fans_name_edit_et_input).also { editView ->
            editView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tvModifyErrorHint.visibility = View.GONE
                }
            }
        }
    }
    private val ivDeleteDelegate = lazy {
        findViewById<ImageView>(LiveResourceIds.id.custom_b_fans_name_edit_iv_delete)
    }
    private val tvHintDelegate = lazy {
        findViewById<TextView>(LiveResourceIds.id.custom_b_fans_name_edit_tv_red_hint)
    }
    private val tvModifyErrorHintDelegate = lazy {
        findViewById<TextView>(LiveResourceIds.id.custom_b_fans_name_edit_tv_modify_error_hint)
    }

    init {
        LayoutInflater.from(context).inflate(LiveResourceIds.LayoutRes2.live_b_consult_fans_custom_name_edit_view, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Suppose the user types "a b cd". Removing spaces gives "abcd", which has 4
                // characters, so a toast appears and the text is cut to "abc". Because "abc"
                // differs from the field, it is written back, which runs this watcher again with
                // "abc". That call matches the field, so the listener receives "abc".
                var editable = s.toString()
                // 去掉空格，并限制最多 3 个字符
                var input = if (TextUtils.isEmpty(editable)) "" else editable.replace(" ", "")
                // The delete icon follows the space-stripped text, so a field holding only spaces
                // hides it.
                ivDelete.visibility = if (TextUtils.isEmpty(input)) View.GONE else View.VISIBLE
                if (input.length > 3) {
                    BdUtilHelper.showToast(context, resources.getString(LiveResourceIds.StringResourceIds.live_b_fans_group_edit_max_length_txt, 3))
                    input = input.substring(0, 3)
                }
                if (input != editable) {
                    // The rewrite is posted, so it runs after this callback returns rather than
                    // editing the text inside the watcher. Afterwards the cursor is placed at the
                    // end.
                    etInput.post {
                        etInput.setText(input)
                        etInput.setSelection(etInput.length())
                    }
                } else {
                    // The listener is only called for text that is already clean, so it never sees
                    // spaces or more than three characters.
                    inputListener?.onNameChanged(input)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Clearing the field passes through the watcher, which hides this icon and reports "" to
        // the listener.
        ivDelete.setOnClickListener {
            etInput.setText("")
            etInput.requestFocus()
        }
    }

    /**
     * 横屏时输入框不可聚焦，点击后弹出名称输入弹窗
     */
    fun setLandMode(isLand: Boolean) {
        // In landscape the field cannot take focus, so typing happens only in the dialog. The
        // dialog is pre-filled with the current text, and a non-empty result is written back
        // through the watcher, which still cleans and caps it. Passing false removes the click
        // handler.
        etInput.isFocusable = !isLand
        etInput.isFocusableInTouchMode = !isLand
        etInput.setOnClickListener(
            if (isLand) {
                View.OnClickListener {
                    FansNameInputDialog(true, context, object : FansNameInputDialog.OnSubmitListener {
                        override fun onSubmit(name: String) {
                            if (!TextUtils.isEmpty(name)) {
                                etInput.setText(name)
                            }
                        }

                    }).setInputText(etInput.text.toString()).show()
                }
            } else null
        )
    }

    /**
     * Only one listener is kept; a later call replaces it. Changes made before any listener is set
     * are not reported.
     */
    private var inputListener: OnNameChangeListener? = null
    fun setOnInputChangeListener(listener: OnNameChangeListener) {
        inputListener = listener
    }

    /**
     * An empty message hides only the red hint and leaves any modify-error line as it is. A
     * non-empty message also builds and shows that line. The view is returned so calls can be
     * chained.
     */
    fun showErrorHint(msg: String): LiveBFansNameEditView {
        if (TextUtils.isEmpty(msg)) {
            tvHint.visibility = View.GONE
        } else {
            tvHint.visibility = View.VISIBLE
            tvHint.text = msg
            showModifyError()
        }
        return this
    }

    fun setNameInput(name: String): LiveBFansNameEditView {
        // Both steps go through the watcher: the clear reports "", then the append reports the
        // cleaned name.
        etInput.setText("")
        etInput.append(name)
        return this
    }

    fun setInputHint(hint: String): LiveBFansNameEditView {
        etInput.hint = hint
        return this
    }

    /**
     * This trims only the ends; inner spaces have already been removed by the watcher.
     */
    fun getNameInput(): String = etInput.text.toString().trim()

    /**
     * 以“输入内容(提示)”的形式显示修改错误提示，并取消输入框焦点
     */
    private fun showModifyError() {
        // The line shows the current input in dark text, followed by the hint in gray parentheses.
        SpanUtils.with(tvModifyErrorHint)
            .append(etInput.text.toString())
            .setForegroundColor(ContextCompat.getColor(context, LiveResourceIds.color.color_333333))
            .append("(${etInput.hint})")
            .setForegroundColor(ContextCompat.getColor(context,LiveResourceIds.color.live_master_v12_content_gray))
            .create()
        tvModifyErrorHint.visibility = View.VISIBLE
        // Focus is cleared in a posted task, after the error line has been made visible.
        post {
            etInput.clearFocus()
        }
    }


    /**
     * This receives the cleaned name, at most three characters long with no spaces.
     */
    interface OnNameChangeListener {
        fun onNameChanged(name: String)
    }

    companion object
}

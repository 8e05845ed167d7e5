/*
 * Shows a full-screen bottom popup where the user edits a title and a description, and passes both
 * to a registered listener when Complete is pressed with a valid title. initView fills the two
 * fields from the constructor values and then attaches text watchers. On each edit the watchers
 * redraw the length counters, cut over-long text and enable or disable Complete. show() puts the
 * cursor at the end of the title and opens the keyboard, and dismiss() hides the keyboard again.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.baidu.searchbox.live.audio.utils.AlaLiveStringUtil
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow
import com.baidu.spswitch.utils.SoftInputUtil

/**
 * The title and description passed in only fill the fields at start, and the submitted values are
 * read back from the EditTexts.
 */
class EditTitlePopwindow(context: Context, private var title: String?, private var desc: String?) : LivePopupWindow(context) {

    /**
     * The title limits are checked against the rounded weighted length from getInputLength, while
     * MAX_DESC_LENGTH is checked against the plain String length.
     */
    private val MIN_TITLE_LENGTH = 8
    private val MAX_TITLE_LENGTH = 50
    private val MAX_DESC_LENGTH = 400

    private lateinit var etTitle: EditText
    private lateinit var etDesc: EditText
    private lateinit var tvTitleLengthHint: TextView
    private lateinit var tvDescLengthHint: TextView
    private lateinit var tvComplete: TextView
    private lateinit var tvCancel: TextView

    private var onCompleteInput: OnCompleteInput? = null

    /**
     * initView must run after contentView is inflated, because it looks up every child view inside
     * it.
     */
    init {
        isTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        contentView = View.inflate(context, R.layout.liveaudio_popwindow_edit_title, null)
        initView(contentView)
    }

    private fun initView(view: View) {
        etTitle = view.findViewById(R.id.live_audioroom_et_title)
        etDesc = view.findViewById(R.id.live_audioroom_et_desc)
        tvTitleLengthHint = view.findViewById(R.id.live_audioroom_tv_title_length)
        tvDescLengthHint = view.findViewById(R.id.live_audioroom_tv_desc_length)
        tvComplete = view.findViewById(R.id.live_audioroom_tv_complete)
        tvCancel = view.findViewById(R.id.live_audioroom_edit_tv_cancel)

        // The fields are filled before the watchers are added, so the counters are set by the
        // explicit calls below; an initial title over the limit is still cut by
        // setTitleLengthHint.
        etTitle.setText(title)
        etDesc.setText(desc)

        setTitleLengthHint()
        setDescLengthHint()

        etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // When the title is cut, setText calls this watcher again with text inside the limit,
            // so the recursion stops after one extra pass.
            override fun afterTextChanged(s: Editable?) {
                setTitleLengthHint()
            }
        })

        etDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                setDescLengthHint()
            }
        })

        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })

        // Worked example: a weighted length of 7.4 rounds to 7, which is under 8, so a toast is
        // shown; 50.6 rounds to 51 and is rejected. The popup stays open in both cases, and on
        // success the listener decides whether to dismiss.
        tvComplete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var titleNum = ""
                if (etTitle.text != null) {
                    titleNum = etTitle.text.toString()
                }
                val length = getInputLength(titleNum)
                if (length < MIN_TITLE_LENGTH) {
                    ToastUtils.show("标题最少${MIN_TITLE_LENGTH}个字", 0);
                } else if (length > MAX_TITLE_LENGTH) {
                    ToastUtils.show("标题最多${MAX_TITLE_LENGTH}个字", 0);
                } else {
                    onCompleteInput?.onClickSubmit(etTitle, etTitle.text?.toString(), etDesc.text?.toString())
                }
            }
        })
    }

    /**
     * Hiding the keyboard here covers Cancel and every other path that closes the popup.
     */
    override fun dismiss() {
        SoftInputUtil.hideSoftInput(etTitle)
        super.dismiss()
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setSubmitListener(listener: OnCompleteInput) {
        onCompleteInput = listener
    }

    private fun setTitleLengthHint() {
        val text: String
        if (etTitle.text != null) {
            text = etTitle.text.toString()
        } else {
            text = ""
        }

        // The weighted length is rounded, so a raw value of 50.4 becomes 50 and the text is not
        // cut.
        var length = getInputLength(text);

        if (length > MAX_TITLE_LENGTH) {
            etTitle.setText(AlaLiveStringUtil.subRealStr(text, MAX_TITLE_LENGTH))
            length = MAX_TITLE_LENGTH
            ToastUtils.show("标题最多填写${MAX_TITLE_LENGTH}个字", 0);
            // Posted so the cursor moves to the end after setText has reset the selection.
            etTitle.post(Runnable {
                etTitle.setSelection(etTitle.length())
            })
        }

        // Complete is disabled only when the length is 0; lengths from 1 to 7 stay enabled and are
        // rejected on click instead.
        if (length == 0) {
            tvComplete.alpha = 0.3f
            tvComplete.isEnabled = false
        } else {
            tvComplete.alpha = 1f
            tvComplete.isEnabled = true
        }
        tvTitleLengthHint.text = "${length}/${MAX_TITLE_LENGTH}"
    }

    private fun setDescLengthHint() {
        val text: String
        if (etDesc.text != null) {
            text = etDesc.text.toString()
        } else {
            text = ""
        }

        var length = text.length;
        // The description counts UTF-16 chars, so substring keeps exactly the first 400 and the
        // re-entered watcher then sees 400 and stops.
        if (length > MAX_DESC_LENGTH) {
            etDesc.setText(text.substring(0, MAX_DESC_LENGTH))
            length = MAX_DESC_LENGTH
            ToastUtils.show("简介最多填写${MAX_DESC_LENGTH}个字", 0);
            // Moves the cursor to the end after the truncating setText has reset it.
            etDesc.post(Runnable {
                etDesc.setSelection(etDesc.length())
            })
        }
        tvDescLengthHint.text = "${length}/${MAX_DESC_LENGTH}"
    }

    /**
     * The selection is set before the popup is shown, and the keyboard request waits 100 ms after
     * showAtLocation so that it runs once the popup is on screen.
     */
    fun show() {
        etTitle.setSelection(etTitle.text.length)
        this.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)

        contentView?.postDelayed(Runnable {
            SoftInputUtil.showSoftInput(etTitle)
        }, 100)
    }

    // Weighted length from AlaLiveStringUtil, rounded to the nearest whole count
    private fun getInputLength(s: String) : Int {
        return (AlaLiveStringUtil.getRealLength(s) + 0.5).toInt()
    }

    /**
     * onClickSubmit receives the title EditText as its view, together with the current title and
     * description text.
     */
    interface OnCompleteInput {

        fun onClickSubmit(view: View, title: String?, desc: String?)
    }
}

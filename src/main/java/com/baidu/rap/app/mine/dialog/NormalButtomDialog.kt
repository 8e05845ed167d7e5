/*
 * Bottom-anchored dialog with up to two action buttons, a cancel button and an optional title,
 * whose clicks go to buttonDialogListener. The setters only store texts and flags. onCreate reads
 * them once, so the setters must be called before the dialog is first shown. The back area
 * dismisses the dialog without telling the listener.
 */
package com.baidu.rap.app.mine.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.R.id as Id
import com.baidu.rap.infrastructure.utils.ScreenUtils2 as ScreenSizeUtils

class NormalButtomDialog(context: Context) : Dialog(context, R.style.ugc_capture_dialog), View.OnClickListener {
    /**
     * 第一个按钮的文本
     */
    private var textOne: String? = null
    /**
     * 第二个按钮的文本
     */
    private var textTwo: String? = null
    /**
     * 取消按钮的文本
     */
    private var textCancel: String? = null
    /**
     * 隐藏第二个按钮
     */
    private var hideSecondButton: Boolean = false

    /**
     * When true, onCreate shows the title view and hides the first button.
     */
    private var showTitle: Boolean = false

    private var title: String? = null

    /**
     * Must be assigned before any button is clicked, because onClick reads it without a check.
     */
    lateinit var buttonDialogListener: ButtonDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buttom_dialog)
        setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation)
            val lp = window.attributes
            val width = ScreenSizeUtils.getScreenWidth(getContext())
            // The height is the screen height minus dp2px(48). If that call returns 144, a 2400 px
            // screen gives 2256 px.
            val height = ScreenSizeUtils.getScreenHeight(getContext()) - ScreenSizeUtils.dp2px(getContext(), 48f)
            lp.gravity = Gravity.BOTTOM
            lp.width = width
            lp.height = height
            window.attributes = lp
        }
        val clickListener = this@NormalButtomDialog
        findViewById<TextView>(Id.normal_text_one).setOnClickListener(clickListener)
        findViewById<TextView>(Id.normal_text_two).setOnClickListener(clickListener)
        findViewById<TextView>(Id.normal_text_cancel).setOnClickListener(clickListener)
        findViewById<RelativeLayout>(Id.more_back_cancel).setOnClickListener(clickListener)

        // In title mode the title replaces the first button. This matches setDialogContent, which
        // sets no first-button text.
        if (showTitle) {
            findViewById<TextView>(Id.normal_text_title).setVisibility(View.VISIBLE)
            findViewById<TextView>(Id.normal_text_one).setVisibility(View.GONE)
        }

        findViewById<TextView>(Id.normal_text_title).setText(title)
        findViewById<TextView>(Id.normal_text_one).setText(textOne)
        // A hidden second button uses GONE, so it takes no space and textTwo is ignored.
        if (!hideSecondButton) {
            findViewById<TextView>(Id.normal_text_two).setText(textTwo)
        } else {
            findViewById<TextView>(Id.normal_text_two).setVisibility(View.GONE)
        }
        findViewById<TextView>(Id.normal_text_cancel).setText(textCancel)

    }

    /**
     * 设置按钮上的文字，隐藏第二个按钮
     *
     * @param hideSecondButton 隐藏第二个按钮
     * @param textOne          第一个按钮显示的内容
     * @param textCancel       取消按钮显示的内容
     */
    fun setLabelsWithHiddenSecond(hideSecondButton: Boolean, textOne: String?, textCancel: String?) {
        // textTwo and title are left untouched, so with hideSecondButton false, a textTwo set
        // earlier is still shown.
        this.hideSecondButton = hideSecondButton
        this.textOne = textOne
        this.textCancel = textCancel
    }

    /**
     * 设置按钮上的文字
     */
    fun setButtonTexts(stringOne: String, stringTwo: String, stringThree: String) {
        this.textOne = stringOne
        this.textTwo = stringTwo
        this.textCancel = stringThree
    }

    /**
     * Sets title mode and the second and cancel texts. textOne stays as it was, since showTitle
     * true hides that button.
     */
    fun setDialogContent(showTitle: Boolean, title: String, stringTwo: String, stringThree: String) {
        this.showTitle = showTitle
        this.title = title
        this.textTwo = stringTwo
        this.textCancel = stringThree
    }

    /**
     * Matches the clicked view's id against each button. The back area dismisses the dialog
     * directly, while the three buttons only call the listener and do not dismiss here.
     */
    override fun onClick(v: View?) {
        val switchId = v?.getId()
        if (switchId != null && switchId == findViewById<TextView>(Id.normal_text_one).getId()) {
            buttonDialogListener.onFirstButtonClick()
        } else if (switchId != null && switchId == findViewById<TextView>(Id.normal_text_two).getId()) {
            buttonDialogListener.onSecondButtonClick()
        } else if (switchId != null && switchId == findViewById<TextView>(Id.normal_text_cancel).getId()) {
            buttonDialogListener.onCancelClick()
        } else if (switchId != null && switchId == findViewById<RelativeLayout>(Id.more_back_cancel).getId()) {
            dismiss()
        }
    }
}

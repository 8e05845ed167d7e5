/*
 * A layout that inflates a pay reminder with a checkbox and a summary text; callers set the
 * summary from a price and read whether the box is ticked.
 */
package com.baidu.searchbox.live.date.component.view

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R

class LiveDatePayRemindDialog(context: Context): ConstraintLayout(context) {

    private var mCheckBox: CheckBox? = null
    private var payText: TextView? = null
    init {
        val view = inflate(context, R.layout.live_date_pay_remind_layout, this)

        mCheckBox = view.findViewById(R.id.live_date_pay_remind_checkbox)
        payText = view.findViewById(R.id.live_date_pay_remind_summary)
    }

    /**
     * When price is null the text is left as it was; otherwise isInvite picks which string
     * resource the price is formatted into.
     */
    fun setPrice(isInvite: Boolean, price: String?) {
        if (isInvite && price != null) {
            payText?.text =
                    String.format(
                    context.resources.getString(R.string.live_date_pay_remind_dialog_summary_text),
                    price
            )
        } else if (price != null) {
            payText?.text = String.format(
                context.resources.getString(R.string.live_date_pay_remind_invite_dialog_summary_text),
                price
            )
        }
    }

    fun isChecked(): Boolean {
        // Returns false when the box is unchecked and also when the checkbox view was not found.
        return mCheckBox?.isChecked == true
    }

}

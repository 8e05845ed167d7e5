/*
 * A modal gender picker that reports the choice as an int code (1 or 2) through
 * ChooseGenderListener. onCreate inflates the layout, blocks cancelling and calls initView.
 * initView makes the radio group update the stored code and enable the confirm button, makes the
 * confirm button pass that code to the listener, and makes the close icon dismiss.
 * setOnClickListener must be called for a confirm tap to reach anyone.
 */
package com.baidu.searchbox.live.date.component.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.baidu.searchbox.live.business.R

class LiveDateChooseGenderDialog(context: Context) :  Dialog(context, R.style.liveshow_task_panel_dialog) {

    private var positiveButton: TextView? = null
    private var radioGroup: RadioGroup? = null
    private var maleButton: RadioButton? = null
    private var femaleButton: RadioButton? = null
    private var closeButton: ImageView? = null
    private var onClickListener: ChooseGenderListener? = null
    // 1 = male, 2 = female
    private var nowCheckedMale = 1

    interface ChooseGenderListener {
        fun onChooseGender(sex: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_date_choose_gender_dialog_layout)
        // Back presses and outside touches do not close the dialog; within this class only the
        // close icon calls dismiss.
        setCancelable(false)
        initView()
    }

    private fun initView() {
        positiveButton = findViewById(R.id.live_date_choose_gender_button)
        positiveButton?.setOnClickListener {
            // Sends the code as it stands, which is still 1 if no selection change has fired.
            this@LiveDateChooseGenderDialog.onClickListener?.onChooseGender(nowCheckedMale)
        }

        radioGroup = findViewById(R.id.live_date_choose_gender_radio_group)
        maleButton = findViewById(R.id.live_date_choose_gender_radio_button_male)
        femaleButton = findViewById(R.id.live_date_choose_gender_radio_button_female)
        closeButton = findViewById(R.id.live_date_choose_gender_close_iv)
        radioGroup?.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            when (checkedId) {
                R.id.live_date_choose_gender_radio_button_male -> {
                    nowCheckedMale = 1
                }
                R.id.live_date_choose_gender_radio_button_female -> {
                    nowCheckedMale = 2
                }
            }
            // Runs on every check change; an id matching neither case leaves the code as it was
            // but still enables confirm.
            positiveButton?.isEnabled = true
        }
        closeButton?.setOnClickListener {
           dismiss()
        }

    }

    fun setOnClickListener(listener: ChooseGenderListener) {
        this.onClickListener = listener
    }

}

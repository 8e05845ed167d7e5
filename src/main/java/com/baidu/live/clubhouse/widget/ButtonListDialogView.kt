/*
 * A vertical dialog body with a title and exactly three buttons, whose labels and click handlers
 * come from setButtons. Each constructor inflates the same layout into this view before any lazy
 * lookup can run. setButtons hands the tapped ButtonItem back to the caller's callback.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseIds
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseLayouts
import com.baidu.live.clubhouse.data.bean.ButtonItem

class ButtonListDialogView : LinearLayout {
    /** 标题 */
    private val title by lazy {
        findViewById<TextView>(ClubhouseIds.cl_button_list_title)
    }
    /** 第一个按钮文案 */
    private val button0 by lazy {
        findViewById<TextView>(ClubhouseIds.cl_button_list_button_0)
    }
    /** 第二个按钮文案 */
    private val button1 by lazy {
        findViewById<TextView>(ClubhouseIds.cl_button_list_button_1)
    }
    /** 第三个按钮文案 */
    private val button2 by lazy {
        findViewById<TextView>(ClubhouseIds.cl_button_list_button_2)
    }


    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(
            ClubhouseLayouts.cl_view_button_list_dialog, this
        )
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            ClubhouseLayouts.cl_view_button_list_dialog, this
        )
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(
            ClubhouseLayouts.cl_view_button_list_dialog, this
        )
        orientation = VERTICAL
    }

    fun setText(text: String) {
        title?.text = text
    }

    /**
     * The array must hold at least three items or indexing throws ArrayIndexOutOfBoundsException,
     * and items past the third are ignored. Calling it again replaces the texts and click
     * listeners.
     */
    fun setButtons(list: Array<ButtonItem>, onClick: (ButtonItem) -> Unit) {
        button0?.text = list[0].text
        button1?.text = list[1].text
        button2?.text = list[2].text
        button0?.setOnClickListener {
            onClick(list[0])
        }
        button1?.setOnClickListener {
            onClick(list[1])
        }
        button2?.setOnClickListener {
            onClick(list[2])
        }
    }
}

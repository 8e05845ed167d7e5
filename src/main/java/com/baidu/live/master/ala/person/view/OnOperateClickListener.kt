/*
 * Callback for person-card operate buttons, receiving an OperateBtnType code and the clicked view.
 */
package com.baidu.live.master.ala.person.view

import android.view.View

interface OnOperateClickListener {

    fun onBtnClick(@OperateBtnType btnType: Int, v: View)
}

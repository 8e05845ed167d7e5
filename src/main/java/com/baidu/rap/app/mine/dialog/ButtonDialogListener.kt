/*
 * Receives clicks from the three buttons of NormalButtomDialog.
 */
package com.baidu.rap.app.mine.dialog

interface ButtonDialogListener {
    /**
     * 第一个按钮的点击事件
     */
    fun onFirstButtonClick()

    /**
     * 第二个按钮的点击事件
     */
    fun onSecondButtonClick()

    /**
     * 取消按钮的点击事件
     */
    fun onCancelClick()
}

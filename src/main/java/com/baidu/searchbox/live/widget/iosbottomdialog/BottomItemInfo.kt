package com.baidu.searchbox.live.widget.iosbottomdialog

/**
 * One row of the bottom action sheet: its text, the text's colour, and the key its click handler
 * tells the rows apart by.
 */
class BottomItemInfo(val text: String, val textColor: Int, val key: String)

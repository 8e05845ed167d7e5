package com.baidu.live.clubhouse.data.bean

import com.baidu.live.arch.frame.Action

/** A button of a dialog: its [text] and the [action] a tap dispatches. */
class ButtonItem(val text: String, val action: Action)

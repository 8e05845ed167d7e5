/*
 * Pairs a mute code with its display text. The plugin compares type against the companion codes
 * 1–4 to choose the confirm tip.
 */
package com.baidu.searchbox.live.roommanager

data class MuteTypeData(val type: Int, val text: String) {
    companion object {
        var TYPE_THIS_TIME = 1  // 本次禁言
            private set
        var TYPE_THIS_WEEK = 2  // 本周禁言
            private set
        var TYPE_THIS_ALWAYS = 3  // 永久禁言
            private set
        var TYPE_CANCEL = 4  // 取消
            private set
    }
}

package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action

/**
 * Open so action groups can nest as subclasses, each usable wherever an Action is expected.
 */
open class LiveAction : Action {
    // Click actions from the audio room's bottom "more" bar; each carries a string value.
    sealed class AudioBottomMoreAction : LiveAction() {
        /**
         * Adding a case breaks exhaustive when-expressions over the sealed parent. As data
         * classes, two actions with equal values compare equal.
         */
        data class AudioClickInputMessage(val value: String) : AudioBottomMoreAction()
        data class AudioClickMore(val value: String) : AudioBottomMoreAction()
        data class AudioClickEmoji(val value: String) : AudioBottomMoreAction()
        data class AudioClickSend(val value: String) : AudioBottomMoreAction()
        data class AudioClickSendSuccess(val value: String) : AudioBottomMoreAction()
        data class AudioClickVoteBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickShareScreenBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickForbidMessageBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickBulletBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickReportBtn(val value: String) : AudioBottomMoreAction()
        data class AudioClickShareBtn(val value: String) : AudioBottomMoreAction()
    }
}

package com.baidu.searchbox.live.redenvelope.view

/**
 * Told when the back button of LiveRedEnvelopeUserLuckView is clicked.
 */
interface Callback {
    fun onClickBack()
}

package com.baidu.searchbox.live.utils

import com.baidu.searchbox.live.domain.LiveShareContentBean

/**
 * A share of the room: the content it shares.
 */
class LiveShareModel {
    val shareContentBean: LiveShareContentBean = LiveShareContentBean()
}

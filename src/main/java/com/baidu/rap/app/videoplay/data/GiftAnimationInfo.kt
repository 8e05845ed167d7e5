package com.baidu.rap.app.videoplay.data

import java.io.Serializable

/**
 * Serializable record of a gift with start coordinates, sizes and a click count defaulting to 1.
 */
data class GiftAnimationInfo(
        var position: Int = 0,
        var giftBean: GiftList?,
        var xStart: Int,
        var yStart: Int,
        var widthPic: Int,
        var heightPic: Int,
        var heightPanel: Int,
        var clickCount: Int = 1
) : Serializable

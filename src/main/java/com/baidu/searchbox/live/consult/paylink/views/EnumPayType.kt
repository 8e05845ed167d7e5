package com.baidu.searchbox.live.consult.paylink.views

/**
 * The kind of paid consultation a pay panel or coupon is for: a written question or a voice link.
 */
enum class EnumPayType {
    ASK,
    VOICE
}

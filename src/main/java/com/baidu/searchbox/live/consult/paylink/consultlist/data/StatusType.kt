package com.baidu.searchbox.live.consult.paylink.consultlist.data

/**
 * The state of the consult coupon offered in the room: counting down to its release, released and
 * not yet taken (in stock or sold out), or taken by this user.
 */
enum class StatusType {
    COUNT_DOWNS_TATUS,
    NOT_RECEIV_HAS_STOCK_STATUS,
    NOT_RECEIV_NOT_HAS_STOCK_STATUS,
    RECEIVED_STATUS
}

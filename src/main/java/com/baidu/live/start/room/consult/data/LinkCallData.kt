/*
 * Pairs a consult item with begin and end times in milliseconds.
 */
package com.baidu.live.start.room.consult.data

class LinkCallData(
    val data: ConsultList.ConsultItem,
    val beginMillis: Long,
    val endMillis: Long
)

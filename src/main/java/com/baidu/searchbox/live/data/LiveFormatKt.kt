/*
 * Format labels set by LiveFormat.init: FORMAT_FLV for flv URLs and FORMAT_NORMAL for rtmp.
 */
@file:JvmName("LiveFormatKt")

package com.baidu.searchbox.live.data

const val FORMAT_FLV = "flv"
const val FORMAT_NORMAL = "normal"

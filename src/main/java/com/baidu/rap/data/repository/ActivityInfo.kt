/*
 * Immutable value holder pairing a picture URL with a cmd string.
 */
package com.baidu.rap.data.repository

data class ActivityInfo(val pic_url: String, val cmd: String)

/*
 * Share content kinds, each carrying its lowercase string value.
 */
package com.baidu.rap.app.share

enum class ShareType(val value: String) {
    EPISODE("episode"),
    DRAMA("drama"),
    PERIPHERY("periphery"),
    VIDEO("video"),
    DYNAMIC("dynamic")

}

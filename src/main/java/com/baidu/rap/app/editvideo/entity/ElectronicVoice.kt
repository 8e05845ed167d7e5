/*
 * Holds one electronic voice effect choice, with its local resource path and load state set after
 * creation.
 */
package com.baidu.rap.app.editvideo.entity

/**
 * 电音节奏
 */
data class ElectronicVoice(
    val id: String,
    val name: String,
    val iconResources: Int,
    var isShowBorder: Boolean,
) {
    /**
     * Declared in the body, path and resourceState are left out of equals, hashCode, copy and
     * toString.
     */
    var path: String? = null // 电音模式对应的路径
    var resourceState: Int = 0

}

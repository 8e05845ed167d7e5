/*
 * Maps banner kinds to integer codes: 3 for H5, 0 for image.
 */
package com.baidu.searchbox.live.webviewpendant

enum class BannerType(val type: Int) {
    //H5
    H5_TYPE(3),
    //大图
    IMAGE_TYPE(0)
}

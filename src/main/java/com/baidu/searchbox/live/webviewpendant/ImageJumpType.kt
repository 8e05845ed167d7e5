package com.baidu.searchbox.live.webviewpendant

/**
 * Jump codes for image banners. The values start at 1, not 0.
 */
enum class ImageJumpType(val type: Int) {
    //大图时  1:H5全屏
    H5_FULL_SCREEN_TYPE(1),
    //大图时  2:H5半屏
    H5_HALF_SCREEN_TYPE(2),
    //大图时  3:scheme跳转
    SCHEME_TYPE(3)
}

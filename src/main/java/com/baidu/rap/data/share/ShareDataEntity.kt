/*
 * Groups each platform's share content with the scheme and tracking fields reported for a share.
 */
package com.baidu.rap.data.share

data class ShareDataEntity(
    var WeChat: BaseShareDataEntity?,
    var WeChatMoments: BaseShareDataEntity?,
    var QQ: BaseShareDataEntity?,
    var WeiBo: BaseShareDataEntity?,
    //分享的originScheme
    var shareUrl: String?,
    //分享数据埋点的页面位置
    var sharePage: String? = TYPE_POD_TAB,
    //分享数据埋点的originScheme
    var reportScheme: String?,
    //分享数据埋点的房间id或者podId
    var roomId: String?
) {
    /**
     * Accepted sharePage values; leaving sharePage out of the constructor call yields
     * TYPE_POD_TAB.
     */
    companion object {
        //tab页的分享的轮播区域上报
        const val TYPE_ROOM_TAB = "room_tab"
        //终端的tab页分享下拉板块上报
        const val TYPE_POD_TAB = "pod_tab"
    }
}

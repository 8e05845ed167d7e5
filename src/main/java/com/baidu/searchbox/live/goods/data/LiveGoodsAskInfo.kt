/*
 * Holds the ask-button settings read from a JSON object.
 */
package com.baidu.searchbox.live.goods.data

import org.json.JSONObject

class LiveGoodsAskInfo() {
    var needShow = false  //是否显示问一问按钮
    var jumpType = SCHEME_TYPE_HN //跳转类型
    var scheme = ""       //问一问跳转外链
    /**
     * A null object keeps the defaults. show_button shows the button only when it is exactly 1,
     * and a missing jump_type stays SCHEME_TYPE_HN.
     */
    fun parseJsonData(data: JSONObject?) {
        if (data != null) {
            needShow = data.optInt("show_button") == 1
            jumpType = data.optInt("jump_type", SCHEME_TYPE_HN)
            scheme = data.optString("link", "")
        }
    }
    companion object {
        const val SCHEME_TYPE_H5 = 1 //h5链接类型
        const val SCHEME_TYPE_HN = 2 //纯内链跳转
    }
}

package com.baidu.rap.app.editvideo

import android.util.Pair
import common.network.mvideo.MVideoRequest

class ThemeDataRequest : MVideoRequest {


    /**
     * No parameters are sent; each read returns a new empty list.
     */
    override val parameters: List<Pair<String, String>>
        get() = ArrayList()

    override val apiName: String
        get() = "camera/themedata"
}

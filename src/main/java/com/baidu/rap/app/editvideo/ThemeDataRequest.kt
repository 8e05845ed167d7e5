/*
 * Request for the camera/themedata API that sends no parameters.
 */
package com.baidu.rap.app.editvideo

import android.util.Pair
import common.network.mvideo.MVideoRequest

class ThemeDataRequest : MVideoRequest {


    override fun getParameters(): List<Pair<String, String>> = ArrayList()

    override fun getApiName(): String = "camera/themedata"
}

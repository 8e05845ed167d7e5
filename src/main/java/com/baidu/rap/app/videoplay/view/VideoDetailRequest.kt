/*
 * Builds a resource/rapvideodetail request with one nid parameter; the overrides are typed
 * nullable but always return values, and the list is made fresh on each call.
 */
package com.baidu.rap.app.videoplay.view

import android.util.Pair
import common.network.mvideo.MVideoRequest

internal class VideoDetailRequest(private val nid: String) : MVideoRequest {


    override fun getApiName(): String? {
        return "resource/rapvideodetail"
    }

    /**
     * get parameters.
     */
    override fun getParameters(): List<android.util.Pair<String, String>>? {

        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair<String, String>("nid", nid))
        return parameters
    }
}

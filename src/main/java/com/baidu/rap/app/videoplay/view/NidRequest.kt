/*
 * Describes a request to the resource/rapvideodetail API carrying a single nid parameter;
 * getParameters builds a new list on each call.
 */
package com.baidu.rap.app.videoplay.view

import android.util.Pair
import common.network.mvideo.MVideoRequest

internal class NidRequest(private val nid: String) : MVideoRequest {
    override fun getApiName(): String {
        return "resource/rapvideodetail"
    }

    override fun getParameters(): MutableList<Pair<String, String>> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair("nid", nid))
        return parameters
    }
}

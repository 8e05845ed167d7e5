/*
 * Describes a request to resource/rapvideolist that sends one nid.
 */
package com.baidu.rap.app.videoplay.detail

import android.util.Pair

import common.network.mvideo.MVideoRequest

import java.util.ArrayList

/**
 * @description : video list api implement
 */

class VideoListRequest(private val nid: String) : MVideoRequest {

    override fun getParameters(): List<Pair<String, String>> {
        val params = ArrayList<Pair<String, String>>()
        // The key ends in brackets, the usual form for an array parameter, yet only the single
        // constructor nid is sent.
        params.add(Pair.create("nids[]", nid))
        return params
    }

    override fun getApiName(): String {
        return "resource/rapvideolist"
    }
}

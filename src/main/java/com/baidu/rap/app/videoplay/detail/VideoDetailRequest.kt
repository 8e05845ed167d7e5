/*
 * Describes a request to resource/rapvideodetail that carries the given nid as its only parameter.
 */
package com.baidu.rap.app.videoplay.detail

import android.util.Pair

import common.network.mvideo.MVideoRequest

import java.util.ArrayList

class VideoDetailRequest(private val nid: String) : MVideoRequest {

    override fun getParameters(): List<Pair<String, String>> {
        val params = ArrayList<Pair<String, String>>()
        // The Pair constructor is used directly here, which yields the same pair as Pair.create.
        params.add(Pair("nid", nid))
        return params
    }

    override fun getApiName(): String {
        return "resource/rapvideodetail"
    }
}

/*
 * Describes a request to the battle/groupinfo endpoint that sends the nid given at construction as
 * its one parameter.
 */
package com.baidu.rap.app.videoplay.detail

import android.util.Pair

import common.network.mvideo.MVideoRequest

import java.util.ArrayList

/**
 * @description : group info api implement
 */
class GroupInfoRequest(private val nid: String) : MVideoRequest {

    /**
     * Builds a new one-element list on every call, and the nid is passed as given, even when
     * empty.
     */
    override fun getParameters(): List<Pair<String, String>> {
        val params = ArrayList<Pair<String, String>>()
        params.add(Pair.create("nid", nid))
        return params
    }

    override fun getApiName(): String {
        return "battle/groupinfo"
    }
}

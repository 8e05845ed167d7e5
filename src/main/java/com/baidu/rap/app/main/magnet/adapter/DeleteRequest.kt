/*
 * Builds a dynamic/delete request whose only parameter is the nid given at construction.
 */
package com.baidu.rap.app.main.magnet.adapter

import android.util.Pair

import common.network.mvideo.MVideoRequest

import java.util.ArrayList

class DeleteRequest : MVideoRequest {
    private var nid = ""

    constructor(nid: String) {
        this.nid = nid
    }

    /**
     * A new one-entry list is built on each call, and an empty nid is still sent as-is.
     */
    override fun getParameters(): List<Pair<String, String>> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair.create("nid", nid))
        return parameters
    }

    override fun getApiName(): String {
        return "dynamic/delete"
    }
}

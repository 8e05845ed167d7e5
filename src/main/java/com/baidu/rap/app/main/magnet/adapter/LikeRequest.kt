/*
 * Builds a praise/like request from a nid and an integer operation type given at construction;
 * both are stored and read back when parameters are requested.
 */
package com.baidu.rap.app.main.magnet.adapter

import android.util.Pair

import common.network.mvideo.MVideoRequest

import java.util.ArrayList

class LikeRequest : MVideoRequest {
    private var nid = ""
    private var opType = 0

    constructor(nid: String, opType: Int) {
        this.nid = nid
        this.opType = opType
    }

    override fun getParameters(): List<Pair<String, String>> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair.create("nid", nid))
        // opType is sent as its decimal string, e.g. 1 becomes "1".
        parameters.add(Pair.create("op_type", opType.toString()))
        parameters.add(Pair.create("source_type", "yinci_"))
        return parameters
    }

    override fun getApiName(): String {
        return "praise/like"
    }
}

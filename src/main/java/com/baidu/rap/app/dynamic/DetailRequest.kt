/*
 * Describes the dynamic/detail API call, sending the dynamic's nid as its only parameter, which
 * may be null.
 */
package com.baidu.rap.app.dynamic

import android.util.Pair
import common.network.mvideo.MVideoRequest

class DetailRequest(private val nid: String?) : MVideoRequest {
    override fun getParameters(): List<Pair<String, String?>>? {
        val parameters = ArrayList<Pair<String, String?>>()
        parameters.add(Pair.create("nid", nid))
        return parameters
    }
    override fun getApiName(): String? = "dynamic/detail"
}

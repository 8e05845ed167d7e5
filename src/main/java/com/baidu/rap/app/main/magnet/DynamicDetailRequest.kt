/*
 * Describes a request to the dynamic/detail API whose only parameter is the given nid, which may
 * be null.
 */
package com.baidu.rap.app.main.magnet

import android.util.Pair
import common.network.mvideo.MVideoRequest
import java.util.ArrayList

class DynamicDetailRequest(private val nid: String?) : MVideoRequest {
    override fun getParameters(): List<Pair<String, String?>> {
        val params = ArrayList<Pair<String, String?>>()
        params.add(Pair.create("nid", nid))
        return params
    }

    override fun getApiName(): String {
        return "dynamic/detail"
    }
}

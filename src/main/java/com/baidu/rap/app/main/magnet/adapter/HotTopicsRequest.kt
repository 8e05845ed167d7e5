/*
 * Builds a dynamic/hottopics request carrying one fixed cmd parameter of "1"; it takes no
 * constructor arguments and keeps no state.
 */
package com.baidu.rap.app.main.magnet.adapter

import android.util.Pair

import common.network.mvideo.MVideoRequest

import java.util.ArrayList

class HotTopicsRequest : MVideoRequest {
    override fun getParameters(): List<Pair<String, String>> {
        val parameters = ArrayList<Pair<String, String>>()
        parameters.add(Pair.create("cmd", "1"))
        return parameters
    }

    override fun getApiName(): String {
        return "dynamic/hottopics"
    }
}

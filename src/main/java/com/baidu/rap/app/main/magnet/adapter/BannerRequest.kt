/*
 * Describes a request to the resource/getcreatebanner API that sends no parameters, returning a
 * new empty list on each call.
 */
package com.baidu.rap.app.main.magnet.adapter

import android.util.Pair

import common.network.mvideo.MVideoRequest

class BannerRequest : MVideoRequest {
    override fun getParameters(): List<Pair<String, String>> {
        return ArrayList<Pair<String, String>>()
    }

    override fun getApiName(): String {
        return "resource/getcreatebanner"
    }
}

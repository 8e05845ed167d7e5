/*
 * Describes a user search call for the MVideo client: the API name plus the parameters q (search
 * text), pn (page number as a decimal string) and a fixed type of user.
 */
package com.baidu.rap.app.search.recommend

import android.util.Pair
import common.network.mvideo.MVideoRequest
import java.util.ArrayList

class SearchRequest(private val query: String, private val page: Int) : MVideoRequest {
    override fun getApiName(): String {
        return "recommend/search"
    }

    override fun getParameters(): List<Pair<String, String>>? {
        val list: MutableList<Pair<String, String>> = ArrayList()
        list.add(Pair.create("q", query))
        list.add(Pair.create("pn", page.toString()))
        list.add(Pair.create("type", "user"))
        return list
    }
}

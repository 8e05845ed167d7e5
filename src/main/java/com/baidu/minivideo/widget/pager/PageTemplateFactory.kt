/*
 * Turns JSON into a page model and builds the matching holder. crossPagerAction is assigned after
 * construction and may still be null.
 */
package com.baidu.minivideo.widget.pager

import android.view.ViewGroup
import org.json.JSONException
import org.json.JSONObject

abstract class PageTemplateFactory {

    var crossPagerAction: CrossPagerAction? = null

    // json -> PageModel
    @Throws(JSONException::class)
    abstract fun createModel(data: JSONObject?): PageModel?

    abstract fun createViewHolder(parent: ViewGroup): PageViewHolder
}

/*
 * Holds one flow event: an id fixed at construction plus type, page and value, which the
 * constructor routes through the same setters used later, and optional JSON extras that start out
 * null. Every setter returns the item itself, so calls can be chained.
 */
package com.baidu.live.thor.flow

import org.json.JSONObject

class FlowItem(
        private val id: String?,
        type: String?,
        page: String?,
        value: String?) {

    private var type: String? = null
    private var page: String? = null
    private var value: String? = null
    private var extras: JSONObject? = null

    init {
        setType(type)
        setPage(page)
        setValue(value)
    }

    fun setType(type: String?) : FlowItem {
        this.type = type
        return this
    }

    fun setPage(page: String?) : FlowItem {
        this.page = page
        return this
    }

    fun setValue(value: String?) : FlowItem {
        this.value = value
        return this
    }

    /**
     * Extras is the only field the constructor leaves untouched.
     */
    fun setExtras(extras: JSONObject?) : FlowItem {
        this.extras = extras
        return this
    }

    fun getId() : String? {
        return id
    }

    fun getPage() : String? {
        return page
    }

    fun getValue() : String? {
        return value
    }

    fun getType() : String? {
        return type
    }

    fun getExtras() : JSONObject? {
        return extras
    }
}

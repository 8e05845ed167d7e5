package com.baidu.searchbox.live.data

/**
 * Base of every request's parameters. Subclasses add their fields with addExtParams and read the
 * whole set back with toMap.
 */
open class BaseParams {

    private val extParams = LinkedHashMap<String, String>()

    /**
     * The entry's template and its extra request parameters; every request carries them when set.
     */
    var tpl: String? = null
    var extReq: String? = null

    fun addExtParams(key: String, value: String) {
        extParams[key] = value
    }

    fun addExtParams(pair: Pair<String, String>) {
        extParams[pair.first] = pair.second
    }

    /**
     * The parameters added so far, as a new map.
     */
    open fun toMap(): Map<String, String> {
        val map = LinkedHashMap(extParams)
        tpl?.let { map["tpl"] = it }
        extReq?.let { map["ext_req"] = it }
        return map
    }
}

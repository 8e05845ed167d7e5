package com.baidu.searchbox.live.data

/**
 * Base of every request's parameters. Subclasses add their fields with addExtParams and read the
 * whole set back with toMap.
 */
open class BaseParams {

    private val extParams = LinkedHashMap<String, String>()

    fun addExtParams(key: String, value: String) {
        extParams[key] = value
    }

    fun addExtParams(pair: Pair<String, String>) {
        extParams[pair.first] = pair.second
    }

    /**
     * The parameters added so far, as a new map.
     */
    open fun toMap(): MutableMap<String, String> {
        return LinkedHashMap(extParams)
    }
}

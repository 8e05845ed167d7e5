/*
 * Mutable holder in which count starts null while size and priority start at 0.
 */
package com.baidu.rap.app.news.data.model

class MessageExtra {
    var name: String? = null
    var label: String? = null
    var count: Int? = null
    var size: Int=0
    var note: String? = null
    var priority: Int=0

    companion object
}

/*
 * Each constructor sets tpl_name plus one or two of textLabel, hasMore and isShowEnd, leaving the
 * others at their defaults.
 */
package com.baidu.rap.app.clubhouse.model.entity

class LoadMoreEntity : BaseEntity {

    /**
     * Defaults to true, and only the three-argument constructor can set it to false.
     */
    var isShowEnd = true
    var textLabel = ""

    var hasMore: Boolean = false
    constructor() : super() {}

    constructor(tpl_name: String?, textLabel: String) : super() {
        this.tpl_name = tpl_name
        this.textLabel = textLabel
    }

    constructor(tpl_name: String?, hasMore: Boolean) : super() {
        this.tpl_name = tpl_name
        this.hasMore = hasMore
    }

    constructor(tpl_name: String?, hasMore: Boolean, isShowEnd: Boolean) : super() {
        this.tpl_name = tpl_name
        this.hasMore = hasMore
        this.isShowEnd = isShowEnd
    }
}

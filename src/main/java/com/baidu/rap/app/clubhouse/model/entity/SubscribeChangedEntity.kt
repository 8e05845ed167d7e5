/*
 * Carries a subscription change for one pid.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class SubscribeChangedEntity constructor(var pid: String = "", var isSubscribe: Boolean = true, var isRefresh: Boolean = false) {

    /**
     * This form sets isRefresh to true, while the primary constructor defaults it to false.
     */
    constructor(pid: String, isSubscribe: Boolean) : this(pid, isSubscribe, true)
}

/*
 * Groups four string tags under a nested Tag object; each value is its constant name in lowercase
 * without the TAG_ prefix.
 */
package com.baidu.searchbox.live.constant

object LivePluginConstant {
    object Tag {
        const val TAG_BEFORE_ENTER: String = "before_enter"
        const val TAG_WHEN_ENTER: String = "when_enter"
        const val TAG_AFTER_ENTER: String = "after_enter"
        const val TAG_BY_ACTION: String = "by_action"
    }
}

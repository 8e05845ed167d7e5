/*
 * Lets an implementer report whether it is currently visible to the user.
 */
package com.baidu.minivideo.widget.pager

interface UserVisibleHint {

    fun isVisibleToUser(): Boolean
}

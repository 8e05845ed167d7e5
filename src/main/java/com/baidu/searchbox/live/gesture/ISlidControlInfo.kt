package com.baidu.searchbox.live.gesture

/**
 * Where the side panels stand, which decides what a horizontal drag does.
 */
interface ISlidControlInfo {

    fun hasLeftSlidOut(): Boolean

    fun hasRightSlidIn(): Boolean

    open class SimpleControlInfo : ISlidControlInfo {
        override fun hasLeftSlidOut(): Boolean = false

        override fun hasRightSlidIn(): Boolean = false
    }
}

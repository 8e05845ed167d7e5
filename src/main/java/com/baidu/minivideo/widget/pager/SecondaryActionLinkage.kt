/*
 * Declares the actions a pager owner can ask for: swapping the container's data source, moving
 * between pages, switching load-more and horizontal scrolling on or off, sending Message objects
 * to the container, the current page or one page, and reporting page changes with a payload.
 */
package com.baidu.minivideo.widget.pager

abstract class SecondaryActionLinkage {

    interface IMessageReceiver {
        fun onReceiveLinageMessage(message: Message)
    }

    class Message {
        var type: Int = 0
        var msg: Any? = null
    }

    abstract fun changeContainerDataSource(newDataSource: SecondaryContainerDataSource): SecondaryContainerDataSource?

    abstract fun setCurrentItem(item: Int)

    abstract fun setLoadMoreEnable(enable: Boolean)

    abstract fun setHorizontalScrollEnable(enable: Boolean)

    abstract fun scrollToNextPage()

    abstract fun scrollToPrePage()

    abstract fun canScrollToNextPage(): Boolean

    /**
     * This overload passes null as the receiver to skip, so no receiver is excluded from the
     * container-level message.
     */
    fun sendContainerLevelMessage(message: Message) {
        sendContainerLevelMessage(message, null)
    }

    abstract fun sendContainerLevelMessage(message: Message?, ignore: IMessageReceiver?)

    abstract fun sendCurrentPageMessage(message: Message?)

    abstract fun sendPageMessage(position: Int, message: Message?)

    abstract fun notifyPageChanged(position: Int, payload: Any?)

    abstract fun notifyPageChange(start: Int, count: Int, payload: Any?)

    abstract fun notifyOtherPageChange(myPosition: Int, payload: Any?)
}

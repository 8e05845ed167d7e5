/*
 * Contract a paged list uses to request head or tail pages and check loading, with callbacks
 * reporting inserts, full changes and errors.
 */
package com.baidu.searchbox.live.view.recycleview

interface DataSourceLinkage {

    fun loadHead()

    fun loadTail()

    fun isLoading(): Boolean

    interface DataChangeListener {

        fun onHeadDataChanged(positionStart: Int, itemCount: Int)

        fun onTailDataChanged(positionStart: Int, itemCount: Int)

        fun onDataSetChange()

        fun onDataLoadError(loadType: Int, message: String)
    }
}

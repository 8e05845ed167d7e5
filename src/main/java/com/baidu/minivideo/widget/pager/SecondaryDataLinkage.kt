/*
 * The contract a pager uses to read and grow the shared page list. It requests head or tail loads,
 * appends pages, and registers DataChangeListener objects that hear ranged head and tail changes,
 * whole-set changes and load errors.
 */
package com.baidu.minivideo.widget.pager

interface SecondaryDataLinkage {
    interface DataChangeListener {
        fun onHeadDataChanged(positionStart: Int, itemCount: Int)
        fun onTailDataChanged(positionStart: Int, itemCount: Int)
        fun onDataSetChange()
        fun onDataLoadError(loadType: Int, message: String)
    }

    fun loadHead()
    fun loadTail()
    fun isLoading(): Boolean
    fun insertDataToEnd(pageModel: PageModel) {
        insertDataToEnd(pageModel, false)
    }
    fun insertDataToEnd(pageModel: PageModel, notifyListener: Boolean)
    fun getLinageEntity(): MutableList<PageModel>
    fun addDataManageListener(listener: DataChangeListener)
    fun removeDataManageListener(listener: DataChangeListener)
}

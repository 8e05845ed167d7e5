/*
 * Guards data loads with one busy flag. While a load runs, initialize, refresh and loadMore each
 * return at once; otherwise they set isLoading, record loadType and call the subclass hook. The
 * subclass reports back through the notify methods. Error, empty and end each clear isLoading and
 * tell the listener, and during a refresh they also fire refreshCallback. Each hook must end in
 * one of those methods or in justMarkLoadFinished, or every later load is dropped.
 */
package com.baidu.minivideo.widget.pager

abstract class PrimaryDataLoader {

    interface RefreshCallback {
        fun onFinished()
    }

    interface DataLoaderListener {

        // 开始加载
        fun onLoadStart(loadType: Int)

        fun onLoadItem(data: Any?)

        fun onError(loadType: Int, message: String)

        fun onEmpty(loadType: Int, text: String, resId: Int)

        // 结束加载
        fun onLoadEnd(loadType: Int, hasMore: Boolean)
    }

    var dataLoaderListener: DataLoaderListener? = null

    var refreshCallback: RefreshCallback? = null

    /**
     * Stays set after the load ends, so notify calls report the type of the most recently started
     * load.
     */
    var loadType: Int = 0

    var isLoading: Boolean = false

    abstract val secondaryDataLoaderFactory: SecondaryDataLoaderFactory?

    protected fun notifyLoadStart() {
        dataLoaderListener?.onLoadStart(this.loadType)
    }

    protected fun notifyLoadItem(data: Any?) {
        dataLoaderListener?.onLoadItem(data)
    }

    /**
     * Example: a refresh fails, so isLoading becomes false, the listener gets onError(1, message),
     * and then refreshCallback.onFinished runs. For INIT or MORE, no refresh callback fires.
     */
    protected fun notifyError(error: String) {
        isLoading = false
        dataLoaderListener?.onError(loadType, error)
        if (loadType == REFRESH) {
            refreshCallback?.onFinished()
        }
    }

    @JvmOverloads
    protected fun notifyEmpty(text: String, imageRes: Int = 0) {
        isLoading = false
        dataLoaderListener?.onEmpty(loadType, text, imageRes)
        if (loadType == REFRESH) {
            refreshCallback?.onFinished()
        }
    }

    protected fun notifyLoadEnd(hasMore: Boolean) {
        isLoading = false
        dataLoaderListener?.onLoadEnd(loadType, hasMore)
        if (loadType == REFRESH) {
            refreshCallback?.onFinished()
        }
    }

    protected abstract fun doInitialize()

    protected abstract fun doRefresh(payloads: Any?)

    protected abstract fun doLoadMore()

    /**
     * Clears the busy flag without notifying the listener or refreshCallback.
     */
    protected fun justMarkLoadFinished() {
        isLoading = false
    }

    @JvmOverloads //仅仅想改变loadType不能用这个方法
    fun refresh(payloads: Any? = null) {
        if (isLoading) {
            return
        }
        isLoading = true
        loadType = REFRESH
        doRefresh(payloads)
    }

    fun loadMore() {
        if (isLoading) {
            return
        }
        isLoading = true
        loadType = MORE
        doLoadMore()
    }

    fun initialize() {
        if (isLoading) {
            return
        }
        isLoading = true
        loadType = INIT
        doInitialize()
    }

    companion object {
        const val INIT = 0
        const val REFRESH = 1
        const val MORE = 2
    }

}

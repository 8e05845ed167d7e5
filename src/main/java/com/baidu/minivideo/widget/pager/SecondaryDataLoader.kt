/*
 * Base loader that guards INIT, HEAD and TAIL loads with one isLoading flag and reports progress
 * to a single DataLoaderListener. A public load call returns early while a load is running, or
 * when that end has no more data. Otherwise it sets the flag and hands off to the subclass's
 * matching do method. The subclass then reports through the protected notify helpers. The error,
 * empty, load-end and init-end helpers each clear isLoading, so a subclass must finish every load
 * with one of them, or all later loads are blocked.
 */
package com.baidu.minivideo.widget.pager

import org.json.JSONException
import org.json.JSONObject

abstract class SecondaryDataLoader(transform: SecondaryTransform?) {
    companion object {
        const val INIT = 0
        const val HEAD = INIT + 1
        const val TAIL = HEAD + 1
    }

    val transform: SecondaryTransform? = transform
    var dataLoaderListener: DataLoaderListener? = null
    var isLoading: Boolean = false
    var haveLoadInit: Boolean = false

    interface DataLoaderListener {
        fun onLoadStart(loadType: Int)
        fun onLoadItem(loadType: Int, type: Int, data: PageModel?)
        @Throws(JSONException::class)
        fun onLoadItem(loadType: Int, type: Int, data: JSONObject?)
        fun onLoadEnd(loadType: Int, hasMore: Boolean)
        fun onInitLoadEnd(headHasMore: Boolean, tailHasMore: Boolean)
        fun onError(loadType: Int, message: String)
        fun onEmpty(loadType: Int,  text: String, resId: Int)
    }

    fun initialize() {
        doInitialize()
    }

    /**
     * INIT runs at most once per loader, because haveLoadInit is set before the load starts and is
     * never reset here.
     */
    fun loadInit() {
        if (isLoading || haveLoadInit) {
            return
        }
        haveLoadInit = true
        isLoading = true
        doLoadInit()
    }

    fun loadHead() {
        if (isLoading) {
            return
        }
        if (!headHasMoreData()) {
            return
        }
        isLoading = true
        doLoadHead()
    }

    fun loadTail() {
        if (isLoading) {
            return
        }
        if (!tailHasMoreData()) {
            return
        }
        isLoading = true
        doLoadTail()
    }

    protected abstract fun doInitialize()
    protected abstract fun doLoadInit()
    protected abstract fun doLoadHead()
    protected abstract fun doLoadTail()
    abstract fun headHasMoreData(): Boolean
    abstract fun tailHasMoreData(): Boolean

    /**
     * The data argument is unused; only the load type is forwarded.
     */
    protected fun notifyLoadStart(loadType: Int, data:JSONObject?) {
        dataLoaderListener?.onLoadStart(loadType)
    }

    protected fun notifyLoadItem(loadType: Int, type: Int, data: PageModel?) {
        dataLoaderListener?.onLoadItem(loadType, type, data)
    }

    @Throws(JSONException::class)
    protected fun notifyLoadItem(loadType: Int, type: Int, data: JSONObject?) {
        dataLoaderListener?.onLoadItem(loadType, type, data)
    }

    protected fun notifyError(loadType: Int, error : String) {
        dataLoaderListener?.onError(loadType, error)
        isLoading = false
    }

    protected fun notifyEmpty(loadType: Int, text: String) {
        dataLoaderListener?.onEmpty(loadType, text, 0)
        isLoading = false
    }

    /**
     * This overload always reports load type 0, which equals INIT.
     */
    protected fun notifyEmpty(text: String,  imageRes: Int) {
        dataLoaderListener?.onEmpty(0, text, imageRes)
        isLoading = false
    }

    protected fun notifyLoadEnd(loadType: Int, hasMore: Boolean) {
        dataLoaderListener?.onLoadEnd(loadType, hasMore)
        isLoading = false
    }

    protected fun notifyIntLoadEnd(headHasMore: Boolean, tailHasMore: Boolean) {
        dataLoaderListener?.onInitLoadEnd(headHasMore, tailHasMore)
        isLoading = false
    }
}

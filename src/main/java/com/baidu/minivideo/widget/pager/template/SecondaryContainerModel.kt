/*
 * Keeps an ordered list of page models for a nested pager and fills it from a SecondaryDataLoader.
 * Each loader gets its own listener, which builds models through the pager's template registry and
 * buffers head and tail batches until their load ends. It then splices those batches into
 * linearData.list and notifies the adapter and the linkage's listeners. The list, the loader and
 * the linkage are replaced together by changeDataSource, which also drops the old linkage's
 * listeners.
 */
package com.baidu.minivideo.widget.pager.template

import android.util.Log

import com.baidu.minivideo.widget.pager.CrossData
import com.baidu.minivideo.widget.pager.CrossPagerAction
import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageTemplateFactory
import com.baidu.minivideo.widget.pager.PrimaryActionLinkage
import com.baidu.minivideo.widget.pager.SecondaryActionLinkage
import com.baidu.minivideo.widget.pager.SecondaryContainerDataSource
import com.baidu.minivideo.widget.pager.SecondaryDataLinkage
import com.baidu.minivideo.widget.pager.SecondaryDataLoader

import org.json.JSONException
import org.json.JSONObject

class SecondaryContainerModel(
    private val crossPagerAction: CrossPagerAction,
    dataLoader: SecondaryDataLoader
) : PageModel(-1) {

    var parentPosition = 0
        internal set
    var primaryActionLinkage: PrimaryActionLinkage? = null
        internal set
    var secondaryActionLinkage: SecondaryActionLinkage? = null
        internal set
    var dataLoader: SecondaryDataLoader
    var adapter: SecondaryContainerFactory.LinearPageAdapter? = null
        /**
         * Also hands the adapter to the current linkage, so insertDataToEnd can report its inserts
         * to the adapter.
         */
        internal set(value) {
            field = value
            this.secondaryDataLinkageImpl?.dataAdapter = value
        }
    // 记录当前item位置
    var currentPosition = -1
        internal set
    var pendingSelectedPosition = -1
        internal set
    var linearData: CrossData.LinearData = CrossData.LinearData()
        internal set

    // dataLoader是否有头部数据
    var headHasMore = true
        internal set

    var tailHasMore = true
        internal set

    var isLoadMoreEnable = true
        internal set

    val payloads = mutableMapOf<String, Any?>()

    var secondaryDataLinkage: SecondaryDataLinkage?
        internal set

    /**
     * Null when secondaryDataLinkage holds a different implementation, and then every notify call
     * below does nothing.
     */
    private val secondaryDataLinkageImpl: SecondaryDataLinkageImpl?
        get() = secondaryDataLinkage as? SecondaryDataLinkageImpl

    /**
     * The listener is attached before initialize(), so items the loader emits during
     * initialization reach linearData.list; the linkage shares that same list instance.
     */
    init {
        this.dataLoader = dataLoader
        secondaryDataLinkage = SecondaryDataLinkageImpl(linearData.list, this.dataLoader)
        this.dataLoader.dataLoaderListener = makeLoadListener()
        this.dataLoader.initialize()
    }

    /**
     * Listeners registered on the old linkage are cleared and not moved over, so callers must
     * register again on the new secondaryDataLinkage. The head and tail flags come straight from
     * the new loader rather than from a later callback.
     */
    fun changeDataSource(newDataSource: SecondaryContainerDataSource) {
        secondaryDataLinkageImpl?.clear()
        linearData = newDataSource.linearData
        dataLoader = newDataSource.dataLoader
        // dataLoader is reassigned first, so the listener created here captures the new loader and
        // its identity check accepts only that loader.
        dataLoader.dataLoaderListener = makeLoadListener()
        headHasMore = newDataSource.dataLoader.headHasMoreData()
        tailHasMore = newDataSource.dataLoader.tailHasMoreData()
        val dataLinkageImpl =
            SecondaryDataLinkageImpl(linearData.list, dataLoader)
        dataLinkageImpl.dataAdapter = adapter
        secondaryDataLinkage = dataLinkageImpl
    }

    // loadType: 0 = 初始化, 1 = 头部, 2 = 尾部
    private fun makeLoadListener(): SecondaryDataLoader.DataLoaderListener {
        return object : SecondaryDataLoader.DataLoaderListener {
            /**
             * Head and tail items are held here until onLoadEnd, so each batch enters the list as
             * one contiguous range; onLoadStart empties the matching buffer.
             */
            private val tempHeadList = ArrayList<PageModel>()
            private val tempTailList = ArrayList<PageModel>()
            // The loader this listener was made for; callbacks from a replaced loader are ignored.
            private val loader = this@SecondaryContainerModel.dataLoader
            override fun onLoadStart(loadType: Int) {
                when (loadType) {
                    0 -> {
                    }
                    1 -> tempHeadList.clear()
                    2 -> tempTailList.clear()
                    else -> throw Exception("loadType是个不认识的type")
                }
            }

            @Throws(JSONException::class)
            override fun onLoadItem(loadType: Int, type: Int, data: JSONObject?) {
                // Compared by reference: after changeDataSource, the old loader's listener still
                // has its old loader and quietly drops what arrives.
                if (loader !== dataLoader) return
                // The registry entry for this type must be a PageTemplateFactory, or the cast
                // throws. A model that comes back null is skipped.
                val factory =
                    crossPagerAction.registry
                        .get(type) as PageTemplateFactory
                val model = factory.createModel(data)
                if (model != null) {
                    when (loadType) {
                        0 -> linearData.list.add(model)
                        1 -> tempHeadList.add(model)
                        2 -> tempTailList.add(model)
                        else -> throw Exception("loadType是个不认识的type")
                    }
                }
            }

            override fun onLoadItem(loadType: Int, type: Int, data: PageModel?) {
                if (loader !== dataLoader) return
                if (data != null) {
                    when (loadType) {
                        0 -> linearData.list.add(data)
                        1 -> tempHeadList.add(data)
                        2 -> tempTailList.add(data)
                        else -> throw Exception("loadType是个不认识的type")
                    }
                }
            }

            /**
             * Unlike onLoadEnd with type 0, this path sets both the head and the tail flag.
             */
            override fun onInitLoadEnd(headHasMore: Boolean, tailHasMore: Boolean) {
                if (loader !== dataLoader) return
                // An initial load that yields no items is reported as a load error.
                if (linearData.getCount() == 0) {
                    this@SecondaryContainerModel.secondaryDataLinkageImpl?.notifyDataLoadError(0, "initialize之后没有数据")
                    return
                }
                this@SecondaryContainerModel.tailHasMore = tailHasMore
                this@SecondaryContainerModel.headHasMore = headHasMore

                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
                this@SecondaryContainerModel.secondaryDataLinkageImpl?.notifyDataSetChange()
            }

            override fun onLoadEnd(loadType: Int, hasMore: Boolean) {
                if (loader !== dataLoader) return
                when (loadType) {
                    0 -> {
                        if (linearData.getCount() == 0) {
                            this@SecondaryContainerModel.secondaryDataLinkageImpl?.notifyDataLoadError(0, "initialize之后没有数据")
                            return
                        }
                        tailHasMore = hasMore
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                        this@SecondaryContainerModel.secondaryDataLinkageImpl?.notifyDataSetChange()
                    }
                    1 -> {
                        // The flag is updated even when the batch is empty, and in that case
                        // nothing is inserted or notified.
                        headHasMore = hasMore
                        if (tempHeadList.size == 0) {
                            return
                        }
                        // 这里是不是应该顺序遍历添加到最上面？
                        linearData.list.addAll(0, tempHeadList)
                        if (adapter != null) {
                            adapter!!.notifyItemRangeInserted(0, tempHeadList.size)
                        }
                        //刷新界面最上面的数据
                        this@SecondaryContainerModel.secondaryDataLinkageImpl?.notifyHeadLoaded(
                            0,
                            tempHeadList.size
                        )
                    }
                    2 -> {
                        tailHasMore = hasMore
                        if (tempTailList.size > 0) {
                            // This is the size before appending. With 5 items and 3 buffered,
                            // start is 5 and the inserted range covers positions 5 through 7.
                            val start = linearData.list.size
                            linearData.list.addAll(tempTailList)
                            if (adapter != null) {
                                adapter!!.notifyItemRangeInserted(start, tempTailList.size)
                            }
                            this@SecondaryContainerModel.secondaryDataLinkageImpl
                                ?.notifyTailLoaded(
                                    start,
                                    tempTailList.size
                                )
                        }
                        // Position linearData.list.size is one past the last model, so the row
                        // after the data is rebound once the tail reports no more data. This runs
                        // even when the batch was empty.
                        if (!tailHasMore) {
                            if (adapter != null) {
                                adapter!!.notifyItemChanged(linearData.list.size)
                            }
                        }
                    }
                    else -> throw Exception("loadType是个不认识的type")
                }
            }

            /**
             * Every load type is forwarded to the linkage, but only an initialization error is
             * logged.
             */
            override fun onError(loadType: Int, message: String) {
                if (loader !== dataLoader) return
                this@SecondaryContainerModel.secondaryDataLinkageImpl?.notifyDataLoadError(
                    loadType,
                    message
                )
                if (loadType == 0) {
                    Log.e("LinearContainer", "init data error: $message")
                }
            }

            /**
             * This only logs and does not check which loader is calling. Linkage listeners are not
             * told.
             */
            override fun onEmpty(loadType: Int, text: String, resId: Int) {
                if (loadType == 0) {
                    Log.e("LinearContainer", "init data empty: $text")
                }
            }
        }
    }

    /**
     * Exposes the list it was built with by reference, so changes made through linearData.list
     * show up here. It relays load events to its registered listeners and passes loading requests
     * to the loader.
     */
    class SecondaryDataLinkageImpl(val data: MutableList<PageModel>, private val dataLoader: SecondaryDataLoader) :
        SecondaryDataLinkage {

        private val mListeners: MutableList<SecondaryDataLinkage.DataChangeListener> = ArrayList()
        var dataAdapter: SecondaryContainerFactory.LinearPageAdapter? = null

        override fun getLinageEntity(): MutableList<PageModel> {
            return data
        }

        override fun addDataManageListener(listener: SecondaryDataLinkage.DataChangeListener) {
            // Duplicates are not checked, so a listener added twice is called twice per event
            // until it is removed twice.
            mListeners.add(listener)
        }

        override fun removeDataManageListener(listener: SecondaryDataLinkage.DataChangeListener) {
            mListeners.remove(listener)
        }

        /**
         * Only the listeners are dropped; the data list is left as it is.
         */
        fun clear() {
            mListeners.clear()
        }

        fun notifyHeadLoaded(positionStart: Int, itemCount: Int) {
            for (listener in mListeners) {
                listener.onHeadDataChanged(positionStart, itemCount)
            }
        }

        fun notifyTailLoaded(positionStart: Int, itemCount: Int) {
            for (listener in mListeners) {
                listener.onTailDataChanged(positionStart, itemCount)
            }
        }

        fun notifyDataSetChange() {
            for (listener in mListeners) {
                listener.onDataSetChange()
            }
        }

        fun notifyDataLoadError(loadType: Int, message: String) {
            for (listener in mListeners) {
                listener.onDataLoadError(loadType, message)
            }
        }

        override fun loadTail() {
            dataLoader.loadTail()
        }

        override fun isLoading(): Boolean {
            return dataLoader.isLoading
        }

        override fun loadHead() {
            dataLoader.loadHead()
        }

        /**
         * The adapter is always told about the new index, while listeners are told only when
         * notifyListener is true. For example, after adding to a list of 3 the size is 4, so
         * position 3 is inserted and notifyTailLoaded(3, 1) is sent.
         */
        override fun insertDataToEnd(pageModel: PageModel, notifyListener: Boolean) {
            this.data.add(pageModel)
            dataAdapter?.apply {
                notifyItemInserted(this@SecondaryDataLinkageImpl.data.size - 1)
            }
            if (notifyListener) {
                notifyTailLoaded(this.data.size - 1, 1)
            }
        }
    }
}

/*
 * Holds the page list and loader for a secondary pager, and turns loader callbacks into list edits
 * and listener notifications. At construction it wraps the list in a SecondaryDataLinkageImpl and
 * installs its own DataLoaderListener on the loader. Items from an INIT load go straight into
 * linearData.list. HEAD and TAIL items are buffered and only spliced in when that load ends,
 * followed by a head or tail notification for that range.
 */
package com.baidu.minivideo.widget.pager

import org.json.JSONObject

class SecondaryContainerDataSource(linearData: CrossData.LinearData, dataLoader: SecondaryDataLoader, selectedPosition: Int) {

    var linearData: CrossData.LinearData = linearData
    var dataLoader: SecondaryDataLoader = dataLoader
    var dataLinkage: SecondaryDataLinkageImpl? = null
    var selectedPosition: Int = selectedPosition

    init {
        dataLinkage = SecondaryDataLinkageImpl(linearData.list, dataLoader)
        // Setting the listener here replaces any listener the loader already had, so the loader
        // reports only to this data source.
        dataLoader.dataLoaderListener = object : SecondaryDataLoader.DataLoaderListener {
            // These are per-load buffers: cleared at load start, filled item by item, then spliced
            // in at load end, so the list changes only once per head or tail load.
            private val tempHeadList = arrayListOf<PageModel>()
            private val tempTailList = arrayListOf<PageModel>()

            override fun onLoadStart(loadType: Int) {
                if (loadType == SecondaryDataLoader.HEAD) {
                    tempHeadList.clear()
                } else if (loadType == SecondaryDataLoader.TAIL) {
                    tempTailList.clear()
                }
            }

            // JSON items are ignored; only PageModel items reach the list.
            override fun onLoadItem(loadType: Int, type: Int, data: JSONObject?) {

            }

            override fun onLoadItem(loadType: Int, type: Int, data: PageModel?) {
                if (data == null) {
                    return
                }
                // A null item has already been dropped by the check above. INIT items are appended
                // at once, while HEAD and TAIL items wait in the buffers.
                if (loadType == SecondaryDataLoader.INIT) {
                    this@SecondaryContainerDataSource.linearData.list.add(data)
                } else if (loadType == SecondaryDataLoader.HEAD) {
                    tempHeadList.add(data)
                } else if (loadType == SecondaryDataLoader.TAIL) {
                    tempTailList.add(data)
                }
            }

            override fun onLoadEnd(loadType: Int, hasMore: Boolean) {
                // INIT reports a whole data-set change, not a range. An empty list is reported
                // as a load error.
                if (loadType == SecondaryDataLoader.INIT) {
                    if (this@SecondaryContainerDataSource.linearData.getCount() == 0) {
                        // 未获取到任何数据
                        dataLinkage?.notifyDataLoadError(loadType, "initialize之后没有数据")
                        return
                    }
                    dataLinkage?.notifyDataSetChange()
                } else if (loadType == SecondaryDataLoader.HEAD) {
                    // An empty head load leaves the list unchanged and sends no notification.
                    if (tempHeadList.size == 0) {
                        return
                    }
                    // Example: a head load of 3 items onto a list of 10 puts them at indices 0 to
                    // 2. The old items shift to 3 to 12, and listeners get (0, 3).
                    this@SecondaryContainerDataSource.linearData.list.addAll(0, tempHeadList)
                    dataLinkage?.notifyHeadLoaded(0, tempHeadList.size)
                } else if (loadType == SecondaryDataLoader.TAIL) {
                    if (tempTailList.size <= 0) {
                        return
                    }
                    // Size is read before addAll, so it is the start index of the new items: 10
                    // existing plus 4 loaded gives notifyTailLoaded(10, 4).
                    var oldSize = this@SecondaryContainerDataSource.linearData.list.size
                    this@SecondaryContainerDataSource.linearData.list.addAll(tempTailList)
                    dataLinkage?.notifyTailLoaded(oldSize, tempTailList.size)
                }
            }

            override fun onError(loadType: Int, message: String) {
                dataLinkage?.notifyDataLoadError(loadType, message)
            }

            override fun onEmpty(loadType: Int, text: String, resId: Int) {
            }

            // This repeats the INIT check: it reports a load error on an empty list and otherwise
            // reports a full data-set change.
            override fun onInitLoadEnd(headHasMore: Boolean, tailHasMore: Boolean) {
                if (this@SecondaryContainerDataSource.linearData.getCount() == 0) {
                    // 未获取到任何数据
                    dataLinkage?.notifyDataLoadError(SecondaryDataLoader.INIT, "initialize之后没有数据")
                    return
                }
                dataLinkage?.notifyDataSetChange()
            }
        }
    }

    /**
     * Only the listeners are dropped; the list and the listener installed on the loader stay in
     * place.
     */
    fun destroy() {
        dataLinkage?.clear()
    }

    /**
     * Shares the page list with listeners and passes load requests on to the loader. Each notify
     * method calls every registered listener in the order the listeners were added.
     */
    class SecondaryDataLinkageImpl(data: MutableList<PageModel>, dataLoader: SecondaryDataLoader) : SecondaryDataLinkage {
        /**
         * Duplicates are allowed, so a listener added twice hears each event twice; remove drops
         * one occurrence.
         */
        private val mListeners = arrayListOf<SecondaryDataLinkage.DataChangeListener>()
        val data: MutableList<PageModel> = data
        private val dataLoader: SecondaryDataLoader = dataLoader

        override fun insertDataToEnd(pageModel: PageModel) {
            insertDataToEnd(pageModel, false)
        }

        /**
         * Returns the list itself rather than a copy, so a caller's edits land in the same list
         * and send no notification.
         */
        override fun getLinageEntity(): MutableList<PageModel> = data

        override fun addDataManageListener(listener: SecondaryDataLinkage.DataChangeListener) {
            mListeners.add(listener)
        }

        override fun removeDataManageListener(listener: SecondaryDataLinkage.DataChangeListener) {
            mListeners.remove(listener)
        }

        fun clear() {
            mListeners.clear()
        }

        fun notifyHeadLoaded(positionStart: Int, itemCount: Int) {
            mListeners.forEach { it.onHeadDataChanged(positionStart, itemCount) }
        }

        fun notifyTailLoaded(positionStart: Int, itemCount: Int) {
            mListeners.forEach {
                it.onTailDataChanged(positionStart, itemCount)
            }
        }

        fun notifyDataSetChange() {
            mListeners.forEach {
                it.onDataSetChange()
            }
        }

        fun notifyDataLoadError(loadType: Int, message: String) {
            mListeners.forEach {
                it.onDataLoadError(loadType, message)
            }
        }

        override fun loadHead() {
            dataLoader.loadHead()
        }

        override fun loadTail() {
            dataLoader.loadTail()
        }

        override fun isLoading(): Boolean {
            return dataLoader.isLoading
        }

        /**
         * With notification on, the new item is reported as a one-item tail change at the last
         * index: a list of 5 grows to 6 and listeners get (5, 1).
         */
        override fun insertDataToEnd(pageModel: PageModel, notifyListener: Boolean) {
            data.add(pageModel)
            if (notifyListener) {
                notifyTailLoaded(data.size - 1, 1)
            }
        }
    }
}

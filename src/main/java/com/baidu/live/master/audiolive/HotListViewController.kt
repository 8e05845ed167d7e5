/*
 * Builds a vertical hot-topic list and fills it over HTTP. Construction registers the task and
 * response listener for command 1022992, creates the RecyclerView and adapter, and routes item
 * clicks to the selection listener. Each call to getRecyclerView sends the request. The listener
 * then loads the returned list into the adapter, or falls back to placeholder rows when the
 * response reports failure. Call release when finished so the listener stops receiving responses.
 */
package com.baidu.live.master.audiolive

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.listener.HttpMessageListener
import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.audiolive.msg.HotListRespMsg
import com.baidu.live.master.tbadk.task.TbHttpMessageTask

/**
 * 话题榜单view对象
 */
class HotListViewController(context: Context) {
    private val recyclerView: RecyclerView
    private var adapter: HotListAdapter? = null
    private val hotItems: ArrayList<HotItemBean>
    private var itemSelectedListener: ItemSelectedListener? = null

    private val responseListener = object : HttpMessageListener(1022992) {
        override fun onMessage(responseMessage: HttpResponsedMessage?) {
            handleHotListResponse(responseMessage)
        }

        private fun handleHotListResponse(httpResponsedMessage: HttpResponsedMessage?) {
            // A response of any other class is ignored, and no defaults are loaded for it.
            if (httpResponsedMessage is HotListRespMsg) {
                val hotListData = httpResponsedMessage as HotListRespMsg
                // All three checks must pass, or the ten placeholder rows are shown instead. A
                // successful response with a null list leaves the current rows untouched.
                if (hotListData.getError() == 0 && 1022992 == hotListData.getCmd() && hotListData.isSuccess) {
                    val hotlist = hotListData.getHostList()
                    if (hotlist != null) {
                        adapter?.setItems(hotlist)
                    }
                } else {
                    loadDefaultItems()
                }
            }
        }
    }

    init {
        // The task and listener are registered here, before getRecyclerView can send a request, so
        // the first response has a listener waiting for it.
        MessageManager.getInstance().registerTask(TbHttpMessageTask(
            1022992,
            "https://live.example/audio/topic/hotList").apply { this.setResponsedClass(HotListRespMsg::class.java) })
        MessageManager.getInstance().registerListener(responseListener)
        recyclerView = RecyclerView(context)
        adapter = HotListAdapter(context)
        adapter?.setItemClickListener(object: HotListAdapter.OnItemClickListener2 {
            override fun onItemClick(view: View?, item: HotItemBean?, position: Int) {
                if (item != null) {
                    itemSelectedListener?.onItemSelected(item)
                }
            }
        })
        hotItems = ArrayList<HotItemBean>()
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        recyclerView.adapter = adapter
    }

    // 加载默认的items
    fun loadDefaultItems() {
        val items = ArrayList<HotItemBean>()
        // Indexes run from 1 to 10, and each row has the same text, type 1 and lableID "1", so all
        // ten are equal under HotItemBean.equals.
        for(i in 1..10) {
            items.add(HotItemBean(i, "\u9ed8\u8ba4\u4ece\u6700\u76f4\u63a5\u5305\u56f4\u5b83\u7684\u51fd\u6570\u6216\u8005\u533f\u540d\u51fd\u6570\u8fd4\u56de", "", 1,
                "1", 0, 0))
        }
        adapter?.setItems(items)
    }

    fun getRecyclerView(): RecyclerView {
        // Sends a new request on every call, so repeated calls fetch the list again.
        MessageManager.getInstance().sendMessage(HttpMessage(1022992))
        return recyclerView
    }

    interface ItemSelectedListener {
        fun onItemSelected(item: HotItemBean)
    }

    fun setItemSelectedListener(listener: ItemSelectedListener) {
        this.itemSelectedListener = listener
    }

    fun release() {
        // Only the listener is removed here; the task stays registered with the message manager.
        MessageManager.getInstance().unRegisterListener(responseListener)
    }
}

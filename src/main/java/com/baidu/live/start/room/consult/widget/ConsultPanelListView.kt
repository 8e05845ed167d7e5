package com.baidu.live.start.room.consult.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.start.arch.Callback2
import com.baidu.live.start.room.consult.data.ConsultList
import com.baidu.live.start.room.consult.data.LinkCallData
import com.baidu.live.start.util.dp

/**
 * One page of the consult panel: the consult orders one page at a time (the next page when the
 * list is scrolled to its end), each with what the anchor can do with it: a waiting order can be
 * started, refused or its asker reminded; a started one (or the voice link being called) stopped.
 * A voice link being called ends by itself at its end time (the call timed out), and a waiting
 * order whose time is up is refused for the anchor (auto reject).
 */
class ConsultPanelListView(
    context: Context,
    private val dataProvider: DataProvider,
    private val eventCallback: EventCallback,
) : FrameLayout(context) {

    interface DataProvider {
        fun fetchPage(page: Int, callback: Callback2<ConsultList>)
    }

    interface EventCallback {
        fun onStart(item: ConsultList.ConsultItem)
        fun onRefuse(item: ConsultList.ConsultItem, callback: Callback2<Unit>)
        fun onRemind(item: ConsultList.ConsultItem, callback: Callback2<Unit>)
        fun onCallingTimeout()
        fun onAutoReject(item: ConsultList.ConsultItem)
        fun onStop(item: ConsultList.ConsultItem)
    }

    private val items = ArrayList<ConsultList.ConsultItem>()
    private val adapter = ItemAdapter()
    private val emptyView = TextView(context).apply {
        gravity = Gravity.CENTER
        text = "暂无咨询"
    }
    private val handler = Handler(Looper.getMainLooper())
    private var page = 0
    private var hasMore = true
    private var loading = false
    private var callingData: LinkCallData? = null

    init {
        val recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ConsultPanelListView.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadNextPage()
                    }
                }
            })
        }
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        loadNextPage()
    }

    private fun loadNextPage() {
        if (loading || !hasMore) {
            return
        }
        loading = true
        val requested = page + 1
        dataProvider.fetchPage(requested, object : Callback2<ConsultList> {
            override fun onSuccess(value: ConsultList) {
                loading = false
                page = requested
                hasMore = value.hasMore
                items.addAll(value.consultList)
                refresh()
            }

            override fun onError(exception: Exception) {
                loading = false
                refresh()
            }
        })
    }

    private fun refresh() {
        adapter.notifyDataSetChanged()
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        scheduleTimeouts()
    }

    /**
     * The voice link being called (shown as calling, and ended when its time is up).
     */
    fun setMikeLinkCallingData(linkCallData: LinkCallData?) {
        callingData = linkCallData
        refresh()
    }

    /**
     * Drops what is shown and loads the first page again.
     */
    fun clearItems() {
        items.clear()
        page = 0
        hasMore = true
        refresh()
        loadNextPage()
    }

    fun removeItem(item: ConsultList.ConsultItem) {
        if (items.remove(item)) {
            refresh()
        }
    }

    private fun isCalling(item: ConsultList.ConsultItem) =
        callingData?.data?.orderId == item.orderId

    /**
     * The calling link ends (times out) at its end time; a waiting order is refused for the anchor
     * once its time (counted from its payment) is up.
     */
    private fun scheduleTimeouts() {
        handler.removeCallbacksAndMessages(null)
        val now = System.currentTimeMillis()
        callingData?.let { calling ->
            handler.postDelayed({
                if (callingData === calling) {
                    callingData = null
                    eventCallback.onCallingTimeout()
                    refresh()
                }
            }, (calling.endMillis - now).coerceAtLeast(0))
        }
        items.filter { it.consultStatus == ConsultList.ConsultItem.STATE_WAIT && it.time > 0 && it.payTime > 0 }
            .forEach { item ->
                handler.postDelayed({
                    if (items.contains(item) && item.consultStatus == ConsultList.ConsultItem.STATE_WAIT) {
                        items.remove(item)
                        eventCallback.onAutoReject(item)
                        refresh()
                    }
                }, (item.payTime + item.time - now).coerceAtLeast(0))
            }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemHolder(parent.context)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ItemHolder, position: Int) = holder.bind(items[position])
    }

    private inner class ItemHolder(context: Context) : RecyclerView.ViewHolder(LinearLayout(context)) {
        private val root = itemView as LinearLayout
        private val name = TextView(context)
        private val content = TextView(context)
        private val actions = LinearLayout(context)

        init {
            root.orientation = LinearLayout.VERTICAL
            root.setPadding(context.dp(16), context.dp(10), context.dp(16), context.dp(10))
            root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            name.textSize = 15f
            content.textSize = 13f
            root.addView(name)
            root.addView(content)
            root.addView(actions)
        }

        fun bind(item: ConsultList.ConsultItem) {
            name.text = if (item.isAnonymous) item.anonymousName else item.userInfo.nickName
            content.text = item.content
            actions.removeAllViews()
            when {
                isCalling(item) || item.consultStatus == ConsultList.ConsultItem.STATE_STARTED ->
                    action(if (isCalling(item)) "呼叫中·结束" else "结束") { eventCallback.onStop(item) }
                item.consultStatus == ConsultList.ConsultItem.STATE_WAIT -> {
                    action("开始") { eventCallback.onStart(item) }
                    action("拒绝") {
                        eventCallback.onRefuse(item, object : Callback2<Unit> {
                            override fun onSuccess(value: Unit) {
                                removeItem(item)
                            }

                            override fun onError(exception: Exception) {}
                        })
                    }
                    if (!item.isRemind) {
                        action("提醒") {
                            eventCallback.onRemind(item, object : Callback2<Unit> {
                                override fun onSuccess(value: Unit) {
                                    item.isRemind = true
                                    refresh()
                                }

                                override fun onError(exception: Exception) {}
                            })
                        }
                    }
                }
            }
        }

        private fun action(text: String, click: () -> Unit) {
            actions.addView(TextView(itemView.context).apply {
                this.text = text
                textSize = 14f
                setPadding(0, context.dp(6), context.dp(16), context.dp(6))
                setOnClickListener { click() }
            })
        }
    }
}

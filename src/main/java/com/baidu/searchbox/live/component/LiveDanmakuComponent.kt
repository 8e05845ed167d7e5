/*
 * Shows live chat messages as scrolling bullet comments, and only in horizontal full screen. The
 * component subscribes to the LiveState store. Incoming IM messages are sorted, filtered, appended
 * to bufferData on the UI thread, and then moved as one batch into availableList and handed to the
 * controller. lastSendFinish allows one batch in flight at a time: loading a batch clears it, and
 * the controller's drawingFinished callback sets it again and pulls the next batch. Messages the
 * user sends skip the batching, delete pushes strip ids from both lists, and visibility depends on
 * a server switch, a user toggle and the screen mode.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.danmaku.controller.DanmakuCallbacks
import com.baidu.live.danmaku.danmaku.model.DanmakuItem
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.danmaku.LiveDanMaKuController
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.impl.imx.parser.MessageUtils
import com.baidu.searchbox.live.lib.imx.utils.UiThreadUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 弹幕消息组件
 */
class LiveDanmakuComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Built on first use, which is either when rootView is built or when the first message
     * arrives. Registering the callback here means the end of every loaded batch is reported back.
     */
    private val danmakuController by lazy {
        val danmakuController = LiveDanMaKuController(context)
        danmakuController.setCallback(drawHandlerCallback)
        danmakuController
    }

    var store: Store<LiveState>? = null

    /**
     * The batch currently handed to the controller. It is emptied when drawing finishes.
     */
    internal val availableList = ArrayList<LiveMessageBean>()
    /**
     * Messages waiting for the next batch. It is a var because reduceQueue replaces the whole
     * list.
     */
    private var bufferData = ArrayList<LiveMessageBean>()
    /**
     * True while no batch is in flight. It starts true so the first messages load at once.
     */
    internal val lastSendFinish = AtomicBoolean(true)

    private var screen: Screen = Screen.Half
    /**
     * Feature switch taken from the room's function switch info. While it is false, clicks on the
     * danmaku button are ignored.
     */
    private var danmakuSwitch = true
    // 弹幕开关
    private var isDanmakuShowing = true

    override fun createView(): View {
        return rootView
    }

    private val rootView: FrameLayout by lazy {
        val layout = FrameLayout(context)
        layout.addView(
            danmakuController.danmakuView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_barrage_layout_height)
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )
        layout
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Only an explicit true opens the feature, so a missing liveBean or missing switch
                // info turns it off.
                danmakuSwitch = state.liveBean?.funcSwitchInfo?.isSwitchOpen("barrage") == true
                refreshDanmakuStatus()
            }
            is LiveAction.IMAction.Result -> {
                when (action.actionType) {
                    is LiveAction.IMAction.FetchFirstMessage -> {
                        // 历史消息不上弹幕
                    }
                    is LiveAction.IMAction.ReceiveMessage -> {
                        // 新消息
                        if (isDanmakuShowing) {
                            // Copied into a mutable list because addLiveChat may sort it in place.
                            addLiveChat(action.data.toMutableList())
                        }
                    }
                    is LiveAction.IMAction.SendMessage -> {
                        // 发送消息
                        action.data?.takeIf { it.isNotEmpty() }?.forEach {
                            // Each sent message is posted to the UI thread on its own and drawn at
                            // once, without waiting for the current batch.
                            UiThreadUtil.runOnUiThread {
                                addDanmaku(it)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            is LiveAction.IMAction.IMPushDeleteMessage -> {
                action.data?.forEach {
                    it.data?.delMsgIds?.let{
                        deleteMsg(it)
                    }
                }
            }
            is LiveAction.DanMu.Clicked -> {
                // The toggle works only while the server switch is on. Enable is dispatched so
                // other subscribers see the new state.
                if (danmakuSwitch) {
                    isDanmakuShowing = !isDanmakuShowing
                    store?.dispatch(LiveAction.DanMu.Enable(isDanmakuShowing))
                    refreshDanmakuStatus()
                    onBarrageClick(isDanmakuShowing)
                    if (!isDanmakuShowing) {
                        // Removes the items already on screen, so hiding takes effect immediately.
                        danmakuController.removeAllDanmakus(true)
                    }
                }
            }
            is LiveAction.Orientation -> {
                screen = state.screen
                refreshDanmakuStatus()
            }
        }
    }

    internal fun addDanmaku(data: LiveMessageBean?) {
        // The same screen and switch rules as refreshDanmakuStatus apply. Type 126 is filtered
        // here just as in addDataList.
        if (screen != Screen.HFull) {
            return
        }
        if (!danmakuSwitch || !isDanmakuShowing) {
            return
        }
        if (data == null) {
            return
        }
        if (TextUtils.equals(data.message_type, 126.toString())) {
            return
        }
        danmakuController.addDanmaku(data.uid, data.content)
    }

    /**
     * 根据弹幕界面与横竖屏状态显示隐藏弹幕
     */
    private fun refreshDanmakuStatus() {
        // The container appears only with both the server switch on and HFull. When the user
        // toggle is off, danmakuView keeps its current visibility here.
        if (danmakuSwitch && screen is Screen.HFull) {
            rootView?.visibility = View.VISIBLE
            if (isDanmakuShowing) {
                danmakuController?.danmakuView?.run {
                    visibility = View.VISIBLE
                }
            }
        } else {
            rootView?.visibility = View.GONE
            danmakuController?.removeAllDanmakus(true)
            danmakuController?.danmakuView?.run {
                visibility =View.GONE
            }
        }
    }


    /**
     * 把相关会回调给绘制弹幕的handler
     */
    private val drawHandlerCallback = object : DanmakuCallbacks.Callback2 {
        override fun prepared() {}
        override fun updateTimer(timer: DanmakuTimer) {}
        override fun danmakuShown(danmaku: DanmakuItem) {}
        // The work is posted to the UI thread, where addDataList also changes both lists.
        override fun drawingFinished() {
            UiThreadUtil.runOnUiThread {
                Log.d("live_dan_mu", "收到drawfinish")
                // Only a false-to-true change happens here, so a flag that is already true stays
                // as it is.
                lastSendFinish.compareAndSet(false, true)
                //优先加载最新的数据
                availableList.clear()
                triggerSendToDanMuKu()
            }
        }
    }

    /**
     * 取消监听避免泄漏
     */
    override fun onDestroy() {
        store?.unsubscribe(this)
        danmakuController.onDestroy()
    }

    /**
     * 往绘制弹幕发送消息
     */
    internal fun triggerSendToDanMuKu() {
        // While a batch is drawing, new messages keep piling up in bufferData.
        if (!lastSendFinish.get()) {
            return
        }
        // Example: after drawingFinished empties availableList and bufferData holds 5 items,
        // availableList gets those 5, bufferData becomes empty, and loadData receives the 5.
        availableList.addAll(bufferData)
        bufferData.clear()
        if (availableList.size == 0) {
            return
        }
        loadDanMuKu(availableList)
    }

    private fun loadDanMuKu(data: MutableList<out LiveMessageBean>?) {
        if (data == null || danmakuController == null) {
            return
        }
        // Set before loadData so that any call arriving meanwhile waits in bufferData.
        lastSendFinish.set(false)
        danmakuController.loadData(data)
    }

    /**
     * 收到删除的消息
     */
    fun deleteMsg(data: LongArray?) {
        if (data == null) {
            return
        }
        for (idx in data.indices) {
            val id = data[idx]
            // bufferData is scanned in full for the id, while availableList relies on the search
            // helper below.
            bufferData.removeAll { it.msgId == id }
            // availableList is searched by index. A negative index means the id is not there.
            val removeIdx = MessageUtils.halfSearch(
                availableList, true, id
            )
            if (removeIdx >= 0) {
                availableList.removeAt(removeIdx)
            }
        }
    }

    private fun addLiveChat(top: MutableList<LiveMessageBean>) {
        if (screen != Screen.HFull) {
            return
        }
        if (!danmakuSwitch) {
            return
        }
        if (top.isEmpty()) {
            return
        }
        // Only the first and last ids are compared. Example: ids [9,7,5] become [5,7,9], but
        // [5,9,7] is left unsorted.
        if (top[0].msgId > top[top.size - 1].msgId) {
            Collections.sort(top, Comparator { o1, o2 ->
                if (o1.msgId < o2.msgId) {
                    -1
                } else if (o1.msgId > o2.msgId) {
                    1
                } else {
                    0
                }
            })
        }
        addDataList(top)
    }

    private fun addDataList(top: MutableList<LiveMessageBean>) {
        if (top.isNullOrEmpty()) {
            return
        }
        UiThreadUtil.runOnUiThread {
            // The trim runs before appending, so the buffer can still pass 300 by the size of one
            // incoming list.
            if (bufferData!!.size > 300) {
                reduceQueue(bufferData)
            }
            // Stops the buffer from being appended to itself.
            if (top !== bufferData) {
                for (idx in top.indices) {
                    val tmp = top[idx]
                    if (!TextUtils.equals(tmp.message_type, 126.toString())) {
                        bufferData.add(tmp)
                    }
                }
            }
            triggerSendToDanMuKu()
        }
    }

    // 缓冲过多时只保留最新的 200 条
    private fun reduceQueue(queue: MutableList<LiveMessageBean>?) {
        // Example: with 350 items, positions 150 to 349 are kept, which are the last 200 in
        // insertion order.
        if (queue == null || queue.size <= 300) {
            return
        }
        bufferData = ArrayList(queue.subList(queue.size - 200, queue.size))
    }


    /**
     * Gives the user a toast naming the new state after a toggle.
     */
    private fun onBarrageClick(barrageVisible: Boolean) {
        if (barrageVisible) {
            ToastUtils.show(R.string.liveshow_dan_mu_open_tip)
        } else {
            ToastUtils.show(R.string.liveshow_dan_mu_close_tip)
        }
    }

}

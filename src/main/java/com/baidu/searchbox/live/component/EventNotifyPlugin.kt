/*
 * Listens to live-room state changes and, when a room is found to be closed, reports it to the
 * event dispatcher service. onCreate subscribes the plugin to the manager's store. Each dispatched
 * LiveState then passes through subscribe, and closeNotify builds a string map for the service.
 * onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService

class EventNotifyPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * Looked up once when the plugin is built; if the service manager returns null, the safe call
     * in closeNotify skips every notification.
     */
    private val service = ServiceManager.getService(
            EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?

    override fun onCreate() {
        this.store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        // A successful core response notifies only when the bean's status equals 2, while an IM
        // live-close push notifies whenever a bean is present.
        if (action is LiveAction.CoreAction.ResSuccess) {
            state.liveBean?.let {
                if (it.status == 2) {
                    closeNotify(it)
                }
            }
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            state.liveBean?.let { closeNotify(it) }
        }
    }

    private fun closeNotify(liveBean: LiveBean) {
        // A missing room detail or room id becomes an empty string, which the following check
        // turns into no event at all.
        val roomId = liveBean.liveRoomDetailInfo?.roomId ?: ""
        if (!TextUtils.isEmpty(roomId)) {
            val eventMap = mutableMapOf<String, String>()
            eventMap[KEY_CLOSE_STATUS_NOTIFY_ROOMID] = roomId
            eventMap[KEY_CLOSE_STATUS_NOTIFY_TYPE] = TYPE_CLOSE_STATUS_NOTIFY_MEDIA
            eventMap[KEY_CLOSE_STATUS_NOTIFY_ISCLOSED] = VALUE_CLOSE_STATUS_NOTIFY_ISCLOSED
            service?.onEvent(EVENT_KEY_CLOSE_NOTIFY, eventMap)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing here pairs with the subscribe in onCreate, so a destroyed plugin no longer
        // reacts to later states.
        store?.unsubscribe(this)
    }

    companion object {
        const val KEY_CLOSE_STATUS_NOTIFY_ROOMID = "roomId"
        const val KEY_CLOSE_STATUS_NOTIFY_LIVEID = "liveId"
        const val KEY_CLOSE_STATUS_NOTIFY_SID = "sid"
        const val KEY_CLOSE_STATUS_NOTIFY_SSID = "ssid"
        const val KEY_CLOSE_STATUS_NOTIFY_TYPE = "type"
        const val KEY_CLOSE_STATUS_NOTIFY_ISCLOSED = "isClosed"
        const val VALUE_CLOSE_STATUS_NOTIFY_ISCLOSED = "1"
        const val VALUE_CLOSE_STATUS_NOTIFY_ISCLOSED_DEFAULT = "0"
        const val TYPE_CLOSE_STATUS_NOTIFY_SHOW = "0"
        const val TYPE_CLOSE_STATUS_NOTIFY_MEDIA = "1"
        const val TYPE_CLOSE_STATUS_NOTIFY_YY = "2"
        const val EVENT_KEY_CLOSE_NOTIFY = "living_room_is_closed"
    }
}

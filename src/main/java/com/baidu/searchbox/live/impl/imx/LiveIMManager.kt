package com.baidu.searchbox.live.impl.imx

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener
import com.baidu.android.imsdk.mcast.McastManager
import com.baidu.searchbox.live.api.imx.listener.AbsMessageSendListener
import com.baidu.searchbox.live.api.imx.listener.MessageFetchListener
import com.baidu.searchbox.live.api.imx.listener.MessageReceiverListener
import com.baidu.searchbox.live.api.imx.listener.ResultListener
import com.baidu.searchbox.live.api.imx.parser.ILiveMessageParser
import com.baidu.searchbox.live.api.ubc.ILiveUbcClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * The room's message casts over the IM SDK: joining and leaving casts, fetching their history,
 * sending, and receiving. The cast's JSON messages become the room's messages through the parser;
 * every answer comes on the main thread.
 */
class LiveIMManager<T>(private val context: Context, private val parser: ILiveMessageParser<T>) {

    private val mcast = McastManager.getInstance()
    private val main = Handler(Looper.getMainLooper())
    private val castRooms = HashMap<String, String>()
    private var ubcClient: ILiveUbcClient? = null
    private var ubcRoomId: String? = null
    // each cast's receiver: the last listener registered for it (the room registers again on each join answer)
    private val receivers = HashMap<String, MessageReceiverListener<T>>()
    // the ids of the lines this client sent: their send result shows them, so their echo on the cast is skipped
    private val sentIds = HashSet<Long>()

    fun setUbcClient(roomId: String, client: ILiveUbcClient) {
        ubcRoomId = roomId
        ubcClient = client
    }

    private fun ubcContent(castId: String, resCode: Int): JSONObject {
        val extra = JSONObject().put("cast_id", castId).put("code", resCode)
        return ubcClient?.getUbcModel()?.toContent(extra) ?: extra
    }

    /**
     * Joins the room's cast. url and pullInterval name the cast's pull channel and isReliable asks
     * for reliable delivery; the local casts need neither.
     */
    fun join(roomId: String, castId: String, url: String?, pullInterval: Int, isReliable: Boolean,
             listener: ResultListener) {
        val code = mcast.join(castId)
        castRooms[castId] = roomId
        if (code == 0) {
            ubcClient?.onJoin(roomId, castId, ubcContent(castId, code))
        } else {
            ubcClient?.onJoinFail(roomId, castId, ubcContent(castId, code))
        }
        main.post { listener.onResult(code, castId, roomId) }
    }

    fun leave(castId: String, listener: ResultListener) {
        val code = mcast.quit(castId)
        receivers.remove(castId)
        val roomId = castRooms.remove(castId) ?: ubcRoomId ?: ""
        if (code == 0) {
            ubcClient?.onLeave(roomId, castId, ubcContent(castId, code))
        } else {
            ubcClient?.onLeaveFail(roomId, castId, ubcContent(castId, code))
        }
        main.post { listener.onResult(code, castId, roomId) }
    }

    /**
     * Leaves every cast.
     */
    fun exit() {
        mcast.quitAll()
        castRooms.clear()
        receivers.clear()
    }

    /**
     * count messages from minMsgId up (newest first), or for a negative count -count messages down
     * from maxMsgId; hasMore tells whether more lie beyond the page.
     */
    @JvmOverloads
    fun fetchMessage(castId: String, minMsgId: Long, count: Int, listener: MessageFetchListener<T>,
                     maxMsgId: Long = Long.MAX_VALUE) {
        val array = mcast.fetch(castId, minMsgId, maxMsgId, count)
        val hasMore = mcast.count(castId, minMsgId, maxMsgId) > array.length()
        val data = parse(array)
        main.post { listener.onReceiveMessage(0, castId, data, hasMore) }
    }

    fun sendMessage(castId: String, msg: T, listener: AbsMessageSendListener<T>) {
        val chatMsg = parser.transformSendMessage(msg)
        val json = try {
            JSONObject(chatMsg.msgContent)
        } catch (e: Exception) {
            null
        }
        val sent = json?.let { mcast.send(castId, it) }
        val roomId = castRooms[castId] ?: ubcRoomId ?: ""
        if (sent != null) {
            sentIds.add(sent.optLong("msg_id"))
            ubcClient?.onSendMessage(roomId, castId, ubcContent(castId, 0))
            val result = parser.parse(sent)
            main.post {
                listener.onSendStatus(0, result ?: msg)
                listener.onSendMessageResult(0, result)
            }
        } else {
            ubcClient?.onSendMessageFail(roomId, castId, ubcContent(castId, SEND_FAILED))
            main.post {
                listener.onSendStatus(SEND_FAILED, msg)
                listener.onSendMessageResult(SEND_FAILED, null)
            }
        }
    }

    /**
     * Sends a message of type code with the JSON ext as its data to the room's cast.
     */
    fun sendExtMessage(roomId: String, castId: String, ext: String, listener: ResultListener, code: Int) {
        val message = JSONObject().put("type", code.toString()).put("room_id", roomId)
        try {
            message.put("data", JSONObject(ext))
        } catch (e: Exception) {
            message.put("data", JSONObject().put("service_info", ext))
        }
        val sent = mcast.send(castId, message)
        val resCode = if (sent != null) 0 else SEND_FAILED
        main.post { listener.onResult(resCode, castId, roomId) }
    }

    fun registerMessageReceiver(castId: String, listener: MessageReceiverListener<T>) {
        if (receivers.put(castId, listener) != null) {
            return
        }
        mcast.registerReceiver(castId, object : ILiveMsgReceiveListener {
            override fun onReceiveMessage(error: Int, messages: JSONArray?) {
                main.post { receivers[castId]?.onReceiveMessage(error, messages?.let { parse(it, sentIds) }) }
            }
        })
    }

    /**
     * Messages that came another way (SEI, business channel), as a JSON array.
     */
    fun parseIMMessage(code: Int, array: JSONArray, listener: MessageReceiverListener<T>) {
        val data = parse(array)
        main.post { listener.onReceiveMessage(code, data) }
    }

    private fun parse(array: JSONArray, skipIds: Set<Long> = emptySet()): List<T> {
        val list = ArrayList<T>()
        for (i in 0 until array.length()) {
            val json = array.optJSONObject(i) ?: continue
            if (json.optLong("msg_id") in skipIds) continue
            parser.parse(json)?.let { list.add(it) }
        }
        return list
    }

    companion object {
        /** The send result when the cast was not joined. */
        const val SEND_FAILED = 1024
    }
}

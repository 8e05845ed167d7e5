/*
 * Implements every RoomEventListener callback shown with an empty body. Because the class is
 * abstract, callers create a subclass and override only the room events it cares about.
 */
package com.baidu.searchbox.live.audio.data

import com.baidu.live.thor.listener.RoomEventListener
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

/**
 * RoomEventListener 的空实现，子类按需重写回调。
 */
abstract class InteractManagerListenerImpl : RoomEventListener {


    /**
     * Events a subclass does not override are received and ignored with no side effect.
     */
    override fun onleavedForSeconds(seconds: Int) {
    }

    override fun onReceiveCustomSignal(content: JSONObject?) {
    }

    override fun onApplyListChanged(applyList: List<ThorUser?>?) {
    }

    override fun onReceivedInvite(room: ThorRoom?, user: ThorUser?, extra: JSONObject?) {
    }

    override fun onReceiveRejectInvite(room: ThorRoom?, user: ThorUser?) {
    }

    override fun onOwnerAcceptResult(isAccept: Boolean, isSuccess: Boolean, errorMsg: String?, ext: JSONObject?) {
    }

    override fun onRemoteStreamStateChanged(rtcRoomId: String?, userId: String?, isArrived: Boolean) {

    }

    override fun onPlayVolumeIndication(volumes: List<ThorUser?>?) {

    }

    override fun onMuteByOther(room: ThorRoom?, user: ThorUser?, isMute: Boolean, extra: JSONObject?) {

    }

    override fun onKickOffByOther(room: ThorRoom?, user: ThorUser?, extra: JSONObject?) {
    }

    override fun onRemoteVideoRender(rtcRoomId: String?, userId: String?) {}
}

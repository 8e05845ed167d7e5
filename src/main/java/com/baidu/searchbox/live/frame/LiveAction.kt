package com.baidu.searchbox.live.frame

import android.content.Intent
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.data.BaseParams
import com.baidu.searchbox.live.widget.LiveContainer

open class LiveAction : Action {

    /**
     * Extends Action, not LiveAction, so implementations are not LiveAction instances.
     */
    interface Login : Action

    data class Intercept(val action: Action) : LiveAction()

    data class NewIntent(val intent: Intent) : LiveAction()

    data class BindLiveItemModelAction(val model: LiveContainer.LiveItemModel) : LiveAction()

    data class RequestAction(val params: BaseParams) : LiveAction() {
        /**
         * Declared outside the constructor, so equals, hashCode, copy and toString ignore it;
         * requests with equal params stay equal whatever this flag holds.
         */
        var processed = false
    }

    object FromIndexListReqBegin : LiveAction()

    data class ResponseAction(val data: Action) : LiveAction()

    object ReLoadLiveRoom : LiveAction()

    object ReLoadBegin : LiveAction()

    object ReTry : LiveAction()

    data class LiveListScrollAction(val currentPosition: Int) : LiveAction()

    object ScrollToPreLiveRoom : LiveAction()

    object ScrollToNextLiveRoom : LiveAction()

    data class ChangeLiveListScrollable(val isCanScroll: Boolean) : LiveAction()

    data class InteruptLiveListScroll(val isInterupt: Boolean) : LiveAction()

    data class ClickJumpNewLiveRoom(
            val roomId: String, val cover: String, val scheme: String,
            val from: String, val clickTime: Long, val clickFrom: String, val playUrl: String = ""
    ) : LiveAction()

    /**
     * Same fields as ClickJumpNewLiveRoom but a separate type, so instances of the two never
     * compare equal.
     */
    data class DoJumpNewLiveRoom(
            val roomId: String, val cover: String, val scheme: String,
            val from: String, val clickTime: Long, val clickFrom: String, val playUrl: String = ""
    ) : LiveAction()
}

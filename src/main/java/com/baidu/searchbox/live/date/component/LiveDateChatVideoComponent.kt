/*
 * Keeps a two-guest date-chat video layout in step with the live store. On create the component
 * subscribes to the store; each new state is rendered into a lazily built view, and chat actions
 * place or remove video views in three slots: match maker, left guest and right guest. Video views
 * come from the render service, either the local camera preview or a remote user's view looked up
 * by imuk. The view keeps each slot's imuk, which the teardown branches read to find what to
 * remove and then reset to empty.
 */
package com.baidu.searchbox.live.date.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveDateChatBean
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.date.component.view.LiveDateChatVideoView
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rtc.BLPAVChatAction
import com.baidu.searchbox.live.rtc.BLPAVRenderService

class LiveDateChatVideoComponent : UiComponent(), Subscriber<LiveState> {

    override fun getViewId(): Int {
        return R.id.live_date_chat_video_view_render
    }

    /**
     * Assigned in onCreate and null until then; a null store leaves the component unsubscribed.
     */
    private var store: LiveStore? = null

    /**
     * The lazy block runs once, so if the view is first touched before onCreate assigns the store,
     * its liveStore stays null.
     */
    private val view: LiveDateChatVideoView by lazy {
        LiveDateChatVideoView(context).apply {
            liveStore = store
        }
    }

    override fun onCreate() {
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun subscribe(state: LiveState) {
        // Rendering happens for every state before the action is inspected, so states whose action
        // matches no branch still update the view.
        view.render(state)

        val action = state.action

        // order: "0" = match maker, "1" = left guest, "2" = right guest
        when {
            // The local user has joined, so the camera preview fills the slot of their own order;
            // for order "0" or anything else only the background changes.
            action is BLPAVChatAction.LiveDateVideoChatConnected -> {
                view.switchToChatStyleBg(true)

                when (action.order) {
                    "1" -> {
                        view.setLeftGuestView((getManager().getService(BLPAVRenderService::class.java)?.getCameraPreviewView()?.view), (state.action as BLPAVChatAction.LiveDateVideoChatConnected).imuk)
                    }
                    "2" -> {
                        view.setRightGuestView((getManager().getService(BLPAVRenderService::class.java)?.getCameraPreviewView()?.view), (state.action as BLPAVChatAction.LiveDateVideoChatConnected).imuk)
                    }
                }
            }
            // Every slot with a recorded imuk is removed and its imuk reset to empty, so a
            // repeated disconnect finds nothing left to remove.
            action is BLPAVChatAction.LiveDateVideoChatDisConnected -> {
                view.switchToChatStyleBg(false)

                if (!TextUtils.isEmpty(view.matchMakerImUk)) {
                    view.removeMatchMakerView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView(view.matchMakerImUk)?.view))
                    view.matchMakerImUk = ""
                }

                if (!TextUtils.isEmpty(view.leftImUk)) {
                    view.removeLeftGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView(view.leftImUk)?.view))
                    view.leftImUk = ""
                }

                if (!TextUtils.isEmpty(view.rightImUk)) {
                    view.removeRightGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView(view.rightImUk)?.view))
                    view.rightImUk = ""
                }
            }
            // A remote stream's order picks the slot, and its imuk is passed along with the view;
            // for example, order "2" with imuk "abc" fills the right slot.
            action is BLPAVChatAction.ReceivedStreamStateChangedAction -> {
                view.switchToChatStyleBg(true)
                val stream = (state.action as BLPAVChatAction.ReceivedStreamStateChangedAction).stream


                when (stream.order) {
                    "0" -> {
                        view.setMatchMakerView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView(stream.imuk)?.view), stream.imuk)
                    }
                    "1" -> {
                        view.setLeftGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView(stream.imuk)?.view), stream.imuk)
                    }
                    "2" -> {
                        view.setRightGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView(stream.imuk)?.view), stream.imuk)
                    }
                }
            }
            // With an explicit order, that slot is cleared. Otherwise the leaving imuk is matched
            // against the stored ones. The match-maker slot is never cleared here.
            action is BLPAVChatAction.UserLeaveRoom -> {
                when (action.order) {
                    "1" -> {
                        view.removeLeftGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView((state.action as BLPAVChatAction.UserLeaveRoom).imuk)?.view))
                        view.leftImUk = ""
                    }
                    "2" -> {
                        view.removeRightGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView((state.action as BLPAVChatAction.UserLeaveRoom).imuk)?.view))
                        view.rightImUk = ""
                    }
                    else -> {
                        // The left slot is checked before the right one, and an empty stored imuk
                        // never counts as a match.
                        if (!TextUtils.isEmpty(view.leftImUk) && action.imuk == view.leftImUk) {
                            view.removeLeftGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView((state.action as BLPAVChatAction.UserLeaveRoom).imuk)?.view))
                            view.leftImUk = ""
                        } else if (!TextUtils.isEmpty(view.rightImUk) && action.imuk == view.rightImUk) {
                            view.removeRightGuestView((getManager().getService(BLPAVRenderService::class.java)?.getUserVideoView((state.action as BLPAVChatAction.UserLeaveRoom).imuk)?.view))
                            view.rightImUk = ""
                        }

                    }
                }
            }
            // A slot is cleared with a null view when its user object is missing from the payload
            // or does not load. A null payload changes nothing, and any exception is swallowed,
            // leaving the slots as they were.
            action is DateAction.IMAction.DateIMChatDisConnect -> {
                val jsonData = (state.action as DateAction.IMAction.DateIMChatDisConnect).json
                try {
                    if (jsonData != null) {
                        val leftUserInfo = LiveDateChatBean.UserInfo.loadFromJson(jsonData.optJSONObject("left_user"))
                        val rightUserInfo = LiveDateChatBean.UserInfo.loadFromJson(jsonData.optJSONObject("right_user"))

                        if (leftUserInfo == null) {
                            view.removeLeftGuestView(null)
                            view.leftImUk = ""
                        }
                        if (rightUserInfo == null) {
                            view.removeRightGuestView(null)
                            view.rightImUk = ""
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops further states from reaching this component and its view.
        store?.unsubscribe(this)
    }
}

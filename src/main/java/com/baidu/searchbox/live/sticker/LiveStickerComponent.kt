/*
 * Shows live-room stickers in a container view and keeps them in step with room state, as a
 * subscriber to the store taken in onCreate and released in onDestroy. On a successful room load
 * or an orientation change, if stickers are enabled, it schedules the room bean's sticker list to
 * be pushed into the controller with a delay of 500. Pushed IM messages of type 107 add one parsed
 * sticker (service type 452) or remove one by id (453). Room close or detach detaches the
 * controller.
 */
package com.baidu.searchbox.live.sticker

import android.os.Message
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveStickerInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sticker.view.AudienceStickerContainerView
import com.baidu.searchbox.live.utils.WeakHandler
import org.json.JSONObject

/**
 * 直播间贴纸
 */
class LiveStickerComponent : UiComponent(),
        Subscriber<LiveState>, WeakHandler.IWeakHandleMsg{

    /**
     * Null until onCreate runs; every use goes through a safe call, so state changes before then
     * do nothing.
     */
    var store: Store<LiveState>? = null

    /**
     * First access builds the controller and attaches it to the sticker view, which also creates
     * that view if createView has not run yet.
     */
    val stickerController: AlaLiveAudienceStickerController? by lazy {
        val controller = AlaLiveAudienceStickerController(context)
        controller.attach(view)
        controller
    }

    var mHandler: WeakHandler? = WeakHandler(this)

    /**
     * Carries a fixed id so the container can be found in the layout.
     */
    private val view: AudienceStickerContainerView by lazy {
        AudienceStickerContainerView(context).apply {
            id = R.id.liveshow_cmp_player_sticker
        }
    }

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The bean is read from the store's current state, not from the action, and
                // captured now; the delayed block uses this captured bean even if the state
                // changes during the delay.
                val liveBean = store?.state?.liveBean
                if (liveBean != null && liveBean.isLiveStickerOpen()){
                    mHandler?.postDelayed({
                        liveBean.liveStickerInfos?.let {
                            // The false flag here, against true on orientation change, is the only
                            // difference between the two delayed paths.
                            stickerController?.setStickerData(it, false)
                        }
                    }, 500)
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                // Each pushed message is handled in turn; a message that does not apply is skipped
                // and the rest of the batch is still handled.
                action.data.forEach {
                    // Null entries and entries whose type is not "107" are skipped.
                    if (it != null && TextUtils.equals(107.toString(), it.type)){
                        // Only service types 452 and 453 that carry task info go on; any other
                        // message is skipped.
                        if (it.data == null || (it.data?.serviceType != 453 && it.data?.serviceType != 452) || it.data?.taskServiceInfo == null) {
                            return@forEach
                        }
                        if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                            // Unlike the skips above, this plain return leaves subscribe itself,
                            // so no later message in this batch is handled.
                            return
                        }
                        //任务结束贴纸下架：serviceType=453
                        if (it.data?.serviceType == 453) {
                            try {
                                // For task info {"sticker_id":12} this removes sticker 12; a
                                // missing key gives optInt's default 0, and invalid JSON throws,
                                // is swallowed and the message is dropped.
                                val id = JSONObject(it.data?.taskServiceInfo).optInt("sticker_id")
                                stickerController?.removeStickerData(id)
                            }catch (e: Exception){}
                            return@forEach
                        }
                        //任务上线贴纸：serviceType=452
                        if (it.data?.serviceType == 452 && it.data?.taskServiceInfo != null) {
                            try {
                                // The single parsed sticker is wrapped in a one-element list so it
                                // goes through the same setStickerData call as the full room list;
                                // a parse failure drops only this message.
                                val liveStickerInfo: LiveStickerInfo = LiveStickerInfo.parse(JSONObject(it.data?.taskServiceInfo))
                                val list = mutableListOf<LiveStickerInfo>()
                                list.add(liveStickerInfo)
                                stickerController?.setStickerData(list, false)
                            }catch (e: Exception){}
                            return@forEach
                        }
                    }else{
                        return@forEach
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose, is LiveAction.CoreAction.Detach -> {
                // Both a pushed room close and component detach tear the controller down.
                stickerController?.detach()
            }
            is LiveAction.Orientation -> {
                val liveBean = store?.state?.liveBean
                if (liveBean != null && liveBean.isLiveStickerOpen()){
                    mHandler?.postDelayed({
                        liveBean.liveStickerInfos?.let {
                            stickerController?.setStickerData(it, true)
                        }
                    }, 500)
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further state callbacks; the controller is not detached here.
        store?.unsubscribe(this)
    }

    override fun handleMsg(msg: Message?) {
    }

}

/*
 * Drives the live-notice pendant and the notice list popup for a room. On attach it fetches the
 * room's current notice and either shows or removes a pendant Ui item, and it listens for the
 * active-pendant command until detach. An empty notice event opens the popup, which calls back
 * into this presenter as its event and data provider to load, save and delete notices. Saving runs
 * a content check before the set-notice request, and deleting asks for confirmation first. Results
 * come back as toasts, callback calls and pendant refreshes.
 */
package com.baidu.live.start.room.notice

import android.view.View
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.listener.CustomMessageListener
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.command.CommandIds
import com.baidu.live.resources.StringResources
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Callback2
import com.baidu.live.start.arch.Component
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.api.ApiService.ApiException
import com.baidu.live.start.common.dialog.Dialogs.DialogConfig
import com.baidu.live.start.common.getString
import com.baidu.live.start.common.toast.ToastMessage.Payload
import com.baidu.live.start.common.ui.UiContract.Ui
import com.baidu.live.start.common.ui.UiContract.UiAction
import com.baidu.live.start.room.RoomAssemble
import com.baidu.live.start.room.RoomInfo
import com.baidu.live.start.room.notice.api.AntiContentApi
import com.baidu.live.start.room.notice.api.GetLiveNoticeApi
import com.baidu.live.start.room.notice.api.GetNoticeListApi
import com.baidu.live.start.room.notice.api.SetLiveNoticeApi
import com.baidu.live.start.room.notice.data.LiveNoticeData
import com.baidu.live.start.room.notice.data.NoticeListData
import com.baidu.live.start.room.notice.data.NoticeListData.NoticeItem
import com.baidu.live.start.room.notice.widget.NoticeListPopups
import com.baidu.live.start.room.notice.widget.NoticePendantView
import com.baidu.live.start.room.notice.widget.NoticeVisibilityListener

class NoticePendantPresenter : AbstractComponent<RoomAssemble>(), NoticeListPopups.NoticeEventProvider, NoticeListPopups.NoticeDataProvider {
    /**
     * Set only while the popup is open, because its dismiss listener clears it. The list, check
     * and set requests return it from execute(), so after a dismissal they return null.
     */
    private var pendantWidget: NoticeListPopups? = null
    /**
     * The Ui item last added to the host, kept so that a later show or remove can target it.
     */
    private var pendantItem: Ui? = null
    /**
     * Set on bind and cleared on unbind, so the active-pendant listener only updates a view that
     * is currently bound.
     */
    private var pendantView: View? = null
    // Marks the pendant as active once the active-pendant command reports true.
    private val pendantListener = object : CustomMessageListener(CommandIds.CMD_LIVE_ACTIVE_PENDANT) {
        override fun onMessage(msg: CustomResponsedMessage<*>?) {
            if (msg != null) {
                val data = msg.data
                if (data != null) {
                    // Only a Boolean true has an effect. False or any other payload leaves
                    // activeShow as it is, and nothing here sets it back to false.
                    if (data is Boolean && data == true) {
                        activeShow = true
                        // A view bound later picks up activeShow in onBind instead.
                        if (pendantView != null) {
                            (pendantView as NoticePendantView).setActiveShow(activeShow)
                        }
                    }
                }
            }
        }

    }
    /**
     * Passed to each newly bound pendant view so that it shows the active state.
     */
    private var activeShow = false

    init {
        subscribeTo(NoticeEvents.NoticeEvent.NoticeEmptyEvent::class) {
            // A new popup is built on every empty event, and it replaces the reference to any
            // earlier one.
            pendantWidget = NoticeListPopups(getValue(ContextAssemble.getContextKey()), this@NoticePendantPresenter, this@NoticePendantPresenter).apply {
                setOnDismissListener {
                    // Clearing the reference makes later requests return null from execute().
                    pendantWidget = null
                }
            }
            pendantWidget!!.show()
        }
        subscribeTo(Component.AttachEvent::class) {
            post2(object : GetLiveNoticeApi() {
                // The room id is read when the request object is created; a missing or
                // non-RoomInfo value throws on the cast.
                override val roomId: String = (getValue(RoomAssemble.roomInfoKey) as RoomInfo).roomId
                override fun execute(): Any? = null
                override fun onSuccess(data: LiveNoticeData) {
                    // The server's liveNotice switch decides between showing the notice and
                    // clearing the pendant.
                    if (data.switch.liveNotice.enabled) {
                        showNoticeItem(data.liveNotice)
                    } else {
                        removePendantItem()
                    }
                }

                // A failed fetch is ignored, and any current pendant stays in place.
                override fun onFailure(e: ApiException) {
                }
            })
            // Registered on attach and unregistered on detach, so the listener only receives
            // commands between the two.
            MessageManager.getInstance().registerListener(pendantListener)
        }
        subscribeTo(Component.DetachEvent::class) {
            MessageManager.getInstance().unRegisterListener(pendantListener)
        }
    }

    /**
     * Forwards events raised by the popup onto this component's bus unchanged.
     */
    override fun loadData(event: Component.Event<in ContextAssemble<*>>) {
        post2(event)
    }

    /**
     * Passes the list items or the error straight to the popup's callback.
     */
    override fun loadNotices(callback: Callback2<List<NoticeItem>>) {
        post2(object : GetNoticeListApi() {
            override val roomId: String = (getValue(RoomAssemble.roomInfoKey) as RoomInfo).roomId
            override fun execute(): Any? = pendantWidget
            override fun onSuccess(data: NoticeListData) {
                callback.onSuccess(data.items)
            }

            override fun onFailure(e: ApiException) {
                callback.onError(e)
            }
        })
    }

    override fun updateNotice(
        notice: NoticeItem,
        callback: Callback2<Unit>
    ) {
        // Saving has two steps: the title and content must pass the content check, and only then
        // is the notice written with opType 1.
        post2(object : AntiContentApi() {
            override val title: String = notice.noticeTitle
            // The content lines are joined for the check; for example, ["a","b"] becomes "a,b".
            override val content: String = notice.noticeContent.joinToString(separator = ",")
            override fun execute(): Any? = pendantWidget

            override fun onSuccess(data: Unit) {
                post2(object : SetLiveNoticeApi() {
                    override val roomId: String = (getValue(RoomAssemble.roomInfoKey) as RoomInfo).roomId
                    override val opType: Int = 1
                    override val noticeId: Int = notice.noticeId
                    override val noticeTitle: String = notice.noticeTitle
                    override val noticeContent: List<String> = notice.noticeContent
                    override fun execute(): Any? = pendantWidget
                    override fun onSuccess(data: Unit) {
                        post2(Payload("公告保存成功"))
                        // The saved notice replaces the pendant before the popup is told the save
                        // succeeded.
                        showNoticeItem(notice)
                        callback.onSuccess(data)
                    }

                    override fun onFailure(e: ApiException) {
                        post2(Payload(e.message))
                        callback.onError(e)
                    }
                })
            }

            // If the check fails, the message is shown as a toast and the set request is never
            // sent.
            override fun onFailure(e: ApiException) {
                post2(Payload(e.message))
                callback.onError(e)
            }
        })
    }

    override fun deleteNotice(
        notice: NoticeItem,
        callback: Callback2<Unit>
    ) {
        // Nothing is sent until the user confirms; the delete request runs from the positive
        // button.
        post2(
            DialogConfig()
                .setTitle(getString(StringResources.ResourceIds.StringRes.live_start_notice_delete_confirm_title))
                .setNegativeButton(getString(StringResources.ResourceIds.StringRes.live_start_notice_delete_confirm_negative))
                .setPositiveButton(getString(StringResources.ResourceIds.StringRes.live_start_notice_delete_confirm_positive)) {
                    post2(object : SetLiveNoticeApi() {
                        override val roomId: String = (getValue(RoomAssemble.roomInfoKey) as RoomInfo).roomId
                        // This delete path sends opType 2, where updateNotice sends 1, along with
                        // the same notice fields.
                        override val opType: Int = 2
                        override val noticeId: Int = notice.noticeId
                        override val noticeTitle: String = notice.noticeTitle
                        override val noticeContent: List<String> = notice.noticeContent
                        override fun execute(): Any? = pendantWidget
                        override fun onSuccess(data: Unit) {
                            post2(Payload("公告已停止使用"))
                            callback.onSuccess(data)
                            // The pendant is removed whether or not the deleted notice is the one
                            // it shows.
                            removePendantItem()
                        }

                        override fun onFailure(e: ApiException) {
                            post2(Payload(e.message))
                            callback.onError(e)
                        }
                    })
                }
        )
    }

    // Replaces any shown pendant with one displaying the given notice.
    private fun showNoticeItem(notice: NoticeItem) {
        // The previous item is removed first, so the host holds at most one pendant from this
        // presenter.
        pendantItem?.let {
            post2(
                UiAction.Remove(it)
            )
        }
        pendantItem = object : Ui {
            override val layout: Int = StringResources.ResourceIds.LayoutIds.live_start_notice_pendant_layout

            // Binding records the view for the active-pendant listener and shows the notice with
            // the current activeShow.
            override fun onBind(view: View) {
                pendantView = view
                (view as NoticePendantView).apply {
                    showNotice(notice, activeShow)
                    setCallback(object : NoticeVisibilityListener {
                        override fun onVisibilityChanged(visible: Boolean) {
                            // Changes in the pendant's visibility are forwarded to the host UI as
                            // a fold action.
                            post2(UiAction.Fold(visible))
                        }
                    })
                }
            }

            override fun onUnbind() {
                pendantView = null
            }

        }
        post2(
            UiAction.Add(pendantItem!!)
        )
    }

    /**
     * Does nothing if no item has been shown yet; the reference is kept after the Remove is
     * posted.
     */
    private fun removePendantItem() {
        pendantItem?.let {
            post2(
                UiAction.Remove(it)
            )
        }
    }
}

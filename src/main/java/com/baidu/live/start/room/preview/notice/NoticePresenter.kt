/*
 * Runs the preview-notice feature. It adds or removes a notice shortcut according to the
 * SwitchRules value, opens a NoticeListPopups when that shortcut is tapped, and serves the popup's
 * requests to load, save and delete notices. All outward work goes through post2 events, including
 * API requests, toasts and confirmation dialogs. The saved notice lives under PreviewNotice.key:
 * saving writes it, deleting clears it, and loading overlays it onto the fetched list. The dialog
 * field tracks the open popup and is handed to each API request through execute().
 */
package com.baidu.live.start.room.preview.notice

import android.view.View
import com.baidu.live.sdk.res.R
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Callback2
import com.baidu.live.start.arch.Component
import com.baidu.live.start.arch.Component.AttachEvent
import com.baidu.live.start.arch.Component.Event
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.api.ApiService.ApiException
import com.baidu.live.start.common.dialog.Dialogs
import com.baidu.live.start.common.getString
import com.baidu.live.start.common.toast.ToastMessage
import com.baidu.live.start.room.notice.api.AntiContentApi
import com.baidu.live.start.room.notice.api.GetNoticeListApi
import com.baidu.live.start.room.notice.data.NoticeListData
import com.baidu.live.start.room.notice.data.NoticeListData.NoticeItem
import com.baidu.live.start.room.notice.widget.NoticeListPopups
import com.baidu.live.start.room.notice.widget.NoticeListPopups.NoticeDataProvider
import com.baidu.live.start.room.notice.widget.NoticeListPopups.NoticeEventProvider
import com.baidu.live.start.room.preview.PreviewAssemble
import com.baidu.live.start.room.preview.decoration.ShortcutContract.ShortcutAction.AddEvent
import com.baidu.live.start.room.preview.decoration.ShortcutContract.ShortcutAction.DismissEvent
import com.baidu.live.start.room.preview.decoration.ShortcutContract.ShortcutAction.RemoveEvent
import com.baidu.live.start.room.preview.decoration.ShortcutContract.Shortcut
import com.baidu.live.start.room.preview.notice.PreviewNotice.NoticeData
import com.baidu.live.start.room.preview.notice.PreviewNotice.PreviewNoticeEvent
import com.baidu.live.start.room.switches.SwitchRules
import com.baidu.live.start.room.switches.SwitchRules.SwitchEvent.DefaultSwitchRule

class NoticePresenter : AbstractComponent<PreviewAssemble>(), NoticeEventProvider, NoticeDataProvider {

    /**
     * Non-null only while a shortcut has been posted and not yet removed.
     */
    private var shortcut: Shortcut? = null
    /**
     * Set when the popup opens and cleared by its dismiss listener, so it is null whenever no
     * popup is showing.
     */
    private var dialog: NoticeListPopups? = null

    init {
        subscribeTo(AttachEvent::class) {
            // Attach can only add a shortcut; removal comes only from the switch rule event below.
            if (getValue(SwitchRules.key)) {
                addShortcut()
            }
        }
        subscribeTo(DefaultSwitchRule::class) {
            if (getValue(SwitchRules.key)) {
                addShortcut()
            } else {
                removeShortcut()
            }
        }
        subscribeTo(PreviewNoticeEvent.Default::class) {
            // Builds a new popup for each event, with this presenter serving as both its event
            // provider and its data provider.
            NoticeListPopups(getValue(ContextAssemble.getContextKey()), this@NoticePresenter, this@NoticePresenter).apply {
                dialog = this
                setOnDismissListener { dialog = null }
            }.show()
        }
    }

    private fun addShortcut() {
        // Only one shortcut object exists at a time. Repeated calls post no further AddEvent.
        if (shortcut == null) {
            shortcut = object : Shortcut {
                override val labelRes: Int = R.layout.live_start_shortcut_notice

                override fun bindView(view: View) {
                    view.setOnClickListener {
                        // The dismiss event is posted before the Default event, which the
                        // subscriber in init handles by opening the popup.
                        post2(DismissEvent())
                        post2(PreviewNoticeEvent.Default())
                    }
                }

                override fun onHidden() {
                }
            }.also {
                post2(AddEvent(it))
            }
        }
    }

    private fun removeShortcut() {
        shortcut?.let {
            post2(RemoveEvent(it))
        }
        // Cleared unconditionally, so a later addShortcut builds and posts a fresh object.
        shortcut = null
    }

    override fun loadNotices(callback: Callback2<List<NoticeItem>>) {
        post2(object : GetNoticeListApi() {
            override val roomId: String = ""

            override fun execute(): Any? {
                // Returns the open popup, or null if none is showing.
                return dialog
            }

            override fun onSuccess(data: NoticeListData) {
                // For example, with a saved notice whose previewType is 3, the entry with noticeId
                // 3 takes the saved title and lines and gets status 1, while every other entry
                // passes through. Entries are changed in place.
                getValue(PreviewNotice.key)?.let { notice ->
                    // Show the locally saved notice in place of the matching list entry.
                    callback.onSuccess(data.items.map { item ->
                        if (item.noticeId == notice.previewType) {
                            item.noticeTitle = notice.title
                            item.noticeContent = notice.noticeLines
                            item.noticeStatus = 1
                        }
                        item
                    })
                } ?: callback.onSuccess(data.items)
            }

            override fun onFailure(e: ApiException) {
                callback.onError(e)
            }

        })
    }

    override fun updateNotice(notice: NoticeItem, callback: Callback2<Unit>) {
        post2(object : AntiContentApi() {
            override val title: String = notice.noticeTitle
            // The lines are joined into one string, so ["a", "b"] becomes "a,b".
            override val content: String = notice.noticeContent.joinToString(",")

            override fun execute(): Any? {
                return dialog
            }

            override fun onSuccess(data: Unit) {
                post2(ToastMessage.Payload("公告保存成功"))
                callback.onSuccess(data)
                // The notice is stored only after a successful request. The stored value is what
                // loadNotices later overlays onto the matching list entry.
                putValue(
                    PreviewNotice.key as Component.ValueFallback<in PreviewAssemble, NoticeData?>,
                    NoticeInfo(notice.noticeId, notice.noticeTitle, notice.noticeContent)
                )
            }

            override fun onFailure(e: ApiException) {
                post2(ToastMessage.Payload(e.message))
                callback.onError(e)
            }

        })
    }

    override fun deleteNotice(notice: NoticeItem, callback: Callback2<Unit>) {
        post2(
            Dialogs.DialogConfig()
                .setTitle(getString(R.string.live_start_notice_delete_confirm_title))
                .setNegativeButton(getString(R.string.live_start_notice_delete_confirm_negative))
                .setPositiveButton(getString(R.string.live_start_notice_delete_confirm_positive)) {
                    // Runs only when the positive button is pressed, and posts no API request.
                    // Clearing the saved notice means later loads show the server entries
                    // unchanged.
                    post2(ToastMessage.Payload("公告已停止使用"))
                    callback.onSuccess(Unit)
                    putValue(PreviewNotice.key as Component.ValueFallback<in PreviewAssemble, NoticeData?>, null)
                }
        )
    }

    override fun loadData(event: Event<in ContextAssemble<*>>) {
        // Forwards the popup's events unchanged into this component's event stream.
        post2(event)
    }

    /**
     * Adapts a notice's id, title and lines to NoticeData. previewType returns the notice id,
     * which loadNotices compares with each item's noticeId.
     */
    private class NoticeInfo(private val noticeId: Int, override val title: String, private val content: List<String>) : NoticeData {

        override val previewType: Int
            get() = noticeId

        override val noticeLines: List<String>
            get() = content

    }

}

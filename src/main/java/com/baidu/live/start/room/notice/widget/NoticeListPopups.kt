/*
 * Shows a dialog with notice templates for a live room in a horizontal list, and lets the host
 * pick, edit or delete the notice in use. On create it asks NoticeDataProvider for the items and
 * maps noticeId 1, 2 or 3 to one of three holder types. It records the item whose status is 1 in
 * selectedNotice, which every holder reads and writes. Clicking another item opens a
 * NoticeEditPopups form, and a successful save moves the selection to the updated copy and
 * refreshes the in-use markers. Clicking the selected item offers delete or edit instead. A failed
 * load shows an empty state with a retry action, while failed updates and deletes leave the list
 * as it was.
 */
package com.baidu.live.start.room.notice.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.sdk.resources.R
import com.baidu.live.start.arch.Callback2
import com.baidu.live.start.arch.Component
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.dialog.Dialogs
import com.baidu.live.start.room.notice.data.NoticeListData.NoticeItem
import com.baidu.live.start.room.notice.widget.NoticeEditPopups.NoticeEditItem
import com.baidu.live.start.room.notice.widget.NoticeEditPopups.NoticeEditItem.NoticeMultiLineItem
import com.baidu.live.start.room.notice.widget.NoticeEditPopups.NoticeEditItem.NoticeSingleLineItem
import com.baidu.live.start.util.dp
import com.baidu.live.start.widget.AnimatedDialog
import com.baidu.live.start.widget.DialogViewFinder
import com.baidu.live.start.widget.recycler.EmptyHolder
import com.baidu.live.start.widget.recycler.MultiTypeAdapter

/**
 * 直播间公告(公告列表)
 */
internal class NoticeListPopups(
    context: Context,
    val dataProvider: NoticeDataProvider,
    val eventProvider: NoticeEventProvider,
) : AnimatedDialog(context, R.layout.live_start_notice_list) {

    /**
     * Runs before the view fields below are initialised, and touches only the window, which may be
     * null.
     */
    init {
        // 允许窗口布局占满整个屏幕
        window?.apply {
            // The attributes object is assigned back, not only changed in place, so the window
            // applies the added flag.
            attributes = attributes.apply {
                flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            }
        }
    }

    // =============================================== VIEWS =================================================

    private val recyclerHolder = object : DialogViewFinder(this) {
        // Looked up through the dialog's view finder, so it can only be used once the layout
        // exists, which is true from onCreate on.
        val recyclerView: RecyclerView = findView(R.id.recycler_templates)
    }

    // =============================================== DATA ==================================================

    // 选中公告模板
    private var selectedNotice: NoticeItem? = null

    /**
     * Single adapter shared by the dialog and every inner holder; the holders call refreshAll and
     * changeItem on it after saves and deletes.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * Each holder class is registered as the key that addItem later uses, and this runs at
     * construction, before onCreate can call loadNotices.
     */
    init {
        adapter.registerFactory(NoticeEditHolder::class, ::NoticeEditHolder)
        adapter.registerFactory(NoticeTemplate2Holder::class, ::NoticeTemplate2Holder)
        adapter.registerFactory(NoticeTemplate3Holder::class, ::NoticeTemplate3Holder)
        adapter.registerFactory(EmptyHolder::class, ::EmptyHolder)
    }

    // =============================================== LIFECYCLE ==============================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 横向展示公告模板列表并加载数据
        recyclerHolder.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The label is needed because inside apply a bare adapter would resolve to the
            // RecyclerView's own property.
            adapter = this@NoticeListPopups.adapter
        }

        // Data is requested on every onCreate, so reopening the dialog reloads the list rather
        // than reusing old items.
        loadNotices()
    }

    // =============================================== METHODS ================================================

    private fun loadNotices() {
        dataProvider.loadNotices(object : Callback2<List<NoticeItem>> {
            override fun onSuccess(data: List<NoticeItem>) {
                // Old items are dropped first, so a reload after the retry action does not
                // duplicate cards.
                adapter.clearItems()

                data.forEach {
                    // Only items with status 1 change selectedNotice, and if several have it the
                    // last one in the list wins.
                    if (it.noticeStatus == 1) {
                        selectedNotice = it // 找到已选中的公告
                    }

                    // The id picks the card layout: 1 is the single title plus paragraph editor, 2
                    // has three description lines, 3 has four; any other id is skipped and gets no
                    // card.
                    when (it.noticeId) {
                        1 -> adapter.addItem(NoticeEditHolder::class, it)
                        2 -> adapter.addItem(NoticeTemplate2Holder::class, it)
                        3 -> adapter.addItem(NoticeTemplate3Holder::class, it)
                    }
                }
            }

            // The list is replaced by one empty-state card carrying the exception message, and its
            // action calls loadNotices again, which takes the same success or error path.
            override fun onError(e: Exception) {
                adapter.clearItems()
                adapter.addItem(
                    EmptyHolder::class,
                    EmptyHolder.EmptyData(R.drawable.live_start_recycler_empty_holder_network_icon, e.message)
                        .setScrollY(context.dp(16))
                        .withAction("刷新") {
                            loadNotices()
                        }
                )
            }
        })
    }

    // =============================================== INNER CLASSES ==========================================

    private open inner class NoticeItemHolder(group: ViewGroup, @LayoutRes layout: Int) :
        MultiTypeAdapter.ItemHolder<NoticeItem>(group, layout) {

        /**
         * Marker shown only on the card whose noticeId matches selectedNotice; bind updates it.
         */
        private val tvUsing = findView<View>(R.id.tv_using)

        init {
            // Each card takes a third of the screen so three fit side by side; for example a
            // 1080-pixel-wide portrait screen gives 360-pixel cards. In landscape the base is
            // index 1 of BdUtilHelper.getScreenDimensions instead of the display width.
            if (isWindowPortrait) {
                itemView.layoutParams.width = itemView.resources.displayMetrics.widthPixels / 3
            } else {
                itemView.layoutParams.width = BdUtilHelper.getScreenDimensions(context)[1] / 3
            }

            itemView.setOnClickListener {
                // Repeat taps that UtilHelper.isFastDoubleClick500 reports are dropped, so one
                // gesture cannot open two popups.
                if (UtilHelper.isFastDoubleClick500()) {
                    return@setOnClickListener
                }

                // data is the item last bound to this holder; before any bind it is null and the
                // tap does nothing.
                data?.let {
                    // Tapping an item that is not in use goes straight to its editor, while
                    // tapping the one in use opens the delete or edit choice.
                    if (selectedNotice != it) {
                        onNoticeClick(it)
                    } else {
                        NoticeOperatePopups(context)
                            .setDeleteListener {
                                dataProvider.deleteNotice(it, object : Callback2<Unit> {
                                    override fun onSuccess(data: Unit) {
                                        // Clearing the selection before the refresh makes every
                                        // card's noticeId comparison fail, so all in-use markers
                                        // are hidden.
                                        selectedNotice = null
                                        adapter.refreshAll(1) // 需要将之前选中的模板置成未选中
                                    }

                                    override fun onError(e: Exception) {
                                    }
                                })
                            }
                            .setEditListener {
                                // Edit from the operate popup reuses the same editor as tapping an
                                // unselected card.
                                onNoticeClick(it)
                            }
                            .show()
                    }
                }
            }
        }

        /**
         * Subclasses must call this so the in-use marker stays correct whenever they bind.
         */
        @CallSuper
        override fun bind(position: Int, data: NoticeItem, payloads: Any?) {
            // 刷新"使用中"标记
            if (matchesFlags(payloads, 1)) {
                // Compares ids, not whole items, so the marker follows a saved copy whose text
                // differs from the bound data.
                if (selectedNotice?.noticeId == data.noticeId) {
                    tvUsing.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the marker's space, so the card layout does
                    // not shift when the selection moves.
                    tvUsing.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * No-op by default; each template holder overrides it to build its own editor.
         */
        open fun onNoticeClick(notice: NoticeItem) {

        }
    }

    // ----------------------------------------------- EDIT -------------------------------------------------

    private inner class NoticeEditHolder(group: ViewGroup) : NoticeItemHolder(group, R.layout.live_start_notice_list_item_template_1) {

        private val templateView = findView<NoticeTemplate1View>(R.id.notice_template) {
            // The template preview is fixed to four content lines whatever text is bound.
            it.tv_content.setLines(4)
        }

        private lateinit var title: NoticeSingleLineItem
        private lateinit var content: NoticeMultiLineItem

        override fun bind(position: Int, data: NoticeItem, payloads: Any?) {
            super.bind(position, data, payloads)

            templateView.setTemplateData(data)

            title =
                NoticeSingleLineItem(
                    "公告标题",
                    "${data.titleWordNumberMax}个字以内",
                    data.titleWordNumberMax
                )
            title.value = data.noticeTitle

            content =
                NoticeMultiLineItem("公告内容", "请输入公告描述内容~", data.contentWordNumberMax)
            // An empty content list gives an empty string instead of failing.
            content.value = data.noticeContent.getOrNull(0) ?: ""
        }

        override fun onNoticeClick(notice: NoticeItem) {
            // The order matters: save reads the title from index 0 and the paragraph from index 1.
            val elements: MutableList<NoticeEditItem> = mutableListOf()
            elements.add(
                NoticeSingleLineItem(
                    "公告标题",
                    "${notice.titleWordNumberMax}个字以内",
                    notice.titleWordNumberMin,
                    notice.titleWordNumberMax,
                    notice.noticeTitle
                )
            )
            elements.add(
                NoticeMultiLineItem(
                    "公告内容",
                    "请输入公告描述内容~",
                    notice.contentWordNumberMin,
                    notice.contentWordNumberMax,
                    notice.noticeContent.getOrNull(0)
                )
            )

            // Shared by the submit button and the confirm dialog's positive button, so both paths
            // save the same way.
            fun save(editPopups: AnimatedDialog) {
                // The bound notice is copied and left untouched, so a failed update changes
                // neither the card nor the selection.
                val newNotice = notice.copy().apply {
                    this.noticeTitle = elements[0].value
                    this.noticeContent = listOf(elements[1].value)
                }

                dataProvider.updateNotice(newNotice, object : Callback2<Unit> {
                    override fun onSuccess(data: Unit) {
                        editPopups.dismiss()
                        // The selection has to change before refreshAll, because bind compares
                        // each card's id against selectedNotice.
                        selectedNotice = newNotice
                        adapter.refreshAll(1)
                        // adapterPosition is read when the callback fires, and the same holder
                        // class is kept so the card is rebound with the saved text.
                        adapter.changeItem(adapterPosition, NoticeEditHolder::class, newNotice)
                    }

                    override fun onError(e: Exception) {
                    }
                })
            }

            NoticeEditPopups(context)
                .addItems(elements)
                .setSubmitListener {
                    save(it)
                }
                .setResultListener { editPopups, isSaved ->
                    if (isSaved) {
                        // When the result listener reports true, a confirmation built from the
                        // cancel-edit strings is raised through eventProvider instead of closing
                        // at once. The negative button only dismisses the editor, and the positive
                        // one runs save.
                        eventProvider.loadData(
                            Dialogs.DialogConfig()
                                .setTitle(getString(R.string.live_start_notice_cancel_edit_title))
                                .setNegativeButton(getString(R.string.live_start_notice_cancel_edit_negative)) {
                                    editPopups.dismiss()
                                }
                                .setPositiveButton(getString(R.string.live_start_notice_cancel_edit_positive)) {
                                    save(editPopups)
                                }
                        )
                    } else {
                        // With the flag false the editor closes without any confirmation.
                        editPopups.dismiss()
                    }
                }
                .show()
        }
    }

    // ----------------------------------------------- TEMPLATE2 -------------------------------------------------

    private inner class NoticeTemplate2Holder(group: ViewGroup) : NoticeItemHolder(group, R.layout.live_start_notice_list_item_template_2) {

        private val templateView = findView<NoticeTemplate2View>(R.id.notice_template)

        override fun bind(position: Int, data: NoticeItem, payloads: Any?) {
            super.bind(position, data, payloads)

            templateView.setTemplateData(data)
        }

        override fun onNoticeClick(notice: NoticeItem) {
            val elements: MutableList<NoticeEditItem> = mutableListOf()
            elements.add(
                NoticeSingleLineItem(
                    "公告标题",
                    "${notice.titleWordNumberMax}个字以内",
                    notice.titleWordNumberMin,
                    notice.titleWordNumberMax,
                    notice.noticeTitle
                )
            )
            // 0..2 is inclusive, so three description fields follow the title at indices 1 to 3.
            // If noticeContent holds two lines, the third field starts with null.
            for (index in 0..2) {
                elements.add(
                    NoticeSingleLineItem(
                        "描述" + (index + 1),
                        "${notice.contentWordNumberMax}个字以内",
                        notice.contentWordNumberMin,
                        notice.contentWordNumberMax,
                        notice.noticeContent.getOrNull(index)
                    )
                )
            }

            fun save(editPopups: AnimatedDialog) {
                val newNotice = notice.copy().apply {
                    this.noticeTitle = elements[0].value
                    // Always writes exactly three lines, matching the three fields built above,
                    // whatever length the old list had.
                    this.noticeContent = listOf(
                        elements[1].value,
                        elements[2].value,
                        elements[3].value
                    )
                }

                dataProvider.updateNotice(newNotice, object : Callback2<Unit> {
                    override fun onSuccess(data: Unit) {
                        editPopups.dismiss()
                        selectedNotice = newNotice
                        adapter.refreshAll(1)
                        // Keeps the template-2 holder type so the updated card keeps its layout.
                        adapter.changeItem(adapterPosition, NoticeTemplate2Holder::class, newNotice)
                    }

                    override fun onError(e: Exception) {
                    }
                })
            }

            NoticeEditPopups(context)
                .addItems(elements)
                .setSubmitListener {
                    save(it)
                }
                .setResultListener { editPopups, isSaved ->
                    if (isSaved) {
                        // Same confirm-before-close flow as the edit template: negative discards,
                        // positive saves.
                        eventProvider.loadData(
                            Dialogs.DialogConfig()
                                .setTitle(getString(R.string.live_start_notice_cancel_edit_title))
                                .setNegativeButton(getString(R.string.live_start_notice_cancel_edit_negative)) {
                                    editPopups.dismiss()
                                }
                                .setPositiveButton(getString(R.string.live_start_notice_cancel_edit_positive)) {
                                    save(editPopups)
                                }
                        )
                    } else {
                        editPopups.dismiss()
                    }
                }
                .show()
        }
    }

    // ----------------------------------------------- TEMPLATE3 -------------------------------------------------

    private inner class NoticeTemplate3Holder(group: ViewGroup) : NoticeItemHolder(group, R.layout.live_start_notice_list_item_template_3) {

        private val templateView = findView<NoticeTemplate3View>(R.id.notice_template)

        override fun bind(position: Int, data: NoticeItem, payloads: Any?) {
            super.bind(position, data, payloads)

            templateView.setTemplateData(data)
        }

        override fun onNoticeClick(notice: NoticeItem) {
            val elements: MutableList<NoticeEditItem> = mutableListOf()
            elements.add(
                NoticeSingleLineItem(
                    "公告标题",
                    "${notice.titleWordNumberMax}个字以内",
                    notice.titleWordNumberMin,
                    notice.titleWordNumberMax,
                    notice.noticeTitle
                )
            )
            // 0..3 is inclusive, giving four description fields at indices 1 to 4 after the title.
            for (index in 0..3) {
                elements.add(
                    NoticeSingleLineItem(
                        "描述" + (index + 1),
                        "${notice.contentWordNumberMax}个字以内",
                        notice.contentWordNumberMin,
                        notice.contentWordNumberMax,
                        notice.noticeContent.getOrNull(index)
                    )
                )
            }

            fun save(editPopups: AnimatedDialog) {
                val newNotice = notice.copy().apply {
                    this.noticeTitle = elements[0].value
                    // Always writes four lines, one per description field, so the indices here
                    // must match the loop above.
                    this.noticeContent = listOf(
                        elements[1].value,
                        elements[2].value,
                        elements[3].value,
                        elements[4].value
                    )
                }

                dataProvider.updateNotice(newNotice, object : Callback2<Unit> {
                    override fun onSuccess(data: Unit) {
                        editPopups.dismiss()
                        selectedNotice = newNotice
                        adapter.refreshAll(1)
                        // Keeps the template-3 holder type for the replaced item.
                        adapter.changeItem(adapterPosition, NoticeTemplate3Holder::class, newNotice)
                    }

                    override fun onError(e: Exception) {
                    }
                })
            }

            NoticeEditPopups(context)
                .addItems(elements)
                .setSubmitListener {
                    save(it)
                }
                .setResultListener { editPopups, isSaved ->
                    if (isSaved) {
                        // Same confirm flow: negative dismisses without saving, positive calls
                        // save.
                        eventProvider.loadData(
                            Dialogs.DialogConfig()
                                .setTitle(getString(R.string.live_start_notice_cancel_edit_title))
                                .setNegativeButton(getString(R.string.live_start_notice_cancel_edit_negative)) {
                                    editPopups.dismiss()
                                }
                                .setPositiveButton(getString(R.string.live_start_notice_cancel_edit_positive)) {
                                    save(editPopups)
                                }
                        )
                    } else {
                        editPopups.dismiss()
                    }
                }
                .show()
        }
    }

    // =============================================== INTERFACE ===============================================

    interface NoticeDataProvider {
        /**
         * Results come only through the callback; onSuccess replaces all cards and onError shows
         * the retry card.
         */
        fun loadNotices(callback: Callback2<List<NoticeItem>>)

        /**
         * Gets an edited copy; only onSuccess updates the selection and the card.
         */
        fun updateNotice(notice: NoticeItem, callback: Callback2<Unit>)

        /**
         * Called only for the notice that is in use; success clears the selection and hides every
         * marker.
         */
        fun deleteNotice(notice: NoticeItem, callback: Callback2<Unit>)
    }

    interface NoticeEventProvider {
        /**
         * Used here only to show the confirmation dialog when an edit is being closed.
         */
        fun loadData(event: Component.Event<in ContextAssemble<*>>)
    }

    companion object

}

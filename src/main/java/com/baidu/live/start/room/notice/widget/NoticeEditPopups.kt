/*
 * Shows a dialog that lets the user edit a list of notice text fields, single- or multi-line, each
 * as a row in a RecyclerView. Callers fill it with addItems before it is first shown, because
 * onCreate copies the items into the adapter only once. Each row's view holder writes edits
 * straight back into its item's text and caps the length by a weighted count in which characters
 * from U+0100 up count as two. Save checks every field and then either calls the submit listener
 * or dismisses. Cancel, including back, tells the result listener whether any non-empty field
 * changed, or dismisses.
 */
package com.baidu.live.start.room.notice.widget

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.res.StringResources
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.master.utils.StringLengthUtils
import com.baidu.live.start.util.setTextRes
import com.baidu.live.start.widget.AnimatedDialog
import com.baidu.live.start.widget.DialogViewFinder
import com.baidu.live.start.widget.recycler.MultiTypeAdapter

/**
 * 公告项编辑 popups
 */
class NoticeEditPopups(context: Context) : AnimatedDialog(context, StringResources.ResourceIds.LayoutIds.live_start_notice_edit) {

    private val views = object: DialogViewFinder(this) {
        val cancelButton: TextView = findViewById(StringResources.ResourceIds.ViewIds.tv_cancel)
        val saveButton: TextView = findViewById(StringResources.ResourceIds.ViewIds.tv_save)
        val recyclerView: RecyclerView = findViewById(StringResources.ResourceIds.ViewIds.recycler_items)
    }

    private val adapter = MultiTypeAdapter()
    /**
     * The same item objects sit in the adapter, so edits made by the view holders show up here
     * without copying.
     */
    private val items = mutableListOf<NoticeEditItem>()

    /**
     * When set, this listener replaces the default dismiss, so it must close the dialog itself.
     */
    private var submitListener: ((NoticeEditPopups) -> Unit)? = null
    private var resultListener: ((NoticeEditPopups, Boolean) -> Unit)? = null

    init {
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens instead of being
        // covered by it.
        window?.attributes = window?.attributes?.apply {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
        }
        // The holders are inner classes, so these constructor references are bound to this dialog
        // and can use its context and window.
        adapter.registerFactory(MultiLineViewHolder::class, this::MultiLineViewHolder)
        adapter.registerFactory(SingleLineViewHolder::class, this::SingleLineViewHolder)
    }

    interface NoticeEditItem{
        /** What the field holds. */
        var value: String
        fun isChanged(): Boolean
        fun isEmpty(): Boolean

        /**
         * minLength and maxLength are in whole Chinese characters, and the checks compare them
         * doubled against getCharCount.
         */
        abstract class NoticeEditFieldItem(
            val label: String,
            val hint: String,
            val minLength: Int?,
            val maxLength: Int?,
            text : String?,
        ): NoticeEditItem {
            /**
             * Keeps the constructor argument as given, which may be null. With null, text starts
             * as "" and isChanged is already true before any edit.
             */
            private val initialText = text
            var text = text ?: ""
            override var value: String
                get() = text
                set(value) {
                    text = value
                }

            override fun isChanged() = text != initialText
            override fun isEmpty() = text.isEmpty()
        }

        /**
         * @param label 字段标题
         * @param hint 字段输入框hint
         * @param minLength 最小长度，单位1个中文字符（仅用于确认按钮点击时提示）
         * @param maxLength 最大长度，单位1个中文字符
         * @param text 默认值
         */
        class NoticeSingleLineItem(
            label: String,
            hint: String,
            minLength: Int? = null,
            maxLength: Int? = null,
            text: String? = null,
        ): NoticeEditFieldItem(label, hint, minLength, maxLength, text)

        /**
         * @param label 字段标题
         * @param hint 字段输入框hint
         * @param minLength 最小长度，单位1个中文字符（仅用于确认按钮点击时提示）
         * @param maxLength 最大长度，单位1个中文字符
         * @param text 默认值
         */
        class NoticeMultiLineItem(
            label: String,
            hint: String,
            minLength: Int? = null,
            maxLength: Int? = null,
            text: String? = null,
        ): NoticeEditFieldItem(label, hint, minLength, maxLength, text)
    }

    /**
     * Routes back and outside cancels through the same path as the cancel button.
     */
    override fun cancel() {
        closeWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views.cancelButton.setOnClickListener {
            closeWithResult()
        }
        views.saveButton.setOnClickListener {
            // Drops the click when UtilHelper reports a fast double click, so confirm does not run
            // twice.
            if (UtilHelper.isFastDoubleClick500()) return@setOnClickListener
            confirm()
        }
        views.recyclerView.layoutManager = LinearLayoutManager(views.recyclerView.context)
        views.recyclerView.adapter = adapter
        // There is no else branch, so an item that is neither subclass gets no row.
        items.forEach {
            when(it){
                is NoticeEditItem.NoticeMultiLineItem -> adapter.addItem(MultiLineViewHolder::class, it)
                is NoticeEditItem.NoticeSingleLineItem -> adapter.addItem(SingleLineViewHolder::class, it)
            }
        }
    }

    private fun closeWithResult() {
        // An item is counted only if it is non-empty and differs from its start. Example: an item
        // built with null text and left blank is changed ("" vs null) but empty, so it does not
        // count.
        val hasChanged = items.any { !it.isEmpty() && it.isChanged() }
        val listener = resultListener
        if (listener == null) {
            dismiss()
        } else {
            listener.invoke(this, hasChanged)
        }
    }

    private fun confirm() {
        // Items are checked in list order. The first failure shows one toast and stops, and later
        // items are not checked.
        items.forEach {
            if (it is NoticeEditItem.NoticeEditFieldItem && it.text.isEmpty()) {
                BdUtilHelper.showToast(context, "请填写${it.label}")
                return
            }
            // Example: with minLength 5 the weighted count must reach 10. Five Chinese characters
            // give 10 and pass, while nine Latin letters give 9 and fail.
            if (it is NoticeEditItem.NoticeEditFieldItem && it.minLength != null
                && getCharCount(it.text) < it.minLength * 2) {
                BdUtilHelper.showToast(context, "${it.label}" + "最少" + it.minLength + "个字")
                return
            }
        }
        submitListener.let {
            if (it == null) {
                dismiss()
            } else {
                it.invoke(this)
            }
        }
    }

    /**
     * Appends to any earlier items and returns this for chaining.
     */
    fun addItems(items: List<NoticeEditItem>): NoticeEditPopups {
        this.items.addAll(items)
        return this
    }

    fun setSubmitListener(listener: (NoticeEditPopups) -> Unit): NoticeEditPopups {
        submitListener = listener
        return this
    }

    fun setResultListener(listener: (NoticeEditPopups, Boolean) -> Unit): NoticeEditPopups {
        resultListener = listener
        return this
    }

    // Characters from U+0100 upwards count as two
    private fun getCharCount(text: CharSequence): Int {
        // Works per UTF-16 unit. Example: "ab中" gives 1 + 1 + 2 = 4.
        return text.fold(0) { count, c -> count + if (c.code >= 256) 2 else 1 }
    }

    /**
     * Keeps the longest prefix whose weighted count stays within maxLength. Example: "abc中" with
     * maxLength 4 runs 1, 2, 3, then 5 > 4, so the result is "abc".
     */
    private fun truncateToLength(text: CharSequence, maxLength: Int): CharSequence {
        var length = 0
        return buildString{
            text.forEach {
                length += if (it.code >= 256) 2 else 1
                if (length > maxLength) {
                    // Leaves the buildString lambda, which ends the loop at the first character
                    // that would overflow.
                    return@buildString
                }
                append(it)
            }
        }
    }

    inner class MultiLineViewHolder(parent: ViewGroup)
        : MultiTypeAdapter.ItemHolder<NoticeEditItem.NoticeMultiLineItem>(
        parent, StringResources.ResourceIds.LayoutIds.live_start_notice_edit_item_multi_line
    ){

        private val label : TextView = findView(StringResources.ResourceIds.ViewIds.tv_label)
        private val input : EditText = findView(StringResources.ResourceIds.ViewIds.tv_input)
        private val inputCount : TextView = findView(StringResources.ResourceIds.ViewIds.tv_input_count)

        init {
            // Appends to the filters already on the view rather than replacing them.
            input.filters = (input.filters ?: arrayOf<InputFilter>()).toMutableList().apply {
                add(StringLengthUtils.createSpecialCharFilter())
            }.toTypedArray()
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // data is the item bound to this holder, and it is null before any bind.
                    val maxLength = data?.maxLength
                    if (maxLength == null) {
                        // With no maximum, no counter is shown.
                        inputCount.text = ""
                        data?.text = editable.toString()
                        return
                    }
                    val length = getCharCount(editable)
                    // setText below runs this watcher again with the truncated text, which is
                    // within the limit. That second pass updates the counter and data.text.
                    if (length > maxLength * 2) {
                        BdUtilHelper.showToast(this@NoticeEditPopups.context, "${data?.label}" + "最多" + maxLength + "个字")
                        input.setText(truncateToLength(editable, maxLength * 2))
                        // Moves the cursor to the end, since setText resets the selection.
                        input.setSelection(input.length())
                        return
                    }
                    // The count is in whole Chinese characters, rounded down. Example: "abc"
                    // weighs 3 and shows 1.
                    inputCount.setTextRes(StringResources.ResourceIds.StringRes2.live_start_notice_edit_text_count,
                        length / 2, maxLength)
                    data?.text = editable.toString()
                }
            })
            // In landscape the soft keyboard stays hidden and editing moves to
            // NoticeExternalInputPopups. Focus triggers a click, so the popup opens as soon as the
            // field is focused.
            if (isWindowLandscape) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        input.performClick()
                    }
                }
                // Text submitted from the popup comes back through setText, so it passes through
                // the same watcher and length cap as typed text.
                input.setOnClickListener {
                    data?.let { item ->
                        NoticeExternalInputPopups(this@NoticeEditPopups.context)
                            .setInputHint(item.hint)
                            .setInputText(item.text)
                            .setSubmitListener { input.setText(it) }
                            .show()
                    }
                }
            }
        }

        /**
         * Writes the item's stored text into the field, so a recycled holder shows its own item
         * rather than the previous one.
         */
        override fun bind(position: Int, data: NoticeEditItem.NoticeMultiLineItem, payload: Any?) {
            input.setText(data.text)
            label.setText(data.label)
            input.setHint(data.hint)
        }

    }

    inner class SingleLineViewHolder(parent: ViewGroup)
        : MultiTypeAdapter.ItemHolder<NoticeEditItem.NoticeSingleLineItem>(
        parent, StringResources.ResourceIds.LayoutIds.live_start_notice_edit_item_single_line
    ){
        private val label : TextView = findView(StringResources.ResourceIds.ViewIds.tv_label)
        private val input : EditText = findView(StringResources.ResourceIds.ViewIds.tv_input)

        init {
            input.filters = (input.filters ?: arrayOf<InputFilter>()).toMutableList().apply {
                add(StringLengthUtils.createSpecialCharFilter())
            }.toTypedArray()
            input.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    // Unlike the multi-line holder, nothing runs while no item is bound, and there
                    // is no counter view.
                    data?.let { data ->
                        val maxLength = data.maxLength
                        if (maxLength == null) {
                            data.text = editable.toString()
                            return
                        }
                        val length = getCharCount(editable)
                        // The same doubled comparison as the multi-line row. Truncating re-enters
                        // this watcher once with in-limit text, which is then stored.
                        if(length > maxLength * 2){
                            BdUtilHelper.showToast(this@NoticeEditPopups.context, "${data.label}" + "最多" + maxLength + "个字")
                            input.setText(truncateToLength(editable, maxLength * 2))
                            input.setSelection(input.length())
                            return
                        }
                        data.text = editable.toString()
                    }
                }

            })
            // The same landscape behaviour as the multi-line row: the keyboard is hidden and input
            // goes through NoticeExternalInputPopups.
            if (isWindowLandscape) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        input.performClick()
                    }
                }
                input.setOnClickListener {
                    data?.let { item ->
                        NoticeExternalInputPopups(this@NoticeEditPopups.context)
                            .setInputHint(item.hint)
                            .setInputText(item.text)
                            .setSubmitListener { input.setText(it) }
                            .show()
                    }
                }
            }
        }

        /**
         * Restores the field from the item on every bind, so edits survive when the row is
         * scrolled off and recycled.
         */
        override fun bind(position: Int, data: NoticeEditItem.NoticeSingleLineItem, payload: Any?) {
            input.setText(data.text)
            label.setText(data.label)
            input.setHint(data.hint)
        }

    }

    override val overridePortraitHeightMode = 3

    override val overrideDimAmount: Float? = 0.5f
}

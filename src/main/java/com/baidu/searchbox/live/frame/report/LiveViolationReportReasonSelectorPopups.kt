/*
 * Lets the user pick a violation report reason from a grid loaded through the store, optionally
 * type a custom reason, and passes the final reason to the callback on confirm. On creation the
 * popup subscribes to the store and dispatches a fetch request. subscribe routes the success or
 * failure action into the adapter, which then shows reason rows in a three-column grid or a
 * single-column error row with reload, and the popup unsubscribes. Tapping a row calls
 * updateChooseReason, which records the choice, restyles the rows through a payload and shows the
 * custom input for custom reasons. In landscape that input opens a bottom dialog instead of being
 * edited inline, and both editors cap text at fifty characters and keep confirm enabled only when
 * the choice is complete.
 */
package com.baidu.searchbox.live.frame.report

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.base.LivePopups
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.getColor
import com.baidu.searchbox.live.utils.getString
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import com.baidu.spswitch.utils.SoftInputUtil

/**
 * type is sent in the fetch request params, and callback receives either the chosen reason or a
 * copy of it carrying the typed text.
 */
class LiveViolationReportReasonSelectorPopups(
    context: Context,
    private val store: Store<LiveState>,
    private val type: Int,
    private val callback: (LiveViolationReportReason) -> Unit
) : LivePopups(context, R.layout.liveshow_violation_report_dialog),
    Subscriber<LiveState> {

    companion object {
        /**
         * Passed to refresh so bound rows only update their selected styling.
         */
        private const val PAYLOAD_ON_SELECTED_REASON_CHANGED = 1

        /**
         * Longer input is cut to exactly this many characters; for example, pasting 60 characters
         * keeps the first 50.
         */
        private const val CUSTOMIZE_REASON_CHARSET_LIMIT = 50

        private const val LIST_SPAN_COUNT = 3
    }

    /**
     * Null until a row is tapped, and confirm stays disabled while it is null; rows compare
     * against it by identity.
     */
    private var chooseReason: LiveViolationReportReason? = null

    /**
     * Built on first access, so the findViewById calls inside Views run at that time.
     */
    private val views by lazy { Views() }
    private val reasonListAdapter by lazy {
        LiveRecyclerAdapter().apply {
            registerHolderType(ReasonHolder::class) { ReasonHolder(it) }
            registerHolderType(ErrorHolder::class) { ErrorHolder(it) }
        }
    }
    private val reasonListLayoutManager by lazy {
        // spanCount is switched to 1 for the single error row and back to LIST_SPAN_COUNT for
        // reason rows.
        GridLayoutManager(context, LIST_SPAN_COUNT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list, input and confirm are wired before the fetch so that a result arriving through
        // subscribe has an adapter to fill.
        initViewForReasonList()
        initViewForCustomizeReasonInput()
        initViewForConfirm()
        fetchViolationReportTypeList()
    }

    private fun initViewForReasonList() {
        val reasonList = findViewById<RecyclerView>(R.id.live_violation_report_reason_list)
        reasonList.layoutManager = reasonListLayoutManager
        reasonList.adapter = reasonListAdapter
    }

    private fun initViewForConfirm() {
        views.confirm?.setOnClickListener {
            // Repeated quick taps are dropped so the callback does not fire twice.
            if (FastClickHelper.isFastClick()) return@setOnClickListener
            // With nothing chosen the tap does nothing.
            val reason = chooseReason ?: return@setOnClickListener
            if (reason.isCustomizeReason()) {
                val reasonInput = views.customizeReasonInput.text.toString()
                // Needed because the enabled check only tests isNotEmpty, so input of only spaces
                // enables confirm but is rejected here with a toast.
                if (reasonInput.isBlank()) {
                    ToastUtils.show(R.string.liveshow_violation_report_input_toast_blank, 0)
                    return@setOnClickListener
                }
                // Keeps the chosen reason's type and text and adds the typed input as the third
                // value; the stored chooseReason itself is left unchanged.
                this.callback.invoke(
                    LiveViolationReportReason(
                        reason.type,
                        reason.text,
                        reasonInput
                    )
                )
            } else {
                this.callback.invoke(reason)
            }
        }
    }

    private fun notifyChooseReasonChanged() {
        views.confirm?.apply {
            // Enabled when a non-custom reason is chosen, or a custom reason with any text; for
            // example, a custom reason with empty input gives false, and no choice gives false.
            isEnabled = chooseReason?.let {
                if (it.isCustomizeReason()) {
                    views.customizeReasonInput.text.isNotEmpty()
                } else {
                    true
                }
            } ?: false
        }
    }

    private fun initViewForCustomizeReasonInput() {
        // The orientation is read once during onCreate, so the chosen input mode stays as it is
        // for the life of this popup.
        if (isWindowPortrait) {
            initViewForCustomizeReasonInputWhenWindowPortrait()
        } else {
            initViewForCustomizeReasonInputWhenWindowLandscape()
        }
    }

    private fun initViewForCustomizeReasonInputWhenWindowPortrait() {
        views.customizeReasonInput.addTextChangedListener(object : TextWatcher {
            // Runs the handler once at setup so the indicator shows the current count against the
            // limit before any typing.
            init {
                afterTextChanged(views.customizeReasonInput.text)
            }

            override fun afterTextChanged(s: Editable) {
                // The setText below re-enters this watcher with 50 characters, and that inner call
                // writes the 50-of-50 indicator text and the normal color. The outer call then
                // sets the warning color, so the warning color is what remains.
                if (s.length > CUSTOMIZE_REASON_CHARSET_LIMIT) {
                    views.customizeReasonInput.setText(s.subSequence(0, CUSTOMIZE_REASON_CHARSET_LIMIT))
                    // setText puts the cursor back at the start, so it is moved to the end.
                    views.customizeReasonInput.setSelection(views.customizeReasonInput.length())
                    views.customizeReasonInputIndicator.setTextColor(getColor(R.color.liveshow_violation_report_customize_reason_input_indicator_warning))
                    ToastUtils.show(getString(R.string.liveshow_violation_report_customize_reason_input_out_of_range_toast), 0)
                } else {
                    views.customizeReasonInputIndicator.text = getString(
                        R.string.liveshow_violation_report_customize_reason_input_indicator_text,
                        s.length,
                        CUSTOMIZE_REASON_CHARSET_LIMIT
                    )
                    views.customizeReasonInputIndicator.setTextColor(getColor(R.color.liveshow_violation_report_customize_reason_input_indicator_normal))
                }
                notifyChooseReasonChanged()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewForCustomizeReasonInputWhenWindowLandscape() {
        // Not focusable, so the keyboard never opens inline. Each touch down opens the dialog, and
        // returning true consumes every touch event.
        views.customizeReasonInput.isFocusable = false
        views.customizeReasonInput.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                editCustomizeReasonWithExternalEditor()
            }
            true
        }
    }

    private fun editCustomizeReasonWithExternalEditor() {
        // The dialog starts with the current text, and its result is written back here, which also
        // re-runs the portrait watcher if one was added.
        val dialog = CustomizeReasonInputDialog(
            context,
            views.customizeReasonInput.text.toString(),
            {
                views.customizeReasonInput.setText(it)
                notifyChooseReasonChanged()
            }
        )
        dialog.show()
    }

    override fun dismiss() {
        // A failure while hiding the keyboard is swallowed so that unsubscribing and dismissing
        // still happen.
        try {
            SoftInputUtil.hideSoftInput(views.customizeReasonInput)
        } catch (e: Exception) {
        }
        // Unsubscribes in case the popup is closed while a fetch is still pending.
        store.unsubscribe(this)
        super.dismiss()
    }

    internal fun updateChooseReason(item: LiveViolationReportReason) {
        chooseReason = item
        reasonListAdapter.refresh(PAYLOAD_ON_SELECTED_REASON_CHANGED)
        if (item.isCustomizeReason()) {
            views.customizeReasonInput.visibility = View.VISIBLE
            views.customizeReasonInputIndicator.visibility = View.VISIBLE
            // Puts the cursor after any text already typed for an earlier custom choice.
            views.customizeReasonInput.setSelection(views.customizeReasonInput.length())
            if (isWindowPortrait) {
                SoftInputUtil.showSoftInput(views.customizeReasonInput)
            } else {
                // In landscape, choosing a custom reason opens the editor dialog at once.
                editCustomizeReasonWithExternalEditor()
            }
        } else {
            views.customizeReasonInput.visibility = View.GONE
            views.customizeReasonInputIndicator.visibility = View.GONE
            // Switching to a normal reason hides the input but keeps its text, so picking the
            // custom reason again shows the earlier text.
            SoftInputUtil.hideSoftInput(views.customizeReasonInput)
        }
        notifyChooseReasonChanged()
    }

    internal fun fetchViolationReportTypeList() {
        // Clears old reason rows or the error row; the reload button in ErrorHolder re-enters
        // here.
        reasonListAdapter.clear()
        // 1.注册订阅者 获取举报原因列表
        store.subscribe(this)
        // The result arrives later through subscribe.
        store.dispatch(LiveAction.RequestAction(LiveViolationReportParams.FetchViolationReportTypeList(type)))
    }
    // 2.处理举报原因列表请求结果
    override fun subscribe(state: LiveState) {
        // Actions other than the two results are ignored and the subscription stays active.
        val action = state.action
        if (action is LiveViolationReportAction.FetchViolationReportTypeListSuccess) {
            onFetchViolationReportTypeListSuccess(action)
        } else if (action is LiveViolationReportAction.FetchViolationReportTypeListFailure) {
            onFetchViolationReportTypeListFailure(action)
        }
    }

    private fun onFetchViolationReportTypeListSuccess(action: LiveViolationReportAction.FetchViolationReportTypeListSuccess) {
        // An empty list is shown with the same error row as a failed request.
        if (action.data.isEmpty()) {
            reasonListLayoutManager.spanCount = 1
            // clear returns the adapter, so the add is chained onto it; the error row has no data.
            reasonListAdapter.clear().add(ErrorHolder::class, null)
        } else {
            reasonListLayoutManager.spanCount = LIST_SPAN_COUNT
            reasonListAdapter.clear().adds(ReasonHolder::class, action.data)
        }
        // 3.拿到举报原因列表 注销订阅者
        store.unsubscribe(this)
    }

    private fun onFetchViolationReportTypeListFailure(action: LiveViolationReportAction.FetchViolationReportTypeListFailure) {
        reasonListLayoutManager.spanCount = 1
        reasonListAdapter.clear().add(ErrorHolder::class, null)
        store.unsubscribe(this)
    }

    private inner class Views {
        /**
         * Nullable, so every use goes through a safe call.
         */
        var confirm: View? = findViewById(R.id.live_violation_report_confirm)
        // 自定义举报原因输入框
        val customizeReasonInput: EditText = findViewById(R.id.live_violation_report_customize_reason_input)
        // 自定义举报原因输入字数提示
        val customizeReasonInputIndicator: TextView = findViewById(R.id.live_violation_report_customize_reason_input_indicator)
    }

    private class CustomizeReasonInputDialog(
        context: Context,
        private val text: String,
        private val callback: (String) -> Unit
    ) : Dialog(context) {

        /**
         * The lookups resolve on first use, which comes after setContentView in init.
         */
        private val confirm by lazy { findViewById<View>(R.id.live_violation_report_customize_reason_confirm) }

        private val customizeReasonInput by lazy { findViewById<EditText>(R.id.live_violation_report_customize_reason_input) }

        private val customizeReasonInputIndicator by lazy { findViewById<TextView>(R.id.live_violation_report_customize_reason_input_indicator) }

        init {
            // requestFeature must come before setContentView, so the window is set up first.
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                // Transparent background with no dimming, so only the dialog's own layout is drawn
                // over the popup.
                setBackgroundDrawable(ColorDrawable(0x00000000))
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setContentView(R.layout.liveshow_violation_report_customize_reason_input_dialog)
            initViewForCustomizeReasonInput()
            initViewForConfirm()
        }

        override fun show() {
            super.show()
            window?.apply {
                // Set after super.show so the shown window spans the full width and sits at the
                // bottom.
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.BOTTOM)
            }
            // Delayed so the keyboard request comes after the dialog window is on screen.
            SoftInputUtil.showSoftInputDelay(customizeReasonInput, 500)
        }

        override fun dismiss() {
            SoftInputUtil.hideSoftInput(customizeReasonInput)
            super.dismiss()
        }

        private fun initViewForConfirm() {
            confirm.setOnClickListener {
                // Blank text shows a toast and keeps the dialog open; otherwise the text goes back
                // to the popup and the dialog closes.
                val reasonInput = customizeReasonInput.text.toString()
                if (reasonInput.isBlank()) {
                    ToastUtils.show(R.string.liveshow_violation_report_input_toast_blank, 0)
                    return@setOnClickListener
                }
                this.callback.invoke(reasonInput)
                dismiss()
            }
        }

        private fun notifyChooseReasonChanged() {
            // The dialog has no chosen-reason state, so it only tests for non-empty text.
            confirm.isEnabled = customizeReasonInput.text.isNotEmpty()
        }

        private fun initViewForCustomizeReasonInput() {
            // The text is set before the watcher is added, so only the watcher's init call below
            // sees the prefilled text.
            customizeReasonInput.setText(this.text)
            customizeReasonInput.setSelection(customizeReasonInput.length())
            customizeReasonInput.addTextChangedListener(object : TextWatcher {
                init {
                    // Syncs the indicator and confirm state with the prefilled text.
                    afterTextChanged(customizeReasonInput.text)
                }

                override fun afterTextChanged(s: Editable) {
                    if (s.length > CUSTOMIZE_REASON_CHARSET_LIMIT) {
                        customizeReasonInput.setText(s.subSequence(0, CUSTOMIZE_REASON_CHARSET_LIMIT))
                        customizeReasonInput.setSelection(customizeReasonInput.length())
                        customizeReasonInputIndicator.setTextColor(getColor(R.color.liveshow_violation_report_customize_reason_input_indicator_warning))
                        ToastUtils.show(getString(R.string.liveshow_violation_report_customize_reason_input_out_of_range_toast), 0)
                    } else {
                        customizeReasonInputIndicator.text = getString(
                            R.string.liveshow_violation_report_customize_reason_input_indicator_text,
                            s.length,
                            CUSTOMIZE_REASON_CHARSET_LIMIT
                        )
                        customizeReasonInputIndicator.setTextColor(getColor(R.color.liveshow_violation_report_customize_reason_input_indicator_normal))
                    }
                    notifyChooseReasonChanged()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            })
        }
    }

    /**
     * Shown for a failed request or an empty list; reload fetches again and subscribes again.
     */
    private inner class ErrorHolder(parent: ViewGroup) :
        LiveRecyclerAdapter.Holder<Any?>(parent, R.layout.liveshow_violation_report_item_error) {

        private val reload: View = findViewById(R.id.liveshow_violation_report_error_reload)

        init {
            reload.setOnClickListener {
                fetchViolationReportTypeList()
            }
        }
    }

    private inner class ReasonHolder(parent: ViewGroup) :
        LiveRecyclerAdapter.Holder<LiveViolationReportReason>(parent, R.layout.liveshow_violation_report_item_reason_holder) {

        private val text = findViewById(R.id.live_violation_report_reason_text) as TextView

        init {
            itemView.setOnClickListener {
                // Taps before any data is bound are ignored.
                data?.let {
                    updateChooseReason(it)
                }
            }
        }

        override fun onDataAttached(position: Int, data: LiveViolationReportReason, payload: Any?) {
            // The reason text is only written on this bind path, while selection changes use the
            // payload check below.
            if (payload(payload)) {
                text.text = data.text
            }
            if (payload(payload, PAYLOAD_ON_SELECTED_REASON_CHANGED)) {
                // Identity check: chooseReason always comes from a row's own data object, so only
                // that row is highlighted.
                if (chooseReason === data) {
                    itemView.isSelected = true
                    // Selected rows get fake bold text, and the else branch clears it so recycled
                    // rows do not keep the bold.
                    text.paint.isFakeBoldText = true
                } else {
                    itemView.isSelected = false
                    text.paint.isFakeBoldText = false
                }
            }
        }
    }
}

/*
 * Shows a bottom popup that lists the users banned in one audio room and lets the viewer lift a
 * ban. `show` stores the room id, opens the window and fetches the list. While the fetch runs, the
 * shared `LiveRecyclerAdapter` holds one loading row; when it ends, the rows become either
 * banned-user rows or a single empty row. The `total` field feeds the header text and is kept in
 * step as bans are revoked. A downward fling on the list closes the window, but only when the list
 * is already scrolled to its top.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.ui.imageview.HeadImageView
import com.baidu.searchbox.live.audio.data.AlaBannedListResponseMessage
import com.baidu.searchbox.live.audio.model.AudioRoomLiveNetCallback
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.audioBanUserUrl
import com.baidu.searchbox.live.data.bannedListUrl
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveRecyclerAdapter
import org.json.JSONObject

class AudioBannedListPopupWindow(private val context: Context) : AudioCommonPopWindow(context) {


    /**
     * Count shown in the header; it is set from the server's `total` field and lowered by one for
     * each row removed after a revoke.
     */
    private var total = 0

    /**
     * Room id set by `show` before any request; it is sent as `room_id` both when loading the list
     * and when revoking a ban.
     */
    private var mRoomId: String = ""

    private lateinit var listGestureDetector: GestureDetectorCompat

    /**
     * Created lazily on first use; it registers one holder type per row kind, so `add`/`adds`
     * choose the row layout by holder class.
     */
    private val adapter: LiveRecyclerAdapter by lazy {
        LiveRecyclerAdapter().apply {
            registerHolderType(BannedUserHolder::class) { itemView -> BannedUserHolder(itemView) }
            registerHolderType(EmptyHolder::class) { itemView -> EmptyHolder(itemView) }
            registerHolderType(LoadingHolder::class) { itemView -> LoadingHolder(itemView) }
        }
    }

    init {

        isTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Height is 65% of the screen height, truncated to an int; for example, a 2000 px screen
        // gives 1300 px.
        height = (LiveUIUtils.getScreenHeight() * 0.65).toInt()
        setBackgroundDrawable(ColorDrawable())

        contentView = View.inflate(context,
            R.layout.liveshow_bottom_bar_manager_dialog,
            null)

        animationStyle = R.style.liverecord_layer_bottom_anim

        // Only the list's flings are tracked here, so the listener is built with `LISTVIEW` and
        // never takes the `HEAD` branch.
        listGestureDetector = GestureDetectorCompat(context, CustomGuestureListener(LISTVIEW))
        initView(contentView)
    }

    private fun initView(popupView: View) {
        layout_body = popupView.findViewById(R.id.layout_body)
        layout_head = popupView.findViewById(R.id.layout_head)
        closeBtn = popupView.findViewById(R.id.close_btn)
        layout_head_info = popupView.findViewById(R.id.layout_head_info)
        recycler = popupView.findViewById(R.id.view_recycler)
        // Header starts at a count of 0 until the list response arrives.
        layout_head_info.text = context.getString(R.string.liveaudio_silent_info, 0)
        recycler.setClickable(true)
        (recycler).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                listGestureDetector.onTouchEvent(event)
                return false
            }
        })

        closeBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        initRecycler()
    }

    lateinit var recycler: RecyclerView

    lateinit var closeBtn: ImageView

    lateinit var layout_body: View

    lateinit var layout_head: View

    lateinit var layout_head_info: TextView

    private fun initRecycler() {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = adapter

    }

    /**
     * Clears the list and shows a single loading row, then requests the banned list for `mRoomId`.
     * The callback replaces the loading row with the results.
     */
    private fun requestPageData() {
        val map: MutableMap<String, String> = mutableMapOf()
        map["room_id"] = mRoomId
        adapter.clear()
        adapter.add(LoadingHolder::class, null)

        fetchData(
            url = bannedListUrl,
            params = map,
            callback = object: AudioRoomLiveNetCallback<AlaBannedListResponseMessage?>(){
                override fun onResponse(res: NetResponse?, response: AlaBannedListResponseMessage?) {
                    // On success with users, the rows are replaced by one row per user; with an
                    // empty list, one empty row is shown. In both cases, header and `total` take
                    // the server total.
                    if (isSuccess()) {
                        // A null response returns before any row is replaced, so the loading row
                        // stays.
                        response ?: return
                        when {
                            response.list.size > 0 -> {
                                adapter.clear()
                                adapter.adds(BannedUserHolder::class, response.list)
                            }

                            else -> {
                                adapter.clear()
                                adapter.add(EmptyHolder::class, null)
                            }
                        }
                        total = response.total
                        layout_head_info.text = context.getString(R.string.liveaudio_silent_info, response.total)
                    } else {
                        adapter.clear()
                        adapter.add(EmptyHolder::class, null)
                        total = 0
                        layout_head_info.text = context.getString(R.string.liveaudio_silent_info, 0)
                    }
                }

                // Returns null when the request did not succeed, so `onResponse` receives no model
                // in that case.
                override fun onParseResponse(
                    jsonObject: JSONObject,
                    jsonStr: String,
                ): AlaBannedListResponseMessage? {
                    if(isSuccess()){
                        return AlaBannedListResponseMessage.toModel(jsonObject)
                    }
                    return null
                }

            },
            17,
            213,
            true,
            null
        )
    }

    /**
     * The window is shown before the request is made, so the loading row appears at once. Calling
     * `show` again reloads the list for the new room.
     */
    fun show(roomId: String) {
        mRoomId = roomId
        showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0)
        requestPageData()
    }


    /**
     * Closes the popup on a downward fling. With `HEAD` it closes unconditionally; otherwise it
     * closes only when the list cannot scroll further up, meaning it is at its top.
     */
    inner class CustomGuestureListener(val type: Int) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            // Magnitudes are compared, so this fires on a fling whose downward speed beats its
            // horizontal speed.
            if (Math.abs(velocityY) > Math.abs(velocityX)) {
                if (velocityY > 0) {
                    if (type == HEAD) {
                        dismiss()
                    } else {
                        // `canScrollVertically(-1)` is false at the top of the list. For example,
                        // after scrolling down a few rows, a downward fling scrolls the list
                        // instead of closing the window.
                        val canScrollUp2 = recycler?.canScrollVertically(-1)
                        if (canScrollUp2 != null && !canScrollUp2) {
                            dismiss()
                        }
                    }
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    /**
     * Row shown when there are no banned users; each time it attaches to the window it rewrites
     * the header with the current `total`.
     */
    inner class EmptyHolder(parent: ViewGroup) :
        LiveRecyclerAdapter.Holder<Any?>(parent, R.layout.ala_audio_silent_manager_dialog_empty_holder) {
        override fun onWindowAttached() {
            super.onWindowAttached()
            layout_head_info.text = context.getString(R.string.liveaudio_silent_info, total)
        }
    }

    /**
     * Removes the row whose bean is the same object as `data` (identity, not equality), lowering
     * `total` once per match. For example, a total of 3 becomes 2, and the header shows 2.
     */
    internal fun removeBanUser(data: AlaBannedListResponseMessage.BannedUserBean) {
        adapter.remove { item ->
            val isResult = data === item
            if(isResult)total -= 1
            isResult
        }
        // If the last user row is gone, the list is rebuilt with one empty row instead of being
        // left blank.
        if (adapter.itemCount == 0) {
            adapter.clear()
            adapter.add(EmptyHolder::class, null)
        }
        layout_head_info.text = context.getString(R.string.liveaudio_silent_info, total)
    }

    /**
     * Placeholder row shown between `requestPageData` starting and its callback running.
     */
    inner class LoadingHolder(parent: ViewGroup) :
        LiveRecyclerAdapter.Holder<Any?>(parent, R.layout.ala_audio_silent_manager_dialog_loading_holder)

    /**
     * One banned user per row: avatar, nickname and a fixed ban-duration label, plus a revoke
     * button that asks for confirmation first.
     */
    inner class BannedUserHolder(parent: ViewGroup) :
        LiveRecyclerAdapter.Holder<AlaBannedListResponseMessage.BannedUserBean>(parent, R.layout.ala_audio_silent_manager_dialog_silent_user_holder), View.OnClickListener {

        private val iv_avatar: HeadImageView = findViewById(R.id.iv_avatar)
        private val tv_user_name: TextView = findViewById(R.id.tv_user_name)
        private val tv_silent_time: TextView = findViewById(R.id.tv_silent_time)


        /**
         * Only the revoke button gets this holder as its click listener; the avatar is set to draw
         * round with a transparent zero-width border and a default image for loading and errors.
         */
        init {
            findViewById<View>(R.id.tv_revoke).setOnClickListener(this)

            iv_avatar.setDefaultResource(R.drawable.liveaudio_sdk_pic_mycenter_avatar_def)
            iv_avatar.setDefaultErrorResource(R.drawable.liveaudio_sdk_pic_mycenter_avatar_def)
            iv_avatar.setIsRound(true)
            iv_avatar.setDrawBorder(true)
            iv_avatar.setAutoChangeStyle(false)
            iv_avatar.setScaleType(ImageView.ScaleType.CENTER_CROP)
            iv_avatar.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP)
            iv_avatar.setBorderColor(Color.TRANSPARENT)
            iv_avatar.setBorderWidth(0)

        }

        override fun onDataAttached(
            position: Int,
            data: AlaBannedListResponseMessage.BannedUserBean,
            payload: Any?,
        ) {
            // Holders are reused across positions, so any load still running for an earlier user
            // is stopped before the new avatar starts.
            iv_avatar.stopLoad()
            iv_avatar.startLoad(data.avatar, 10, false)
            tv_user_name.text = data.nickname
            tv_silent_time.setText(R.string.liveaudio_ban_session)
        }

        /**
         * Stops the avatar load when the row loses its data, so a late image does not land in a
         * reused row.
         */
        override fun onDataDetached() {
            iv_avatar.stopLoad()
        }

        /**
         * Clicks before data is bound are ignored; a revoke click runs the request only after the
         * user confirms in the dialog.
         */
        override fun onClick(v: View) {
            val data = data ?: return
            if (v.id == R.id.tv_revoke) {
                //取消静默
                revokeUserSilentConfirm(Runnable {
                    revokeUserSilent()
                })
            } else {
                //显示用户详情
                showUserDetails(data)
            }
        }

        /**
         * Requires bound data, which `onClick` checks first. It sends the room id, the user's `uk`
         * and `op` to the ban endpoint. The captured bean is later passed to `removeBanUser`,
         * whose identity match needs this exact instance.
         */
        internal fun revokeUserSilent() {
            val data = data!!
            val map: MutableMap<String, String> = mutableMapOf()
            map["room_id"] = mRoomId
            map["uk"] = data.uk
            map["op"] = "2"

            fetchData(
                url = audioBanUserUrl,
                params = map,
                callback = object : AudioRoomLiveNetCallback<LiveOperatorMsgBean?>() {
                    override fun onResponse(res: NetResponse?, response: LiveOperatorMsgBean?) {
                        // Only a successful revoke removes the row and lowers the count; failures
                        // leave the list unchanged and only show a toast.
                        if (isSuccess()) {
                            ToastUtils.show("撤销成功")
                            removeBanUser(data)
                        } else if (errno == FAIL_SERVER_CODE_UNDO_CHECK_ERROR) {
                            ToastUtils.show(R.string.liveaudio_banned_by_admin_remind_unsupported_un_ban)
                        } else {
                            ToastUtils.show("撤销失败,请稍后重试")
                        }
                    }

                    // Builds the bean from the raw JSON string only on success; otherwise it
                    // returns null.
                    override fun onParseResponse(
                        jsonObject: JSONObject,
                        jsonStr: String,
                    ): LiveOperatorMsgBean? {
                        if (isSuccess()) {
                            val bean = LiveOperatorMsgBean()
                            bean.loadFromJSON(jsonStr)
                            return bean
                        }
                        return null
                    }
                },
                17,
                207,
                true,
                null
            )
        }
        /**
         * Shows a dialog that cannot be cancelled by back or outside touch; both buttons close it,
         * and only confirm runs `confirmed`. The texts are set after `showDialog`, through
         * null-checked calls on the dialog's text views.
         */
        private fun revokeUserSilentConfirm(confirmed: Runnable) {
            val dialog = AudioRemindDialog(context)
            dialog.setOnItemClickListener(object : AudioRemindDialog.OnItemClickListener {
                override fun onCancel() {
                    dialog.close()
                }

                override fun onConfirm() {
                    dialog.close()
                    confirmed.run()
                }
            })
            dialog.setCancelable(false)
            dialog.showDialog()
            dialog.tvTitle?.setText(
                context.resources.getText(R.string.liveaudio_ban_revoke_user_confirm_title))
            dialog.tvContent?.setText(
                context.resources.getText(R.string.liveaudio_ban_revoke_user_confirm_message))
            dialog.tvConfirm?.setText(context.resources.getText(R.string.sdk_confirm))

        }

        private fun showUserDetails(data: AlaBannedListResponseMessage.BannedUserBean) {
        }
    }
}

/**
 * Gesture listener type for the header; it makes a downward fling close the popup without checking
 * the list's scroll position.
 */
private const val HEAD = 1 //头部
private const val LISTVIEW = 2 //列表
/**
 * Error code checked in the revoke response to choose the unsupported-unban message.
 */
const val FAIL_SERVER_CODE_UNDO_CHECK_ERROR = 8002

/*
 * Runs the popup for creating or editing a room order, driven by actions arriving from the
 * clubhouse store. onCreate subscribes to the store, and a ShowCreateOrder or ShowEditOrder action
 * calls setup, which builds the popup, its two dialogs and every listener, then shows the window.
 * User input flows through the wheel pickers and AddMemberActivity back into the popup, and submit
 * or delete dispatches an OrderRequest. Success actions unlock and dismiss the popup, and its
 * dismiss listener finishes the manager. The pickers share selectedDate, and roomId is assigned
 * only on the edit path, where the delete and edit requests read it later.
 */
package com.baidu.live.clubhouse.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.FrameState
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.FrameSubscriber
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.activity.AddMemberActivity
import com.baidu.live.clubhouse.data.CreateOrderAction
import com.baidu.live.clubhouse.data.EditOrderAction
import com.baidu.live.clubhouse.data.QueryOrderAction
import com.baidu.live.clubhouse.data.RoomOrderAction
import com.baidu.live.clubhouse.data.bean.UserInfo
import com.baidu.live.clubhouse.manager.AudioRoomManager
import com.baidu.live.clubhouse.util.TimeUtils
import com.baidu.live.clubhouse.widget.ConfirmDeleteOrderDialog
import com.baidu.live.clubhouse.widget.LeaveEditOrderClubDialog
import com.baidu.live.clubhouse.widget.OrderPopWindow
import com.baidu.live.clubhouse.widget.wheelpicker.BottomSheet
import com.baidu.live.clubhouse.widget.wheelpicker.PickerBuilder
import com.baidu.live.clubhouse.widget.wheelpicker.PickerListener
import com.baidu.live.clubhouse.widget.wheelpicker.TimePicker
import com.baidu.live.clubhouse.widget.wheelpicker.WheelPickerHelper
import com.baidu.live.utils.MainHandler
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class OrderRoomPlugin : AbsPlugin(), FrameSubscriber {
    companion object {

        /**
         * Held in the companion, so every instance uses the same code; onActivityResult compares
         * against it to pick out AddMemberActivity results.
         */
        private var addMemberRequestCode = 100

        fun getAddMemberRequestCode() = addMemberRequestCode
    }

    /**
     * These three are created only in setup, so every handleState branch except the two Show
     * actions assumes a Show action has already arrived.
     */
    private lateinit var orderPopWindow: OrderPopWindow
    private lateinit var hintExitDialog: LeaveEditOrderClubDialog
    private lateinit var confirmDeleteDialog: ConfirmDeleteOrderDialog
    /**
     * Stays null when the manager's store is not a FrameStore<ClubhouseState>; every dispatch uses
     * ?., so requests are then silently skipped.
     */
    private var store: FrameStore<ClubhouseState>? = null
    private lateinit var roomId: String
    /**
     * Seeds both pickers and is overwritten in place on each confirm, so a time picked after a
     * date starts from that picked date.
     */
    private var selectedDate: Date = Date()

    /**
     * Every incoming state is cast to ClubhouseState; any other FrameState type would throw
     * ClassCastException.
     */
    override fun subscribe(state: FrameState) {
        handleState(state as ClubhouseState)
    }

    override fun onCreate() {
        selectedDate = TimeUtils.getDefaultDate()
        store = manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>
        store?.subscribe(this)
    }

    /**
     * isEdit sets the popup's mode and its initial dismiss flag (false when creating); the
     * exit-dialog and success paths set the flag to true right before dismissing.
     */
    private fun setup(isEdit: Boolean) {
        orderPopWindow = OrderPopWindow(context, isEdit)
        orderPopWindow.setCanDismiss(isEdit)
        hintExitDialog = LeaveEditOrderClubDialog(context)
        hintExitDialog.setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Unlocked first so the dismiss on the next lines is allowed even in create mode.
                orderPopWindow.setCanDismiss(true)
                hintExitDialog.dismiss()
                orderPopWindow.dismiss()
            }
        })
        confirmDeleteDialog = ConfirmDeleteOrderDialog(context)
        confirmDeleteDialog.setRightClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                confirmDeleteDialog.dismiss()
                // Uses roomId, which only the ShowEditOrder branch assigns.
                store?.dispatch(ClubhouseActions.OrderRequest(RoomOrderAction(roomId)))
            }
        })
        orderPopWindow.setListener(object : OrderPopWindow.Listener {
            override fun onDeleteClick() {
                confirmDeleteDialog.show()
            }

            override fun onCloseClick() {
                orderPopWindow.dismiss()
            }

            override fun onSelectDate(mContext: Context) {
                val builder = createPickerBuilder(mContext)
                // Same builder settings as the time picker except item count 14 and mode 0.
                val pickerDimens = builder.setItemCount(14)?.setMode(0)?.setStep(1)?.setVisibleItems(7)?.build()
                WheelPickerHelper.showPicker(mContext, selectedDate, pickerDimens, object : PickerListener {
                    override fun onConfirm(picker: TimePicker, sheet: BottomSheet?) {
                        // Upper limit is now plus 365 days; e.g. a pick 400 days ahead exceeds
                        // maxCal, so the toast shows and nothing else changes. No lower limit is
                        // checked.
                        val maxCal = GregorianCalendar()
                        maxCal.time = Date()
                        maxCal.add(Calendar.DATE, 365)
                        if (picker.time > maxCal.time.time) {
                            Toast.makeText(
                                context,
                                "只能预约一年以内的时间",
                                Toast.LENGTH_LONG).show()
                            // Returning before dismiss keeps the sheet open so the user can pick
                            // again.
                            return
                        }
                        if (sheet != null) {
                            sheet.dismiss()
                        }
                        selectedDate.time = picker.time
                        val date = TimeUtils.format(picker.time, TimeUtils.getDatePattern())
                        orderPopWindow.setDate(date)
                    }
                })
            }

            override fun onAddMemberClick() {
                val intent = Intent(context, AddMemberActivity::class.java)
                // Sends the current selection so the activity can start from it; the result comes
                // back under the same extra key.
                intent.putExtra("selected_member", orderPopWindow.selectedMemberJson)
                // From a non-Activity context the click does nothing.
                if (context is Activity) {
                    (context as Activity).startActivityForResult(intent, getAddMemberRequestCode())
                }
            }

            override fun onBackClick() {
                hintExitDialog.show()
            }

            override fun onSubmitClick() {
                // An empty title makes submit a silent no-op; date and time are not checked here.
                if (TextUtils.isEmpty(orderPopWindow.title)) {
                    return
                }
                // Edit sends roomId with the fields, while create sends the same fields without
                // it.
                if (isEdit) {
                    store?.dispatch(
                        ClubhouseActions.OrderRequest(
                            EditOrderAction(
                                roomId,
                                orderPopWindow.title,
                                orderPopWindow.desc,
                                TimeUtils.parse("${orderPopWindow.date} ${orderPopWindow.time}"),
                                collectOwnerIds(),
                                collectMemberIds()
                            )
                        )
                    )
                } else {
                    store?.dispatch(
                        ClubhouseActions.OrderRequest(
                            CreateOrderAction(
                                orderPopWindow.title,
                                orderPopWindow.desc,
                                TimeUtils.parse("${orderPopWindow.date} ${orderPopWindow.time}"),
                                collectOwnerIds(),
                                collectMemberIds()
                            )
                        )
                    )
                }
            }

            override fun onSelectTime(mContext: Context) {
                val builder = createPickerBuilder(mContext)
                // Item count 48 and mode 1 distinguish this from the date picker.
                val pickerDimens = builder.setItemCount(48)?.setMode(1)?.setStep(1)?.setVisibleItems(7)?.build()
                WheelPickerHelper.showPicker(mContext, selectedDate, pickerDimens, object : PickerListener {
                    override fun onConfirm(picker: TimePicker, sheet: BottomSheet?) {
                        if (sheet != null) {
                            sheet.dismiss()
                        }
                        // Unlike the date picker, there is no one-year check here, and this also
                        // rewrites the shared selectedDate.
                        selectedDate.time = picker.time
                        val date = TimeUtils.format(picker.time, TimeUtils.getTimePattern())
                        orderPopWindow.setTime(date)
                    }
                })
            }
        })
        orderPopWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Any dismissal, including onCloseClick, finishes the manager.
                manager.finish()
            }
        })
        // When creating, the current user is preset as the host
        if (!isEdit) {
            // userName fills both userName and nickName of the preset host.
            val userInfo = UserInfo()
            userInfo.isHost = true
            userInfo.uk = AudioRoomManager.getInstance().uk
            userInfo.userName = AudioRoomManager.getInstance().userName
            userInfo.nickName = AudioRoomManager.getInstance().userName
            orderPopWindow.setHost(userInfo)
        }
        // Shown 300 ms later on the main handler, so state updates such as OrderInfoResult may
        // fill the fields before the window appears.
        MainHandler.getHandler().postDelayed(object : Runnable {
            override fun run() {
                orderPopWindow.showWindow()
            }
        }, 300)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If data is null, members is null, parseMembers returns an empty list, and the popup's
        // member list is cleared.
        if (requestCode == getAddMemberRequestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                val members = data?.getStringExtra("selected_member")
                orderPopWindow.setMembers(parseMembers(members))
            }
        }
    }

    fun handleState(state: ClubhouseState) {
        // Actions not listed here are ignored.
        when (val action = state.action) {
            is ClubhouseActions.ShowCreateOrder -> {
                setup(false)
            }
            is ClubhouseActions.CreateOrderSuccess -> {
                orderPopWindow.setCanDismiss(true)
                orderPopWindow.dismiss()
            }
            is ClubhouseActions.ShowEditOrder -> {
                setup(true)
                // Assigned after setup; this is safe because the setup listeners read roomId only
                // when clicked.
                roomId = action.roomId
                // The answer returns as an OrderInfoResult action handled below.
                store?.dispatch(ClubhouseActions.OrderRequest(QueryOrderAction(roomId)))
            }
            is ClubhouseActions.OrderInfoResult -> {
                // orderInfo!! throws NullPointerException if the result has no orderInfo.
                orderPopWindow.setDate(TimeUtils.formatDate(action.orderInfo!!.orderTime))
                orderPopWindow.setTime(TimeUtils.formatTime(action.orderInfo!!.orderTime))
                orderPopWindow.setTitle(action.orderInfo?.title)
                orderPopWindow.setDesc(action.orderInfo?.desc)
                orderPopWindow.setHost(action.orderInfo?.host)
                orderPopWindow.setMembers(action.orderInfo?.members)
            }
            is ClubhouseActions.EditOrderSuccess -> {
                orderPopWindow.setCanDismiss(true)
                orderPopWindow.dismiss()
            }
            is ClubhouseActions.DeleteOrderSuccess -> {
                orderPopWindow.setCanDismiss(true)
                orderPopWindow.dismiss()
            }
        }
    }

    private fun createPickerBuilder(context: Context): PickerBuilder.Builder {
        // Colours are negative Ints because opaque ARGB values exceed Int.MAX_VALUE; -0x666667 is
        // 0xFF999999.
        return PickerBuilder.newBuilder(context).setCancelColor(-0x666667).setConfirmColor(-0xfafafb).setCancelText("取消").setConfirmText("完成")
    }

    /**
     * Null or empty input gives an empty list, non-object entries are skipped, and a JSONException
     * is logged, keeping whatever was added before it.
     */
    private fun parseMembers(s: String?): List<UserInfo> {
        val list = ArrayList<UserInfo>()
        if (!TextUtils.isEmpty(s)) {
            try {
                val array = JSONArray(s)
                for (i in 0 until array.length()) {
                    val jsonObject = array.optJSONObject(i)
                    if (jsonObject != null) {
                        val userInfo = UserInfo()
                        userInfo.loadFromJSON(jsonObject)
                        list.add(userInfo)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return list
    }

    /**
     * Returns at most one id, the host's uk, or an empty array when no host is set.
     */
    private fun collectOwnerIds(): Array<String> {
        val ids = mutableListOf<String>()
        val user = orderPopWindow.host
        if (user != null) {
            ids.add(user.uk)
        }
        return ids.toTypedArray()
    }

    /**
     * One uk per member in popup order; duplicates are not removed.
     */
    private fun collectMemberIds(): Array<String> {
        val ids = mutableListOf<String>()
        val members = orderPopWindow?.members
        if (members != null) {
            for (member: UserInfo in members) {
                ids.add(member.uk)
            }
        }
        return ids.toTypedArray()
    }
}

/*
 * Shows one appointment room in a bottom sheet: its title, a scrollable intro, the date and time,
 * a horizontal row of hosts, and a subscribe button for rooms that are not the viewer's own. The
 * constructor sets up the layout and window, and the caller then passes the entity and its list
 * adapter to updateView. A button click logs the click and runs account login if needed. It then
 * runs IM login through loginIM, and only after that does appointmentRoom send the reservation. On
 * success the stored entity is marked reserved, the button is restyled and the passed adapter is
 * told to redraw.
 */
package com.baidu.rap.app.clubhouse.view

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.listener.LoginCallback
import com.baidu.rap.app.clubhouse.log.CHUBCLog
import com.baidu.rap.app.clubhouse.model.RoomAppointmentModel
import com.baidu.rap.app.clubhouse.model.entity.AppointmentEntity
import com.baidu.rap.app.clubhouse.utils.NotifyDialogUtil
import com.baidu.rap.app.clubhouse.view.adapter.UserAdapter
import com.baidu.rap.app.clubhouse.view.viewholder.RoomAppointmentHolder
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.prefs.AppPrefs
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.im.impush.im.LoginStateListener
import com.im.impush.im.ShareViewModel
import common.utils.ResourceHelper

/**
 *@description  预约聊天室弹窗
 *@direction  clubhouse
 */
class ReservationRoomDetailDialog(context: Context) : Dialog(context, R.style.ugc_capture_dialog) {
    /**
     * Built in updateView from the filtered host list, and null until then.
     */
    var mUserAdapter: UserAdapter? = null
    /**
     * Looked up in updateView, so setReservationState changes nothing if it runs before
     * updateView.
     */
    var btnSubscribe: TextView? = null
    /**
     * The entity from the latest updateView call; a successful reservation sets its is_reserved to
     * 1.
     */
    var mAppointmentEntity: AppointmentEntity? = null
    /**
     * The adapter that gets notifyDataSetChanged after a successful reservation, so the list shows
     * the new state.
     */
    var appointmentAdapter: RoomAppointmentHolder.AppointRoomAdapter? = null

    init {
        // The layout is set in the constructor so the findViewById lookups in updateView find
        // their views.
        initView()
    }

    fun initView() {
        setContentView(R.layout.dialog_room_detail)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation)
            val attributes = window.attributes
            // Anchors the window at the bottom at full screen width; the attributes only apply
            // once they are assigned back to the window.
            attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            attributes.width = ScreenUtils2.getScreenWidth(context)
            window.attributes = attributes
        }
    }

    /**
     * Can be called again to rebind; each call adds a new layout listener and replaces the
     * button's click listener.
     */
    fun updateView(adapter: RoomAppointmentHolder.AppointRoomAdapter?, entity: AppointmentEntity) {
        val roomTitle = findViewById<TextView>(R.id.roomTitle)
        val roomIntro = findViewById<TextView>(R.id.roomIntro)
        val dateTime = findViewById<TextView>(R.id.dateTime)
        val userData = findViewById<RecyclerView>(R.id.userData)
        val shadowIv = findViewById<ImageView>(R.id.shadowIv)
        btnSubscribe = findViewById(R.id.btnSubscribe)
        appointmentAdapter = adapter
        mAppointmentEntity = entity

        roomTitle.text = entity.room_name

        if (!TextUtils.isEmpty(entity.description)) {
            roomIntro.visibility = View.VISIBLE
            roomIntro.text = entity.description
            // Lets a long intro scroll inside its own bounds instead of growing the sheet.
            roomIntro.movementMethod = ScrollingMovementMethod.getInstance()
        } else {
            roomIntro.visibility = View.GONE
        }

        // The line count is only known after layout, so the shadow is decided on the first global
        // layout pass.
        roomIntro.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                roomIntro.viewTreeObserver.removeGlobalOnLayoutListener(this)
                Logger2.log("rapper", "lines  = " + roomIntro.lineCount)
                if (roomIntro.lineCount > 0) {
                    roomIntro.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                // The shadow shows only past eight lines: 9 lines shows it, 8 lines hides it.
                if (roomIntro.lineCount > 8) {
                    shadowIv.visibility = View.VISIBLE
                } else {
                    shadowIv.visibility = View.GONE
                }
            }
        })

        // Date and time are joined with two spaces.
        dateTime.text = entity.date_string + "  " + entity.time_string
        // A null or empty host list hides the row without building an adapter.
        if (entity.host_list != null && !entity.host_list!!.isEmpty()) {
            userData.visibility = View.VISIBLE
            // Hosts with an empty uk are removed from the entity's own list, not from a copy. This
            // runs after the emptiness check, so the row is hidden again below if every host is
            // removed.
            val userIterator = entity.host_list?.iterator()
            userIterator?.forEach {
                if (TextUtils.isEmpty(it.uk)) {
                    userIterator.remove()
                }
            }
            if (entity.host_list?.isEmpty() == true) {
                userData.visibility = View.GONE
            }
            if (entity.host_list != null) {
                // The adapter is built even when filtering left the list empty; the row stays
                // hidden in that case.
                mUserAdapter = UserAdapter(entity.host_list!!)
                val manager = FixLinearLayoutManager(context)
                manager.orientation = RecyclerView.HORIZONTAL
                userData.layoutManager = manager
                userData.adapter = mUserAdapter
            }
        } else {
            userData.visibility = View.GONE
        }

        val isMine = entity.is_mine
        // A null is_mine counts as not the viewer's room, so the button shows unless is_mine
        // equals 1.
        if (isMine == null || isMine != 1) {
            btnSubscribe?.let {
                it.visibility = View.VISIBLE
                // Styles the button from the current is_reserved before any click.
                setReservationState(entity)
                it.setOnClickListener {
                    CHUBCLog.clickAppointment(entity.room_id)
                    // A logged-out user goes through account login, then IM login, then the
                    // reservation; cancelling the login stops the chain.
                    var isLogin = SapiLoginHelper.isLoggedIn()
                    if (!isLogin) {
                        LoginFlow.startLogin(context, object : LoginCallback2 {
                            override fun onSuccess() {
                                loginIM(object : LoginCallback {
                                    override fun onLoginIMSuccess(btnSubscribe: TextView?, entity: AppointmentEntity?) {
                                        appointmentRoom(btnSubscribe, entity)
                                    }
                                }, btnSubscribe, entity)
                            }

                            override fun onCancel() {
                                //登录取消
                            }
                        })
                    } else {
                        // Already logged in, so account login is skipped and the chain starts at
                        // IM login.
                        loginIM(object : LoginCallback {
                            override fun onLoginIMSuccess(btnSubscribe: TextView?, entity: AppointmentEntity?) {
                                appointmentRoom(btnSubscribe, entity)
                            }
                        }, btnSubscribe, entity)
                    }
                }
            }
        } else {
            btnSubscribe?.visibility = View.GONE
        }
    }

    /**
     * IM login starts only when the account is logged in but IM is not. Otherwise the callback
     * fires at once. On that path the view model is scoped to the activity the dialog's context
     * wraps.
     */
    private fun loginIM(loginCallback: LoginCallback?, btnSubscribe: TextView?, entity: AppointmentEntity?) {
        var scene = ArrayList<Int>()
        scene.add(19)
        if (SapiLoginHelper.isLoggedIn() && !LoginManager.getInstance(context.applicationContext).isIMLogined) {
            val viewModel = ViewModelProvider(hostActivity()).get(ShareViewModel::class.java)
            viewModel.setLoginListener(object : LoginStateListener {
                override fun loginFail(errorCode: Int) {
                    // A failed IM login only shows a toast, and the reservation is never sent.
                    ToastUtil2.showLongText("消息登录失败")
                }

                override fun loginSuccess() {
                    loginCallback?.onLoginIMSuccess(btnSubscribe, entity)
                }
            })
            viewModel.init(context)
        } else {
            loginCallback?.onLoginIMSuccess(btnSubscribe, entity)
        }
    }

    /**
     * Walks down the ContextWrapper chain until it finds a ViewModelStoreOwner. If the chain ends
     * without one, the cast at the end throws ClassCastException.
     */
    private fun hostActivity(): ViewModelStoreOwner {
        var ctx = context
        while (ctx !is ViewModelStoreOwner && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        return ctx as ViewModelStoreOwner
    }

    private fun appointmentRoom(btnSubscribe: TextView?, entity: AppointmentEntity?) {
        btnSubscribe?.run {
            entity?.run {
                // An is_reserved of 1 toasts that the room is already reserved and 0 sends the
                // request. Null or any other value, such as 2, falls to the last branch, which
                // shows the same message.
                if (is_reserved != null && is_reserved == 1) {
                    ToastUtil2.showLongToast(R.string.text_already_reserved)
                } else if (is_reserved != null && is_reserved == 0) {
                    // A null room_id skips the request, but the notification check below still
                    // runs.
                    entity.room_id?.run {
                        RoomAppointmentModel.requestData(this, object :
                            RoomAppointmentModel.StatusCallBack {
                            override fun start(status: String) {
                                // Only the status string "1" counts as success; any other string
                                // shows the failure toast.
                                if (TextUtils.equals(status, "1")) {
                                    // The first-success tip shows once, and then the preference
                                    // records that it has been shown.
                                    if (AppPrefs.isAppointmentRoomFirst()) {
                                        ToastUtil2.showLongToast(R.string.text_appointment_success_first_tip)
                                        AppPrefs.markAppointmentRoomNotFirst()
                                    }
                                    // Updates mAppointmentEntity, which updateView set to the same
                                    // entity the click handler passed in.
                                    this@ReservationRoomDetailDialog.mAppointmentEntity?.is_reserved = 1
                                    // The non-null assertion relies on updateView having set the
                                    // entity before the button could be clicked.
                                    setReservationState(this@ReservationRoomDetailDialog.mAppointmentEntity!!)
                                    appointmentAdapter?.notifyDataSetChanged()
                                } else {
                                    ToastUtil2.showLongToast(R.string.text_appointment_fail)
                                }
                            }
                        })
                    }
                    // Runs as soon as the request is sent, without waiting for its result. It
                    // prompts when notifications are off and the isPushClickNextTime preference is
                    // false.
                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()
                        && !AppPrefs.isPushClickNextTime()) {
                        NotifyDialogUtil.showNotifyDialog(context)
                    }
                } else {
                    ToastUtil2.showLongText(context.getString(R.string.text_already_reserved))
                }
            }
        }
    }

    /**
     * An is_reserved of 1 gives the dimmed subscribed style; null or any other value gives the
     * active subscribe style.
     */
    private fun setReservationState(entity: AppointmentEntity) {
        entity.run {
            if (is_reserved != null && is_reserved == 1) {
                btnSubscribe?.setTextColor(ResourceHelper.getColor(R.color.white_40))
                btnSubscribe?.setBackgroundResource(R.drawable.bg_btn_subscribed_room_22)
                btnSubscribe?.text = ResourceHelper.getString(R.string.room_subscribed)
            } else {
                btnSubscribe?.setTextColor(ResourceHelper.getColor(R.color.white))
                btnSubscribe?.setBackgroundResource(R.drawable.bg_btn_subscribe_room_22)
                btnSubscribe?.text = ResourceHelper.getString(R.string.room_subscribe)
            }
        }
    }
}

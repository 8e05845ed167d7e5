/*
 * Turns room callback entities into listener notifications, Android service start requests and
 * play-time measurement. dispatchCallBack reads the callback type and error code, then calls one
 * success or failure handler. Each handler passes the event to the static callBacks list. Create
 * or enter success also starts ClubHouseLifeService with a room state. Enter success starts a 500
 * ms timer that measures time in the room in chunks of 60 seconds or more. Leave or close success
 * forces a final measurement, stops the timer and sends state "3" to the service. The singleton
 * and the listener list live in the companion object, so every instance shares them.
 */
package com.baidu.rap.app.clubhouse

import android.content.Intent
import android.text.TextUtils

import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack
import com.baidu.rap.app.clubhouse.fetcher.RoomCallBackEntity
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager
import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ClubHouseCallBackManager : ClubHouseCallBack() {

    /**
     * Set to true by startTimeUpload and to false by endTimeUpload; it is public, so code outside
     * this class can read it.
     */
    var isPlaying: Boolean = false

    /**
     * Id of the room being timed. An empty value means no room, which also stops reportPlayTime
     * from measuring unless the call is forced.
     */
    private var mCurrentRoomId: String = ""
    /**
     * Interval subscription that drives reportPlayTime. It is replaced when a different room is
     * entered and disposed on leave or close.
     */
    private var disposable: Disposable? = null
    /**
     * Zero means unset; reportPlayTime fills it in with the current time before measuring.
     */
    private var lastStamp: Long = 0 // 上一次上报的时间戳

    /**
     * Types 0 to 3 are create, enter, leave and close; 4 is closing the mic; 5 to 8 are
     * reservation operations. An errorCode of 0 counts as success. Otherwise the Fail handler gets
     * errorCode as its type argument. Any other callBackType is ignored.
     */
    fun dispatchCallBack(callBackEntity: RoomCallBackEntity) {
        val callBackType = callBackEntity.callBackType
        when (callBackType) {
            0 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onCreateSuccess(callBackEntity.roomId)
                    // Listeners hear about the creation before the service is started with
                    // house_state "1". The create path does not start the play-time timer.
                    joinRoomHandle(callBackEntity.roomId, true, callBackEntity.roomName)
                } else {
                    onCreateFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            1 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onEnterSuccess(callBackEntity.roomId)
                    // Timing starts before the service is told about the join, so the timer runs
                    // even if the service start fails.
                    startTimeUpload(callBackEntity.roomId)
                    joinRoomHandle(callBackEntity.roomId, false, callBackEntity.roomName)
                } else {
                    onEnterFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            2 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onLeaveSuccess(callBackEntity.roomId)
                    // Listeners are notified first. Then the final chunk is measured, the timer is
                    // disposed, and the service gets state "3".
                    endTimeUpload(callBackEntity.roomId)
                    finishRoomActivity()
                    closeRoomHandle()
                } else {
                    onLeaveFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            3 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onCloseSuccess(callBackEntity.roomId)
                    endTimeUpload(callBackEntity.roomId)
                    finishRoomActivity()
                    closeRoomHandle()
                } else {
                    onCloseFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            4 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onCloseMicSuccess(callBackEntity.roomId)
                } else {
                    onCloseMicFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            5 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    // For reservation types, the entity's errorMsg field is forwarded as the
                    // message even on success.
                    onReservationSuccess(callBackEntity.roomId, callBackEntity.errorMsg)
                } else {
                    onReservationFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            6 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onCreateReservationSuccess(callBackEntity.roomId, callBackEntity.errorMsg)
                } else {
                    onCreateReservationFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            7 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onEditReservationSuccess(callBackEntity.roomId, callBackEntity.errorMsg)
                } else {
                    onEditReservationFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            8 -> {
                if (callBackEntity.errorCode == CODE_SUCCEED) {
                    onDeleteReservationSuccess(callBackEntity.roomId, callBackEntity.errorMsg)
                } else {
                    onDeleteReservationFail(callBackEntity.roomId, callBackEntity.errorCode, callBackEntity.errorMsg)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends room name, room id and house_state to ClubHouseLifeService. The state is "1" when the
     * room was created and "2" when it was entered.
     */
    private fun joinRoomHandle(roomId: String, isCreate: Boolean, roomName: String) {
        val intent = Intent(Application.getApplicationInstance(), ClubHouseLifeService::class.java)
        intent.putExtra("room_name", roomName)
        intent.putExtra("room_id", roomId)
        if (isCreate) {
            intent.putExtra("house_state", "1")
        } else {
            intent.putExtra("house_state", "2")
        }
        Application.getApplicationInstance().startService(intent)
    }

    /**
     * Sends only house_state "3", with no room id or name.
     */
    private fun closeRoomHandle() {
        val intent =
            Intent(Application.getApplicationInstance(), ClubHouseLifeService::class.java)
        intent.putExtra("house_state", "3")
        Application.getApplicationInstance().startService(intent)
    }

    private fun finishRoomActivity() {
        val list = ActivityStackManager.getInstance().getActivityStack()
        list.forEach { weakReference ->
            val context = weakReference?.get()
        }
    }

    /**
     * Entering the same room id again only sets isPlaying and keeps the running timer and
     * lastStamp. A different id resets lastStamp to now, disposes the old subscription and starts
     * a new one.
     */
    private fun startTimeUpload(roomId: String) {
        isPlaying = true
        if (mCurrentRoomId != roomId) {
            mCurrentRoomId = roomId
            lastStamp = System.currentTimeMillis()
            disposable?.dispose()
            // Ticks are emitted every 500 ms on the io scheduler and observed on the main thread,
            // so reportPlayTime runs on the main thread from this path.
            disposable = Observable.interval(TIME_INTERVAL, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    reportPlayTime()
                }
        }
    }

    /**
     * The forced report runs before dispose, so time since the last tick is still measured.
     * Clearing mCurrentRoomId means that entering the same id later starts a fresh timer.
     */
    private fun endTimeUpload(roomId: String) {
        reportPlayTime(true)
        disposable?.dispose()
        isPlaying = false
        mCurrentRoomId = ""
    }

    /**
     * An unforced call measures only when at least 60000 ms have passed and a room id is set. For
     * example, if lastStamp is 1000 and a tick comes at 61000, it measures 60000 ms and moves
     * lastStamp to the current time. A forced call measures any elapsed time, even 0.
     */
    private fun reportPlayTime(isForce: Boolean = false) {
        // 离上一次上报时间超过60s 上报
        if (lastStamp == 0L) {
            lastStamp = System.currentTimeMillis()
        }
        if (isForce || (System.currentTimeMillis() - lastStamp >= UNIT_PLAY_REPORT
                    && !TextUtils.isEmpty(mCurrentRoomId))) {
            val currentTime = System.currentTimeMillis()
            val time = currentTime - lastStamp
            // 记录这次未上报时长
            lastStamp = System.currentTimeMillis()
            convertTime(time)
        }
    }

    /**
     * Integer division drops the fraction, so 59999 ms gives "59" and 60000 gives "60".
     */
    private fun convertTime(time: Long): String {
        return (time / UNIT_SECOND).toString()
    }

    /**
     * Each listener-forwarding handler walks the shared callBacks list in list order and skips
     * nulls. Apart from onCloseSuccess and onLeaveSuccess, an exception thrown by a listener
     * propagates and the remaining listeners are not called.
     */
    override fun onCreateSuccess(roomId: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCreateSuccess(roomId)
            }
        }
    }

    override fun onCreateFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCreateFail(roomId, type, message)
            }
        }
    }

    override fun onEnterSuccess(roomId: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onEnterSuccess(roomId)
            }
        }
    }

    override fun onEnterFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onEnterFail(roomId, type, message)
            }
        }
    }

    /**
     * Float-window data is cleared before listeners are notified. A listener exception is logged
     * and stops the remaining listeners, but dispatchCallBack still goes on to stop timing and
     * close the room.
     */
    override fun onCloseSuccess(roomId: String) {
        val playerFloatManager = PlayerFloatManager.getInstance()
        playerFloatManager.setClubHouseData(null)
        try {
            for (callBack in callBacks) {
                if (callBack != null) {
                    callBack.onCloseSuccess(roomId)
                }
            }
        } catch (e: Exception) {
            Logger2.e("rapper", "onCloseSuccess e = ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onCloseFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCloseFail(roomId, type, message)
            }
        }
    }

    /**
     * Same order and exception handling as onCloseSuccess, for leaving a room.
     */
    override fun onLeaveSuccess(roomId: String) {
        val playerFloatManager = PlayerFloatManager.getInstance()
        playerFloatManager.setClubHouseData(null)
        try {
            for (callBack in callBacks) {
                if (callBack != null) {
                    callBack.onLeaveSuccess(roomId)
                }
            }
        } catch (e: Exception) {
            Logger2.e("rapper", "onLeaveSuccess e = ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onLeaveFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onLeaveFail(roomId, type, message)
            }
        }
    }

    override fun onCloseMicSuccess(roomId: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCloseMicSuccess(roomId)
            }
        }
    }

    override fun onCloseMicFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCloseMicFail(roomId, type, message)
            }
        }
    }

    override fun onReservationSuccess(roomId: String, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onReservationSuccess(roomId, message)
            }
        }
    }

    /**
     * This is the only failure handler that shows a toast. It does so only when the message is
     * non-empty, and before listeners are notified.
     */
    override fun onReservationFail(roomId: String, type: Int, message: String) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil2.showToastText(message)
        }
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onReservationFail(roomId, type, message)
            }
        }
    }

    override fun onCreateReservationSuccess(roomId: String, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCreateReservationSuccess(roomId, message)
            }
        }
    }

    override fun onCreateReservationFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onCreateReservationFail(roomId, type, message)
            }
        }
    }

    override fun onEditReservationSuccess(roomId: String, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onEditReservationSuccess(roomId, message)
            }
        }
    }

    override fun onEditReservationFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onEditReservationFail(roomId, type, message)
            }
        }
    }

    override fun onDeleteReservationSuccess(roomId: String, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onDeleteReservationSuccess(roomId, message)
            }
        }
    }

    override fun onDeleteReservationFail(roomId: String, type: Int, message: String) {
        for (callBack in callBacks) {
            if (callBack != null) {
                callBack.onDeleteReservationFail(roomId, type, message)
            }
        }
    }

    companion object {
        private const val CODE_SUCCEED = 0
        private const val UNIT_SECOND = 1000L
        /**
         * Tick period, so a chunk is measured at most about 500 ms after it reaches 60 s.
         */
        private const val TIME_INTERVAL = 500L
        /**
         * Compared against elapsed milliseconds, so this is 60000 ms.
         */
        private const val UNIT_PLAY_REPORT = 60 * 1000 // 播放时长上报间隔

        /**
         * Created on the first getInstance call and reused afterwards.
         */
        private var instanceManager: ClubHouseCallBackManager? = null

        /**
         * Static, so listeners are shared by every instance of this class, not only the singleton.
         */
        private var callBacks = ArrayList<ClubHouseCallBack>()

        private fun setInstanceManager(instanceCohort: ClubHouseCallBackManager) {
            this.instanceManager = instanceCohort
        }

        private fun getInstanceManager(): ClubHouseCallBackManager {
            if (instanceManager == null) {
                instanceManager = ClubHouseCallBackManager()
            }
            return instanceManager!!
        }

        fun getInstance(): ClubHouseCallBackManager {
            return getInstanceManager()
        }

        /**
         * A listener equal to one already in the list is skipped, so it is notified once per
         * event. The list is logged after each add.
         */
        fun addClubHouseCallBack(callBack: ClubHouseCallBack) {
            if (!callBacks.contains(callBack)) {
                callBacks.add(callBack)
                Logger2.i("rapper", "addClubHouseCallBack callBacks = ${callBacks.toString()}")
            }
        }

        /**
         * Inserts at the given position, so the listener is notified before the entries after it.
         * ArrayList throws if the index is outside 0..size. The duplicate check runs first, so a
         * duplicate is ignored even when its index is out of range.
         */
        fun addClubHouseCallBack(index: Int, callBack: ClubHouseCallBack) {
            if (!callBacks.contains(callBack)) {
                callBacks.add(index, callBack)
                Logger2.i("rapper", "addClubHouseCallBack callBacks = ${callBacks.toString()}")
            }
        }

        /**
         * Removes the first equal entry and does nothing if the listener is absent.
         */
        fun removeClubHouseCallBack(callBack: ClubHouseCallBack) {
            callBacks.remove(callBack)
        }

        /**
         * After clearing, events still start the service and the timer but reach no listeners.
         */
        fun clearClubHouseCallBack() {
            try {
                callBacks.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

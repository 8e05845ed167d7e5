/*
 * Groups the result callbacks for room actions: enter, leave, create, close, reservation create,
 * edit, delete and reserve, and closing the mic. Each is an open method with an empty body, so a
 * subclass overrides only the results it needs and ignores the rest. Failures carry the room id
 * plus an integer type and a message. Reservation successes also carry a message.
 */
package com.baidu.rap.app.clubhouse.fetcher

open class ClubHouseCallBack {
    open fun onEnterSuccess(roomId: String) {}
    open fun onEnterFail(roomId: String, type: Int, message: String) {}
    open fun onLeaveSuccess(roomId: String) {}
    open fun onLeaveFail(roomId: String, type: Int, message: String) {}

    open fun onCreateSuccess(roomId: String) {}
    open fun onCreateFail(roomId: String, type: Int, message: String) {}
    open fun onCloseSuccess(roomId: String) {}
    open fun onCloseFail(roomId: String, type: Int, message: String) {}

    open fun onCreateReservationSuccess(roomId: String, message: String) {}
    open fun onCreateReservationFail(roomId: String, type: Int, message: String) {}
    open fun onEditReservationSuccess(roomId: String, message: String) {}
    open fun onEditReservationFail(roomId: String, type: Int, message: String) {}
    open fun onDeleteReservationSuccess(roomId: String, message: String) {}
    open fun onDeleteReservationFail(roomId: String, type: Int, message: String) {}
    open fun onReservationSuccess(roomId: String, message: String) {}
    open fun onReservationFail(roomId: String, type: Int, message: String) {}

    open fun onCloseMicSuccess(roomId: String) {}
    open fun onCloseMicFail(roomId: String, type: Int, message: String) {}
}

/*
 * Declares the calls a caller makes to create, order, enter, leave and close a clubhouse room,
 * handle speaking, mute the mic slot and update the follow state.
 */
package com.baidu.searchbox.live.interfaces.entry

import android.content.Context

interface IClubHouseEntry {

    fun handleSpeak(
        context: Context,
        fromType: String,
        optionType: Int,
        dataJson: String
    )

    fun speakExit()

    fun createClubHouse(context: Context , params: String)

    fun closeClubHouse()

    fun muteWheat(isMute: Boolean)

    fun orderClubHouse( roomId: String)

    fun editOrderClubHouse( context: Context , roomId: String)

    fun createOrderClubHouse( context: Context)

    fun leaveClubHouse()

    fun enterClubHouse(context: Context , roomId: String)

    fun updateFollowStatus(context: Context ,isFollow : Boolean)
}

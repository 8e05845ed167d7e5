/*
 * Sends click events through AppLog with the "mag_field" provider. Each method puts the room id
 * into the log extras, tags the event with its own value string, sends it under code "3100", then
 * writes a debug line.
 */
package com.baidu.rap.app.clubhouse.log

import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider

import common.log.LogParamBuilder
import common.utils.LogUtils2

import kotlin.jvm.JvmStatic

object CHUBCLog {
    private const val TAG = "CHUBCLog"
    private val LOG_PROVIDER = LogProvider.create("mag_field")
    /**
     * 预约点击上报
     */
    @JvmStatic
    fun clickAppointment(roomID: String?) {
        val builder =  LogParamBuilder()
        // A null room id is sent as an empty string rather than being left out.
        builder.withRoomId(roomID ?: "")
        AppLog.with(LOG_PROVIDER)
            .asClick()
            .value("onlineorder_clk")
            .ext(builder)
            .send("3100")
        LogUtils2.d(TAG, "clickAppointment")
    }

    /**
     * 进房点击上报
     */
    @JvmStatic
    fun clickLivingRoom(roomID: String?) {
        val builder =  LogParamBuilder()
        builder.withRoomId(roomID ?: "")
        AppLog.with(LOG_PROVIDER)
            .asClick()
            .value("onlineroom_clk")
            .ext(builder)
            .send("3100")
        LogUtils2.d(TAG, "clickLivingRoom")
    }
}

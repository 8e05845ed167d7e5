/*
 * Reports analytics events for the room screen, replacing the base report with one that includes
 * room details. The inherited subscription sends every `UbcService.Post` through this override,
 * which builds a `ReportData` and a JSON `ext` object and hands both to the shared indicator
 * manager.
 */
package com.baidu.live.start.common.ubc

import android.content.res.Configuration
import com.baidu.live.indicator.report.IndicatorManager
import com.baidu.live.indicator.report.ReportData
import com.baidu.live.master.sdk.ConfigKeys
import com.baidu.live.master.tbadk.core.TbadkCoreApplication
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.master.ObjectStore
import com.baidu.live.start.room.RoomAssemble
import org.json.JSONObject

class UbcSender : UbcServiceImpl<RoomAssemble>() {
    override fun post(data: UbcService.Post) {
        val report = ReportData(data.id)
        report.from = "liveshow"
        report.setType(data.type)
        // Unlike the base class, a missing page falls back to "live" instead of staying null.
        report.setPage(data.page ?: "live")
        report.setValue(data.value)

        val room = getValue(RoomAssemble.roomInfoKey)
        val ext = JSONObject().also {
            // The uid here is the room's extra uid rather than the current account, which is what
            // the base class uses.
            it.put("room_id", room.roomId)
            it.put("uid", room.extra.uid)
            it.put("source", ObjectStore.getValue(ConfigKeys.UBC_EXT_SOURCE))

            if (UtilHelper.getRealScreenOrientation(TbadkCoreApplication.getInst()) == Configuration.ORIENTATION_PORTRAIT)
                it.put("screen", UbcServiceImpl.UBC_SCREEN_PORTRAIT)
            else
                it.put("screen", UbcServiceImpl.UBC_SCREEN_LANDSCAPE)
        }
        // Caller entries are put after the defaults, so a caller-supplied `room_id`, `uid`,
        // `source` or `screen` replaces the computed value.
        data.ext?.forEach(ext::put)

        // `opt` returns null only when the key is absent, so `templateid` and `nid` are filled in
        // only when the caller did not supply them.
        if (ext.opt("templateid") == null) {
            val liveSettings = LiveSession.getInstance()
            ext.put("templateid", liveSettings.liveType)
        }
        if (ext.opt("nid") == null) {
            ext.put("nid", "")
        }
        report.ext = ext

        IndicatorManager.getInstance().report(report)
    }
}

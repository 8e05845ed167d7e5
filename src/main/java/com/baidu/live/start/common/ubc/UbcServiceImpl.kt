/*
 * Base analytics component that turns each `Post` event from the component bus into an indicator
 * report. Subscribing in `init` routes every event through the open `post`, so a subclass can
 * replace the whole report-building step. `post` copies the event's id, type, page and value,
 * builds an `ext` JSON with account, source and screen orientation, and then layers the caller's
 * extras on top.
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
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Assemble
import org.json.JSONObject

open class UbcServiceImpl<AssembleT : Assemble<AssembleT>> : AbstractComponent<AssembleT>() {
    init {
        subscribeTo(UbcService.Post::class) { event ->
            post(event)
        }
    }

    protected open fun post(data: UbcService.Post) {
        val report = ReportData(data.id)
        report.from = "liveshow"
        report.setType(data.type)
        // Page is passed through as given and may be null.
        report.setPage(data.page)
        report.setValue(data.value)

        val ext = JSONObject().also {
            it.put("uid", TbadkCoreApplication.getCurrentAccount())
            it.put("source", ObjectStore.getValue(ConfigKeys.UBC_EXT_SOURCE))

            // Any orientation other than portrait, including undefined, is reported as landscape.
            if (UtilHelper.getRealScreenOrientation(TbadkCoreApplication.getInst()) == Configuration.ORIENTATION_PORTRAIT)
                it.put("screen", UBC_SCREEN_PORTRAIT)
            else
                it.put("screen", UBC_SCREEN_LANDSCAPE)
        }
        // Caller extras are applied after the defaults and overwrite any key with the same name.
        data.ext?.forEach(ext::put)

        // Defaults are applied only to keys still absent after the extras. For example, an `ext`
        // of `{"nid": "42"}` keeps that nid, while `templateid` comes from the session's live
        // type.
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

    companion object {
        /**
         * These constants are the values written to the "screen" key; the room sender uses them
         * too.
         */
        const val UBC_SCREEN_PORTRAIT = 1
        const val UBC_SCREEN_LANDSCAPE = 3
    }
}

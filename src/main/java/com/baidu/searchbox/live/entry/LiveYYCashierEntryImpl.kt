/*
 * Opens the live cashier by starting PresetTransparentActivity with ACTION_OPEN_LIVE_CASHIER and
 * the caller's JSON parameters.
 */
package com.baidu.searchbox.live.entry

import android.content.Context

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.base.ACTION_OPEN_LIVE_CASHIER
import com.baidu.searchbox.live.base.PresetTransparentActivity
import com.baidu.searchbox.live.interfaces.entry.ILiveYYCashierEntry
import com.baidu.searchbox.live.interfaces.service.YYPayService

class LiveYYCashierEntryImpl : ILiveYYCashierEntry {

    /**
     * Looked up from ServiceManager on first access and then cached; the cast throws at that point
     * if the lookup yields null or another type.
     */
    private val yyPayService: YYPayService by lazy {
        ServiceManager.getService(YYPayService.SERVICE_REFERENCE) as YYPayService
    }

    /**
     * jsonParams may be null and is passed through as is, without parsing.
     */
    override fun openLiveYYCashier(context: Context, jsonParams: String?) {
        PresetTransparentActivity.startActivity(context, ACTION_OPEN_LIVE_CASHIER, jsonParams)
    }

}

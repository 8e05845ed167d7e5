/*
 * Its three pay overloads feed into one another: a JSON string is parsed into a JSONObject, which
 * is flattened into a string map, and the map goes to a host pay channel. PayChannelType.NUOMI is
 * tried first and WALLET second. If neither can be built, or the channel service is missing,
 * nothing happens.
 */
package com.baidu.live.master.main.interfaces.impl

import android.app.Activity
import android.content.Context
import com.baidu.live.master.tbadk.pay.ability.LiveIPay
import com.baidu.live.master.tbadk.pay.ability.LiveIPayCallback
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.pay.PayChannelType
import com.baidu.searchbox.live.interfaces.service.PayChannelService
import org.json.JSONObject

@Service
@Singleton
class PayImpl : LiveIPay {

    override fun pay(context: Context?, dataJson: String?, payCallback: LiveIPayCallback?) {
        try {
            // A malformed dataJson makes the constructor throw. The exception is printed, no
            // payment starts and payCallback is never called.
            pay(context, JSONObject(dataJson), payCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pay(context: Context?, dataObj: JSONObject?, payCallback: LiveIPayCallback?) {
        val orderInfo = parseOrderInfo(dataObj)
        pay(context, orderInfo, payCallback)
    }

    override fun pay(context: Context?, orderInfo: HashMap<String, String>?, payCallback: LiveIPayCallback?) {
        val service = ServiceManager.getService(PayChannelService.SERVICE_REFERENCE) as PayChannelService?
        if (service != null) {
            var payChannel = service.buildPayChannel(PayChannelType.NUOMI)
            if (payChannel == null) {
                payChannel = service.buildPayChannel(PayChannelType.WALLET)
            }
            if (payChannel != null) {
                // A context that is not an Activity is passed on as null. The wrapper relays the
                // channel's result to payCallback.
                payChannel.pay(context as? Activity, orderInfo, PayCallbackWrapper(payCallback))
            }
        }
    }

    private fun parseOrderInfo(dataObj: JSONObject?): HashMap<String, String> {
        val orderInfo = HashMap<String, String>()
        if (dataObj == null) {
            return orderInfo
        }
        val keyIterator = dataObj.keys()
        while (keyIterator.hasNext()) {
            val key = keyIterator.next()
            // Empty keys are skipped, and other values are stored as their optString form, so
            // {"amount":100} gives amount="100".
            if (key.isNullOrEmpty()) {
                continue
            }
            orderInfo[key] = dataObj.optString(key)
        }
        return orderInfo
    }
}

/*
 * Sends a live-stream payment request to a pay channel looked up through ServiceManager. The three
 * pay overloads feed one another: a JSON string becomes a JSONObject, that object is flattened
 * into a string map, and the map version does the work. It takes PayChannelService, tries the
 * NUOMI channel and falls back to WALLET. The channel's result code and data go unchanged to the
 * caller's LiveIPayCallback.
 */
package com.baidu.searchbox.live.di.pay

import android.app.Activity
import android.content.Context

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.pay.IPayCallback
import com.baidu.searchbox.live.interfaces.pay.PayChannelType
import com.baidu.searchbox.live.interfaces.service.PayChannelService

import org.json.JSONObject

/**
 * 这个类是将nuomi和pay剥离开的管理类
 */
@Service
@Singleton
class LiveIPayImpl : LiveIPay {

    override fun pay(context: Context?, dataJson: String?, callback: LiveIPayCallback?) {
        try {
            // A null or malformed dataJson makes the JSONObject constructor throw, and the
            // exception is only printed, so no channel runs and the callback never fires.
            pay(context, JSONObject(dataJson), callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun pay(context: Context?, dataObj: JSONObject?, callback: LiveIPayCallback?) {
        pay(context, toMap(dataObj), callback)
    }

    override fun pay(context: Context?, orderInfo: HashMap<String, String>?, callback: LiveIPayCallback?) {
        // If the service is missing, or neither channel can be built, the method returns without
        // calling the callback.
        val service = ServiceManager.getService(
            PayChannelService.SERVICE_REFERENCE
        ) as PayChannelService?

        if (service != null) {
            var channel = service.buildPayChannel(PayChannelType.NUOMI)
            // nuomi 渠道不可用时
            if (channel == null) {
                channel = service.buildPayChannel(PayChannelType.WALLET)
            }

            if (channel != null) {
                channel?.pay(context as? Activity, orderInfo, object : IPayCallback {
                    override fun onPayResult(result: Int, data: String?) {
                        if (callback != null) {
                            callback?.onResult(result, data)
                        }
                    }

                })
            }
        }
    }

    /**
     * Null args give an empty map. Every value is read with optString, so numbers and nested JSON
     * become their string form, and empty keys are dropped.
     */
    private fun toMap(args: JSONObject?): HashMap<String, String> {
        val params = HashMap<String, String>()
        if (args != null) {
            val keys = args.keys()
            var key: String?
            while (keys.hasNext()) {
                key = keys.next()
                if (!key.isNullOrEmpty()) {
                    params.put(key, args.optString(key))
                }
            }
        }
        return params
    }
}

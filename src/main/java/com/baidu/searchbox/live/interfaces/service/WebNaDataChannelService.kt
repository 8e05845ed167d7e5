/*
 * Declares a message channel between host web pages and the plug-in: the plug-in sends broadcasts
 * by action, registers and unregisters receivers by host, page and action, and sets a listener
 * that gets incoming messages as an action and a JSONObject.
 */
package com.baidu.searchbox.live.interfaces.service

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import org.json.JSONObject

/**
 * Passes messages between the host's web pages and the plug-in.
 */
interface WebNaDataChannelService {

    fun sendBroadCast(context: Context?, action: String, data: String?)

    fun registerWebReceiver(host: String, page: String, action: String)

    fun unregisterWebReceiver(host: String, page: String, action: String)

    fun setWebDataReceiverListener(listener: IReceiverMessage?)

    interface IReceiverMessage {
        fun onReceiverMessage(action: String, data: JSONObject)
    }

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<WebNaDataChannelService>("webNaDataChannel")
    }
}

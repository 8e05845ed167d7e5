/*
 * Answers a device-info scheme call by building one JSON object with OS version, brand, model, app
 * tag, SDK version, app protocol and common URL parameters, then sends it to JavaScript with
 * status 0 and an empty message.
 */
package com.baidu.searchbox.live.component

import com.baidu.common.param.CommonUrlParamManager
import com.baidu.live.utils.ParamsUtils
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import java.util.HashMap

import org.json.JSONObject

/**
 * 设备信息回调
 */
internal class DeviceInfoCallback : BaseAbstractCallback() {

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {
        val json = JSONObject().apply {
            put("from", "")
            put("clientType", "2")
            put("osVersion", DeviceUtil.OSInfo.getOsVersion())
            put("brand", DeviceUtil.BrandInfo.getDeviceBrand())
            put("brandType", DeviceUtil.BrandInfo.getDeviceModel())
            put("subappType", LiveSdkRuntime.appTag)
            put("sdkVersion", "5.1.5")
            // The checks run in order, so the first matching host app wins, and when none matches
            // the protocol is an empty string.
            val protocol = if (LiveSdkRuntime.isHaokan()) "baiduhaokan://"
            else if (LiveSdkRuntime.isMobileBaidu()) "baiduboxapp://"
            else if (LiveSdkRuntime.isTieba()) "com.baidu.tieba://"
            else ""
            put("protocol", protocol)
            // Common parameters are added to a fixed base URL, then normalized, signed and
            // URL-encoded in that order before being sent as one string.
            val processUrl = CommonUrlParamManager.getInstance()
                .processUrl("http://www.baidu.com?")
            put("commonParams", ParamsUtils.encodeUrl(ParamsUtils.signUrl(ParamsUtils.normalizeUrl(processUrl))))
        }
        jsCallback.call(0, "", json)
    }
}

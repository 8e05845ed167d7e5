/*
 * Forwards device, activation, channel and clipboard reports to GrowthCollectManager, building
 * each payload with its builder and logging it first. Channel info lives in shared fields: callers
 * set the launch channel, download channel and scheme, and the next statisticChannelData call
 * sends them and then clears them. The setters must therefore be called again before each report.
 * The first channel report in a process is tagged cold_start and later ones warm_start. Clipboard
 * text is reported only when it is an app scheme link.
 */
package com.baidu.rap.app.applog

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.baidu.searchbox.datacollector.growth.GrowthCollectManager
import com.baidu.searchbox.datacollector.growth.model.ActiveData
import com.baidu.searchbox.datacollector.growth.model.ChannelData
import com.baidu.searchbox.datacollector.growth.model.ClipBoardData
import common.log.LogVisit
import common.network.RequestParams
import common.utils.LogUtils2
import org.json.JSONObject

object GrowthStatisticUtil {

    private const val TAG = "GrowthStatisticUtilTAG"

    const val KEY_EXT = "ext"
    const val KEY_LAUNCH_CHANNEL = "launchChannel"
    const val KEY_DOWN_CHANNEL = "downChannel"

    /**
     * False until the first launch-type lookup, then true for the rest of the process.
     */
    private var mIsHotLaunch = false
    /**
     * Nullable, unlike the two channel fields, because setScheme stores its argument as is.
     */
    private var mScheme: String? = ""
    private var mLaunchChannel: String = ""
    private var mDownChannel: String = ""

    @JvmStatic
    fun init() {
        LogUtils2.logDebug(TAG, "GrowthCollectManager init")
        GrowthCollectManager.init()
    }

    @JvmStatic
    fun statisticDeviceData(context: Context){
        GrowthCollectManager.statisticDeviceData(context.applicationContext)
    }

    @JvmStatic
    fun statisticActiveData(context: Context) {
        // Uses the channel from RequestParams.getTnConfig and the default source as type, with no
        // extension JSON.
        val channel = RequestParams.getTnConfig(context)
        statisticActiveData(context, channel, LogVisit.DEFAULT_SOURCE, null)
    }

    /**
     * 激活（启动）数据上报
     * type：warm_start::热启动，cold_start::冷启动
     */
    @JvmStatic
    fun statisticActiveData(context: Context,
                            channel: String,
                            type: String? = LogVisit.DEFAULT_SOURCE,
                            extJson: JSONObject? = null) {
        // @JvmStatic without @JvmOverloads means Java callers must pass all four arguments; the
        // defaults apply only from Kotlin.
        val activeData = ActiveData.Builder(channel)
                .setType(type)
                .setExtend(extJson)
                .build()

        LogUtils2.logDebug(TAG, "1716 statisticActiveData channel = ${channel}, type = ${type}")

        GrowthCollectManager.statisticActiveData(activeData, context)
    }

    /**
     *
     * 激活渠道数据上报
     *
     * extJson：能获取到的扩展参数，存json
     */
    @JvmStatic
    fun statisticChannelData(extJson: String? = null) {

        // A malformed string makes JSONObject throw to the caller; null sends no extension.
        val extJsonObject = extJson?.let { JSONObject(it)}
        // Consumes the launch-type flag, so only the first call in the process sends cold_start;
        // the source is always empty.
        statisticChannelData(getLaunchTypeValue(), "", mLaunchChannel, mDownChannel, mScheme, extJsonObject)
    }

    /**
     *
     * 激活渠道数据上报
     *
     * type：warm_start::热启动，cold_start::冷启动
     * launchChannel：下载渠道
     * downChannel：更新渠道
     * schema：scheme链接
     * extJson：能获取到的扩展参数
     */
    @JvmStatic
    fun statisticChannelData(type: String,
                             source: String? = "",
                             launchChannel: String? = "",
                             downChannel: String? = "",
                             schema: String? = "",
                             extJson: JSONObject? = null) {

        val channelData = ChannelData.Builder(type)
                .setSource(source)
                .setLaunchChannel(launchChannel)
                .setDownChannel(downChannel)
                .setSchema(schema)
                .setExtend(extJson)
                .build()
        LogUtils2.logDebug(TAG, "1611 statisticChannelData type = ${type}, source = ${source}, " +
                "launchChannel =${launchChannel}, downChannel = ${downChannel}, schema = ${schema}，extJson = ${extJson}")
        GrowthCollectManager.statisticChannelData(channelData)
        // Clears the stored channel fields even when the caller passed its own values, so stored
        // values are used at most once.
        clearChannelData()

    }

    @JvmStatic
    fun clipBoardHandle(clipContent: String?) {

        // Elvis binds tighter than <=, so this reads (length ?: 0) <= 2. Null, empty text and text
        // of up to two characters are ignored.
        if (TextUtils.isEmpty(clipContent) || clipContent?.length ?: 0 <= 2) {
            return
        }
        // Only text starting with the app's scheme prefix is parsed; any other clipboard content
        // is not reported.
        if (clipContent?.startsWith("bdhiphop://") == false) {
            return
        }
        try {
            LogUtils2.logDebug(TAG, "解析剪切板的内容:${clipContent}")
            val clipUri = Uri.parse(clipContent)
            val ext = clipUri.getQueryParameter(KEY_EXT)
            // The ext query value, if present, must be valid JSON; a parse error lands in the
            // catch below and nothing is reported.
            val extJson = ext?.let {
                JSONObject(ext)
            }
            LogUtils2.logDebug(TAG, "解析剪切板的ext:$extJson")
            // Unlike channel reports, this neither reads nor clears the stored channel fields.
            statisticClipBoardData("",
                    clipUri.getQueryParameter(KEY_LAUNCH_CHANNEL),
                    clipUri.getQueryParameter(KEY_DOWN_CHANNEL),
                    clipUri.toString(),
                    extJson)
        } catch (exception: Exception) {
            LogUtils2.logError(TAG, "剪切板异常：${exception}")
        }

    }

    /**
     * 剪贴板上报
     *
     * launchChannel：下载渠道
     * downChannel：更新渠道
     * schema：scheme链接
     * extJson：能获取到的扩展参数
     */
    @JvmStatic
    fun statisticClipBoardData(source: String? = "",
                               launchChannel: String? = "",
                               downChannel: String? = "",
                               schema: String? = "",
                               extJson: JSONObject? = null) {

        val clipBoardData = ClipBoardData.Builder()
                .setSource(source)
                .setLaunchChannel(launchChannel)
                .setDownChannel(downChannel)
                .setSchema(schema)
                .setExtend(extJson)
                .build()
        LogUtils2.logDebug(TAG, "1612 statisticClipBoardData source = ${source}, " +
                "launchChannel = ${launchChannel}, downChannel = ${downChannel}," +
                " schema = ${schema}, extJson = ${extJson}")
        GrowthCollectManager.statisticClipBoardData(clipBoardData)
    }


    //冷启动 or 热启动
    private fun isHotLaunch(): Boolean {
        if (mIsHotLaunch) {
            return true
        }
        // Flips on the first call, so this returns false once and true after that.
        mIsHotLaunch = true
        return false
    }

    //启动 type
    private fun getLaunchTypeValue(): String {
        return if (isHotLaunch()) { "warm_start" } else { "cold_start" }
    }

    @JvmStatic
    fun setLaunchChannel(launchChannel: String? = "") {
        // Null is stored as an empty string.
        mLaunchChannel = launchChannel ?: ""
    }

    @JvmStatic
    fun setDownChannel(downChannel: String? = "") {
        mDownChannel = downChannel ?: ""
    }

    @JvmStatic
    fun setScheme(scheme: String? = "") {
        mScheme = scheme
    }

    /**
     * URL,JSON等渠道信息在数据使用一次之后立即清除
     */
    private fun clearChannelData() {
        mLaunchChannel = ""
        mDownChannel = ""
        mScheme = ""
    }
}

/*
 * Holds a process-wide log-reclaim configuration that is supplied as a JSON string and read
 * through getters with built-in fallbacks. Each getter first calls ensureParsed, which re-parses
 * only when the stored string has changed, so setConfigJson may be called at any time.
 */
package com.baidu.live.stream.logreclaim

import org.json.JSONException
import org.json.JSONObject

object LogReclaimConfig {
    private var cfgBean: LogReclaimCfgBean? = null
    private var lastParsedJson: String? = null

    private var configJson: String = ""

    /**
     * Null or empty input is ignored, so a configuration can be replaced once set but never
     * cleared.
     */
    fun setConfigJson(json: String?) {
        if (!json.isNullOrEmpty()) {
            configJson = json
        }
    }

    /**
     * 目录文件最大限制                byte
     */
    fun getTotalFileLimit(): Long {
        ensureParsed()
        return cfgBean?.totalFileLimit ?: (20971520L)
    }

    /**
     * 单个文件大小限制                byte
     */
    fun getSingleFileLimit(): Long {
        ensureParsed()
        return cfgBean?.singleFileLimit ?: (5242880L)
    }

    /**
     * 任务id
     */
    fun getCmdId(): String? {
        ensureParsed()
        return cfgBean?.cmdId
    }

    /**
     * 是否删除本地文件
     */
    fun getDeleteLocal(): Boolean {
        ensureParsed()
        // Deletion is enabled only by the value 1; 0, 2 or a missing key all give false.
        return cfgBean?.deleteLocal == 1
    }

    /**
     * 上传地址：配置里的 upload_url，没有配置时为 null（用默认地址）
     */
    fun getUploadUrl(): String? {
        ensureParsed()
        return cfgBean?.uploadUrl
    }

    fun getSpaceTag(): String {
        ensureParsed()
        return cfgBean?.spaceTag ?: ""
    }

    private fun ensureParsed() {
        // On a JSONException lastParsedJson is not updated, so the same bad string is parsed again
        // on every getter call while the previous bean, if any, stays in use.
        if (lastParsedJson == configJson) {
            return
        }
        if (configJson.isNullOrEmpty()) {
            return
        }
        try {
            val json = JSONObject(configJson!!)
            val config = LogReclaimCfgBean()
            config.fillFromJson(json)
            cfgBean = config
            lastParsedJson = configJson
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    data class LogReclaimCfgBean(
        /**
         * 任务id
         */
        var cmdId: String? = null,
        /**
         * 目录文件最大限制                byte
         */
        var totalFileLimit: Long? = null,
        /**
         * 单个文件大小限制                byte
         */
        var singleFileLimit: Long? = null,
        /**
         * 是否删除本地文件
         */
        var deleteLocal: Int = 0,
        var spaceTag: String? = null,
        var uploadUrl: String? = null,
    ) {
        fun fillFromJson(json: JSONObject) {
            // optString yields an empty string for a missing key, so after parsing getCmdId and
            // getSpaceTag return "" rather than null; only uploadUrl is mapped back to null.
            cmdId = json.optString("cmd_id")
            totalFileLimit = json.optLong(
                "total_file_limit_byte",
                20971520L
            )
            singleFileLimit = json.optLong(
                "single_file_limit_byte",
                5242880L
            )
            deleteLocal = json.optInt("delete_local", 0)
            spaceTag = json.optString("space_tag")
            uploadUrl = json.optString("upload_url").ifEmpty { null }
        }
    }
}

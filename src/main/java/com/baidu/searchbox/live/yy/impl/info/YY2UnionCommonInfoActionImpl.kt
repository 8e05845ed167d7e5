/*
 * Builds a string map for the YY SDK, chosen by the "command" entry of the request. Depending on
 * the command, it copies load-chain log fields, hands over timing values staged in the shared
 * YYStaticConfig.conf map, or resets the chain log. Each call returns a new insertion-ordered map.
 * A missing or unknown command, or null params, gives an empty map. Staged values are removed from
 * the config once read, so a later call sees them only if the host stores them again.
 */
package com.baidu.searchbox.live.yy.impl.info

import com.baidu.searchbox.live.chainlog.NpsLoadChainLog
import com.baidu.searchbox.live.interfaces.yy.YYStaticConfig
import com.yy.mobile.internal.yy2union.YY2UnionCommonInfoAction

import java.util.LinkedHashMap

public class YY2UnionCommonInfoActionImpl : YY2UnionCommonInfoAction {

    override fun getCommonInfo(params: Map<String, String>?): Map<String, String> {
        val refer: MutableMap<String, String> = LinkedHashMap<String, String>()
        // A null params map gives a null command, which matches no branch.
        val command = params?.get("command")
        when (command) {

            "COMPLETION_RATE_ENTRY_INFO_V2" -> {
                refer["from"] = "yysdk"
                refer["type"] = "toload"
                refer["page"] = "liveroom"
                // Values come from the NpsLoadChainLog singleton at call time, so they reflect its
                // state until a COMPLETION_RATE_END_V2 call resets it.
                refer["source"] = NpsLoadChainLog.getInstance().getHostName()
                refer["path"] = NpsLoadChainLog.getInstance().getPath()
                refer["session_id"] = NpsLoadChainLog.getInstance().getSessionId()
                refer["plugin_ver"] = NpsLoadChainLog.getInstance().pluginVersion
                refer["entry"] = NpsLoadChainLog.getInstance().getEntry()
                refer["app_ver"] = NpsLoadChainLog.getInstance().getHostVersion()
            }
            "COMPLETION_RATE_ENTRY_INFO" -> {
                try {
                    YYStaticConfig.conf?.let {
                        // 解析 schema 开始时间戳
                        val hostSchemeParseBegin = it["hostSchemeParseBegin"] as? Long
                        if (hostSchemeParseBegin != null) {
                            refer["hostSchemeParseBegin"] = hostSchemeParseBegin.toString()
                            YYStaticConfig.conf?.remove("hostSchemeParseBegin")
                        }
                    }

                    YYStaticConfig.conf?.let {
                        // 执行加入直播代码开始时间戳
                        val hostJoinLiveBegin = it["hostJoinLiveBegin"] as? Long
                        if (hostJoinLiveBegin != null) {
                            refer["hostJoinLiveBegin"] = hostJoinLiveBegin.toString()
                            YYStaticConfig.conf?.remove("hostJoinLiveBegin")
                        }
                    }

                    YYStaticConfig.conf?.let {
                        // 加入直播时插件的来源状态
                        val hostJoinLivePluginFromStatus = it["hostJoinLivePluginFromStatus"] as? String
                        if (hostJoinLivePluginFromStatus != null) {
                            refer["hostJoinLivePluginFromStatus"] = hostJoinLivePluginFromStatus
                            YYStaticConfig.conf?.remove("hostJoinLivePluginFromStatus")
                        }
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: NoClassDefFoundError) {
                    e.printStackTrace()
                }
            }

            "COMPLETION_RATE_END_V2" -> {
                // This branch only resets the chain log, so the returned map is empty.
                NpsLoadChainLog.getInstance().reset()
            }
        }
        return refer
    }
}

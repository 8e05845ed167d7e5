/*
 * Defines the typed message posted after IM commands are parsed, plus service type constants for
 * comparing against its type. The accessors read a nullable JSON payload and return defaults
 * instead of throwing.
 */
package com.baidu.live.start.common.im

import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component
import org.json.JSONObject

interface ImMessageTypes {
    
    /**
     * IM业务消息事件
     * 用于在Assemble之间传递已解析的IM服务数据
     * @property type 消息类型标识
     * @property data 消息数据内容
     */
    class ImTypedMessage(val type: Int, private val data: JSONObject?) : Component.Event<Assemble<*>> {
        
        /**
         * 获取整型字段值
         */
        fun getInt(key: String): Int {
            // Returns 0 when data is null, the key is missing, or the value is not numeric, so
            // callers cannot tell these cases apart.
            return data?.optInt(key) ?: 0
        }
        
        /**
         * 获取字符串字段值
         */
        fun getString(key: String): String {
            // optString gives an empty string for a missing key, and the elvis operator covers a
            // null payload.
            return data?.optString(key) ?: ""
        }
        
        /**
         * 获取JSON对象字段值
         */
        fun getJsonObject(key: String): JSONObject? {
            // Returns null when data is null, the key is absent, or the value is not a JSON
            // object.
            return data?.optJSONObject(key)
        }
    }
    
    /**
     * IM业务类型常量
     */
    companion object {
        /**
         * 直播评审消息类型
         */
        const val TYPE_LIVE_REVIEW = 501
        
        /**
         * 主播等级提升消息类型
         */
        const val TYPE_AUTHOR_LEVEL_UP = 601
        
        /**
         * 连麦消息类型
         */
        const val TYPE_MIKE_LINK = 10013
    }
}

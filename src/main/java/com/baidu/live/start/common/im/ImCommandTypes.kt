/*
 * Declares the event types that carry raw IM input into the component system. One command wraps an
 * ImRoomData and takes its type from the data's priority; the other wraps a raw JSONObject.
 * ImEventHandler subscribes to both.
 */
package com.baidu.live.start.common.im

import com.baidu.live.master.im.data.ImRoomData
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component
import org.json.JSONObject

interface ImCommandTypes {
    
    /**
     * IM核心数据命令事件
     * 
     * @property data IM数据对象
     */
    class ImDataCommand(val data: ImRoomData) : Component.Event<Assemble<*>> {
        
        /** 事件类型 */
        val type = data.priority
    }

    /**
     * IM JSON数据命令事件基类
     */
    interface ImJsonCommandBase : Component.Event<Assemble<*>> {

        /**
         * JSON格式的IM业务数据命令
         * @property data 原始JSON数据
         */
        class ImJsonCommand(val data: JSONObject) : ImJsonCommandBase
    }

    /**
     * IM命令常量定义
     */
    companion object {
        /**
         * ImEventHandler only handles an ImDataCommand whose type equals this value; commands of
         * any other type are ignored.
         */
        const val TYPE_107 = 107
    }
}

package com.baidu.mapsdkplatform.comapi.map;

import android.os.Handler;

import com.baidu.platform.comjni.engine.MessageProxy;

/**
 * 信息传递
 */
public class MessageHandlers {

    /**
     * 注册消息处理器
     *
     * @param type 消息类型
     * @param h    消息处理器
     */
    public static void registerHandler(int type, Handler h) {
        // Forwards to MessageProxy, keyed by message type.
        MessageProxy.registerMessageHandler(type, h);
    }

    /**
     * 取消注册消息处理器
     *
     * @param type 消息类型
     * @param h    消息处理器
     */
    public static void unregisterHandler(int type, Handler h) {
        // Pass the same type and handler pair that was registered.
        MessageProxy.unRegisterMessageHandler(type, h);
    }

}

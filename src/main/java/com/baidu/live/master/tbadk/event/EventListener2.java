package com.baidu.live.master.tbadk.event;

import java.util.Map;

/**
 * 事件监听器接口
 * 用于接收事件通知
 */
public interface EventListener2 {
    
    /**
     * 事件回调
     *
     * @param eventName 事件名称
     * @param params 事件参数
     */
    void onEvent(String eventName, Map params);
}

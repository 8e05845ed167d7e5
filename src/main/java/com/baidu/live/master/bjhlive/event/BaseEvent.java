package com.baidu.live.master.bjhlive.event;

/**
 * EventBus 事件基类
 */
public class BaseEvent {

}

/*
 * Event type that adds no fields to BaseEvent.
 */
package com.baidu.live.master.bjhlive.event;

public class DefaultEvent extends BaseEvent {
}

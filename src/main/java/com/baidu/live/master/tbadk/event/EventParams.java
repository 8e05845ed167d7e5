/*
 * Builds a named event for EventDispatcher. addParam and addIntParam return this for chaining and
 * store every value as a string, so 42 becomes "42". A repeated key overwrites the earlier value,
 * and getParams returns the internal map itself.
 */
package com.baidu.live.master.tbadk.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件参数容器
 * 用于封装事件相关的参数信息
 */
public class EventParams {
    private String name;
    private Map<String, String> params = new HashMap<>();
    
    public EventParams(String name) {
        this.name = name;
    }
    
    public EventParams addParam(String key, String value) {
        params.put(key, value);
        return this;
    }
    
    public EventParams addIntParam(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }
    
    public Map<String, String> getParams() {
        return params;
    }
    
    public String getName() {
        return name;
    }
}

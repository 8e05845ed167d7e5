/*
 * Holds one shared Filter slot. The nested holder class creates the single registry on the first
 * getInstance call, and getFilter returns whatever the slot holds.
 */
package com.baidu.live.master.tbadk.filter.chain;

/**
 * 过滤器持有类
 * 使用单例模式持有一个过滤器
 */
public class FilterRegistry {
    private Filter filter;
    
    public static class FilterHolder {
        private static final FilterRegistry instance = new FilterRegistry();
    }
    
    public static FilterRegistry getInstance() {
        return FilterHolder.instance;
    }
    
    public Filter getFilter() {
        return filter;
    }
}

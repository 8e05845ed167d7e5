package com.baidu.live.master.tbadk.filter.chain;

/**
 * 过滤器接口
 * 定义过滤逻辑
 */
public interface Filter {
    
    /**
     * 判断给定的ID是否被接受
     *
     * @param msgId 待判断的ID
     * @return 是否接受
     */
    boolean accept(String msgId);
}

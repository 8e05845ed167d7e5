package com.baidu.live.alablmsdk.config.bean;

/**
 * 阈值结构体：阈值变量
 */
public class BLMThreshold {

    /**
     * 最小值
     */
    public int min;

    /**
     * 最大值
     */
    public int max;
}

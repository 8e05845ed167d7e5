/*
 * Wraps a single MapConfig, read through getConfig and replaced by package code through setConfig.
 */
package com.baidu.mapsdkplatform.comapi.map;

public class MapConfigHolder {
    public MapConfig config;

    /**
     * @return 地图配置信息
     */
    public MapConfig getConfig() {
        return config;
    }

    void setConfig(MapConfig config) {
        this.config = config;
    }
}

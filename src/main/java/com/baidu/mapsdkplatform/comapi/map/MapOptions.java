package com.baidu.mapsdkplatform.comapi.map;

/**
 * 地图的可配置项。
 */
public final class MapOptions {
    // 地图渲染的style配置
    public MapRenderStyle style = new MapRenderStyle();
    // 地图交通情况展示
    public boolean traffic = false;
    // 地图加载时的缩放等级
    public int zoomLevel = 1;
    // 地图上POI图标展示
    public boolean poi = true;
    // 地图上罗盘信息展示
    public boolean compass = true;
    // 地图上比例尺信息展示
    public boolean scaleBar = true;
    // 地图上logo图标展示
    public boolean logo = true;

    /**
     * 设置地图加载时的缩放等级，默认为1
     *
     * @param zoomLevel 地图加载时的缩放等级
     * @return 当前配置
     */
    public MapOptions setZoomLevel(int zoomLevel) {
        // No range check is made; the value is stored as given.
        this.zoomLevel = zoomLevel;
        // Every setter returns this so that calls can be chained.
        return this;
    }

    /**
     * 设置地图渲染的style配置
     *
     * @param style 地图渲染的style类
     * @return 当前配置
     */
    public MapOptions setStyle(MapRenderStyle style) {
        // The value is stored as given and replaces the default style.
        this.style = style;
        return this;
    }

    /**
     * 地图交通情况展示，默认不显示
     *
     * @param traffic 设置是否显示交通图层
     * @return 当前配置
     */
    public MapOptions setTraffic(boolean traffic) {
        this.traffic = traffic;
        return this;
    }

    /**
     * 地图上罗盘信息展示，默认显示指南针
     *
     * @param compass 设置是否显示指南针
     * @return 当前配置
     */
    public MapOptions setCompass(boolean compass) {
        this.compass = compass;
        return this;
    }

    /**
     * 地图上POI图标展示，默认为显示POI
     *
     * @param poi 设置是否显示POI信息
     * @return 当前配置
     */
    public MapOptions setPoi(boolean poi) {
        this.poi = poi;
        return this;
    }

    /**
     * 地图上比例尺信息展示，默认为显示比例尺
     *
     * @param scale 设置是否显示比例尺
     * @return 当前配置
     */
    public MapOptions setScaleBar(boolean scale) {
        this.scaleBar = scale;
        return this;
    }

    /**
     * 地图上logo图标展示，默认为显示logo信息
     *
     * @param logo 设置是否显示logo信息
     * @return 当前配置
     */
    public MapOptions setLogo(boolean logo) {
        this.logo = logo;
        return this;
    }

}

/*
 * Plain data holder for one map entry: level with its min and max bounds, name, file path and md5,
 * width and height, center point, offsets and enable flag.
 */
package com.baidu.mapsdkplatform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapConfig {
    public int level;
    public String name;
    public String path;
    public String md5;
    public int width;
    public int height;
    public GeoPoint center;
    public int offsetX;
    public int offsetY;
    public boolean enabled;
    public int minLevel;
    public int maxLevel;
}

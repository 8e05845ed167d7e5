package com.baidu.searchbox.live.interfaces.yy;

import java.util.HashMap;

/**
 * Launch statistics the host hands the rooms: the launch flow, whether this is a cold launch,
 * how the plug-in was loaded and the launch's own values.
 */
public class YYStatInfo {
    public Object flowObj;
    public boolean isColdLaunch;
    public String loadType;
    public HashMap<String, Object> statInfo;
}

package com.baidu.live.master.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The prepare page's choice to start a live, with the parameters the start request carries.
 */
public class StartLiveParams extends ItemData {
    public Map<String, String> mCommonParamsMap = new HashMap<>();
}

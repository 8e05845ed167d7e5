package com.baidu.searchbox.live.ubc;

import org.json.JSONObject;

/**
 * A debug event of the live room: the page and kind it is about and what it carries (its ext).
 */
public class UbcDebugItem extends UbcStatisticItem {
    /** the UBC id of the room's debug events */
    public static final String DEBUG_ID = "debug";

    public UbcDebugItem(String page, String type, JSONObject ext) {
        super(DEBUG_ID, type, page, null);
        setContentExt(ext);
    }
}

/*
 * Holds room settings and rights flags, the good-at text, two payment option arrays and a template
 * id, with no parsing or logic.
 */
package com.baidu.live.master.order;

import org.json.JSONArray;

public class LiveRoomInfo {
    public boolean isShowBaiKe;
    public boolean isMicHasRights;
    public boolean isOneToOneRights;
    public boolean mIsConfigMicLinkOn;
    public boolean mIsConfigQaOn;
    public String mGoodAt;
    public JSONArray micPayJSONArray;
    public JSONArray qaPayJSONArray;
    public int mTemplateId;
}

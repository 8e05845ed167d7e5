/*
 * Reads the live's IM cast ids from a server answer into mCastIds; a null answer or one without
 * "mcast_ids" leaves the field as it was.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The live's IM channels ("live_sdk_info"): the chat cast and the reliable cast.
 */
public class AlaLiveSdkInfo {
    /**
     * Null until a parse finds "mcast_ids", so readers check for null first.
     */
    public CastIds mCastIds;

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject ids = json.optJSONObject("mcast_ids");
        if (ids != null) {
            mCastIds = new CastIds();
            mCastIds.chatMCastId = ids.optString("chat_mcast_id");
            mCastIds.ensureMCastId = ids.optString("ensure_mcast_id");
        }
    }

    public static class CastIds {
        public String chatMCastId = "";
        public String ensureMCastId = "";
    }
}

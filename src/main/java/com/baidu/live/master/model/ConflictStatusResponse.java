/*
 * Reads status and is_conflict from a reply's "data" object into a ConflictInfo; when "data" is
 * missing, the info keeps its zero defaults.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class ConflictStatusResponse extends BaseResponse {

    private ConflictInfo conflictInfo = new ConflictInfo();

    public ConflictStatusResponse(JSONObject o) {
        JSONObject jsonObject = o.optJSONObject("data");
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 for a missing key, so an absent field reads as 0.
        int is_confilct = jsonObject.optInt("is_conflict");
        int status = jsonObject.optInt("status");
        conflictInfo.setStatus(status);
        conflictInfo.setIsConflict(is_confilct);
    }

    public static class ConflictInfo {
        private int status;
        private int isConflict;

        public void setIsConflict(int confilct) {
            this.isConflict = confilct;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}

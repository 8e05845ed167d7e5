package com.baidu.searchbox.live.storage.opt.data;

import org.json.JSONObject;

/**
 * The storage clean-up switch: whether it is on, the gear of the quota (1 normal, above 1 vip) and
 * the intervals of the clean-ups while no room is open, per room kind.
 */
public class StorageOptSwitchData {
    public boolean switchOn;
    public int gear;
    public long internalShow;
    public long internalMedia;
    public long internalYuyin;
    public long internalYY;

    /**
     * Reads {"data": {"switch": 0|1, "gear": n, "internal": {"show", "media", "yuyin", "yy"}}}; what
     * is missing or not JSON stays at its default.
     */
    public void parse(String response) {
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data == null) {
                return;
            }
            switchOn = data.optInt("switch") == 1;
            gear = data.optInt("gear");
            JSONObject internal = data.optJSONObject("internal");
            if (internal != null) {
                internalShow = internal.optLong("show");
                internalMedia = internal.optLong("media");
                internalYuyin = internal.optLong("yuyin");
                internalYY = internal.optLong("yy");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

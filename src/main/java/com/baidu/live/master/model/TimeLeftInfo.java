/*
 * Holds a status flag and time_left read from a JSON object; a null object leaves both at 0.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class TimeLeftInfo {
    public int status;   //状态标识
    public long timeLeft; //失效的时间

    public TimeLeftInfo(JSONObject obj) {
        if (obj == null) {
            return;
        }
        status = obj.optInt("status");
        timeLeft = obj.optLong("time_left");
    }
}

/*
 * Keeps the location string from a JSON object; a null object keeps the empty default, and a
 * missing key gives an empty string.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * Where the live is ("location_info").
 */
public class AlaLocationData {
    public String location = "";

    public void parserJson(JSONObject json) {
        if (json != null) {
            location = json.optString("location");
        }
    }

    public String getLocation() {
        return location;
    }
}

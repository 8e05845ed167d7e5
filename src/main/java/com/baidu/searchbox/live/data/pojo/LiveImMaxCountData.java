/*
 * Reads a single count, defaulting to 30 when the key is missing.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

public class LiveImMaxCountData {
    public int count;

    public void loadFromJson(JSONObject jsonObject){
        // A null object leaves count at its int default of 0, not 30.
        if(jsonObject!=null){
            count =jsonObject.optInt("count",30);
        }
    }
}

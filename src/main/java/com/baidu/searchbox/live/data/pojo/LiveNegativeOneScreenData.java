/*
 * Reads an enable flag and a jump URL from two separate JSON objects.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

public class LiveNegativeOneScreenData {
    public String enable;
    public String jumpUrl;
    /**
     * Neither loader clears the other's field.
     */
    public void loadFromJson(JSONObject jsonObject){
        if(jsonObject!=null){
            enable = jsonObject.optString("enable");
        }
    }

    public void loadFromExtJson(JSONObject jsonObject){
        if(jsonObject!=null){
            jumpUrl = jsonObject.optString("jump_url");
        }
    }
}

/*
 * Holds share-card text (header picture, title, description) read from JSON. parseFromJson parses
 * the string and hands the object to parseFromJsonObject, so the outcome depends only on whether
 * the text is a valid JSON object.
 */
package com.baidu.live.master.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInfo {

    private String headerPic;

    private String title;

    private String desc;

    public String getHeaderPic() {
        return headerPic;
    }

    public void setHeaderPic(String pic){
       this.headerPic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean parseFromJson(String jsonString) {
        try {
            JSONObject object = new JSONObject(jsonString);
            return parseFromJsonObject(object);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * optString returns "" for a missing key, so a field is replaced with "" rather than kept. The
     * method returns true on every call.
     */
    public boolean parseFromJsonObject(JSONObject jsonObject) {
        setHeaderPic(jsonObject.optString("header_pic"));
        setTitle(jsonObject.optString("title"));
        setDesc(jsonObject.optString("desc"));
        return true;
    }
}

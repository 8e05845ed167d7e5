package com.baidu.live.master.tbadk.coreextra.data;

import org.json.JSONObject;

/**
 * A picture as the cropper or the uploader returns it: its big and small urls and its id, read
 * from JSON ({"bigurl", "smallurl", "pic_id"}).
 */
public class PhotoUrlData {

    private String bigurl;
    private String smallurl;
    private String picId;

    /** The data read from the JSON text; null when the text is none. */
    public static PhotoUrlData fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            PhotoUrlData data = new PhotoUrlData();
            data.bigurl = object.optString("bigurl", null);
            data.smallurl = object.optString("smallurl", null);
            data.picId = object.optString("pic_id", null);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public String getBigurl() {
        return bigurl;
    }

    public String getSmallurl() {
        return smallurl;
    }

    public String getPicId() {
        return picId;
    }
}

package com.baidu.live.master.of.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the OrangeFilter beauty's resource package is downloaded from, with its MD5:
 * {"resource_url": ..., "resource_md5": ...}, from the server's answer or the saved file.
 */
public class InitResourceData {
    public String resourceUrl = "";
    public String resourceMd5 = "";

    public boolean isEmpty() {
        return TextUtils.isEmpty(resourceUrl);
    }

    public void clear() {
        resourceUrl = "";
        resourceMd5 = "";
    }

    /** Text that is empty or no JSON object leaves the data unchanged. */
    public void parserJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            parserJson(new JSONObject(json));
        } catch (JSONException e) {
            // not the data's form: nothing read
        }
    }

    public void parserJson(JSONObject json) {
        if (json != null) {
            resourceUrl = json.optString("resource_url");
            resourceMd5 = json.optString("resource_md5");
        }
    }
}

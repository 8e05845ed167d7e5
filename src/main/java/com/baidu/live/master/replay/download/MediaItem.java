/*
 * Holds a media item's name and md5 strings, read from and written to a JSON object under the keys
 * "name" and "md5". Equality compares both fields.
 */
package com.baidu.live.master.replay.download;

import android.os.Build;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaItem {
    public static final String KEY_MD5 = "md5";
    public static final String KEY_NAME = "name";
    public String md5;
    public String name;

    /**
     * Fills this instance in place and returns it for chaining. A null argument leaves both fields
     * unchanged, and a missing key gives an empty string from optString.
     */
    public MediaItem fromJson(JSONObject json) {
        if (json == null) {
            return this;
        }
        this.name = json.optString("name");
        this.md5 = json.optString("md5");
        return this;
    }

    /**
     * Returns null instead of throwing if a put fails.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", this.name);
            json.put("md5", this.md5);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int hashCode() {
        // From API 19 the hash is built from both fields, matching equals. Below that it falls
        // back to the identity hash.
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(this.name, this.md5);
        }
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem that = (MediaItem) obj;
        // Both fields of this object are dereferenced here, so they must be non-null.
        if (this.name.equals(that.name) && this.md5.equals(that.md5)) {
            isEqual = true;
        }
        return isEqual;
    }
}

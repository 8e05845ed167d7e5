/*
 * Parses a back-navigation target carried as JSON, such as {"type":"push","scheme":"..."}, into a
 * type string and a SchemeBuilder.
 */
package com.baidu.rap.app.scheme;

import android.content.Intent;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SchemeBackInfo {
    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_PUSH = "push";
    private String type;
    private SchemeBuilder scheme;

    @Nullable
    public static SchemeBackInfo fromIntent(Intent intent) {
        // Reads the "back" string extra; malformed JSON yields null.
        return parse(intent.getStringExtra("back"));
    }

    @Nullable
    public static SchemeBackInfo parse(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing type falls back to "default", the value of TYPE_DEFAULT, while a missing
            // scheme makes getString throw, so parse returns null.
            String type = jsonObject.optString("type", "default");
            String scheme = jsonObject.getString("scheme");
            return new SchemeBackInfo(type, scheme);
        } catch (Exception e) {
            return null;
        }
    }

    public SchemeBackInfo(String type, String scheme) {
        setType(type);
        setScheme(scheme);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SchemeBuilder getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        // The string is wrapped in a new SchemeBuilder on each call, so getScheme returns the
        // builder, not the raw text.
        this.scheme = new SchemeBuilder(scheme);
    }
}

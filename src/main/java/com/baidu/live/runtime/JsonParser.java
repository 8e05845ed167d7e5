/*
 * Base class for objects that fill themselves from JSON. The String overload parses the text and
 * hands the resulting object to the subclass.
 */
package com.baidu.live.runtime;

import com.baidu.live.utils.AppLog2;

import org.json.JSONObject;

public abstract class JsonParser {

    public void parserJson(String json) {
        try {
            parserJson(new JSONObject(json));
        } catch (Exception e) {
            AppLog2.error(e.getMessage());
        }
    }

    public abstract void parserJson(JSONObject object);
}

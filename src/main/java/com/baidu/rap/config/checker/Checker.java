/*
 * Base for one self-check: a subclass's check() records its result through setResult. Code 0 means
 * passed, and the initial state is code 0 with an empty message. The result is serialized as JSON
 * holding the code, the message and the concrete class name.
 */
package com.baidu.rap.config.checker;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自检类
 */
public abstract class Checker {
    private int code = 0;
    private String message = "";

    public static String passedJson() {
        JSONObject json = buildJson(0, "PASSED", Checker.class);
        return json == null ? "" : json.toString();
    }

    @Nullable
    public static JSONObject buildJson(int code, String message, Class type) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("message", message);
            json.put("class", type.getName());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public abstract void check();

    /**
     * Subclasses call this from check(); a later call replaces an earlier one, so the last call
     * decides the result.
     */
    protected void setResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPassed() {
        return code == 0;
    }

    /**
     * 转为字符串
     * <p>
     * { &quot;code&quot;: -102, &quot;message&quot;: &quot;签名不一致&quot;, &quot;class&quot;:
     * &quot;com.baidu.rap.config.checker.SignatureChecker&quot;}
     */
    @Override
    public String toString() {
        JSONObject json = buildJson(code, message, getClass());
        return json == null ? "" : json.toString();
    }
}

package com.baidu.live.master.tbadk.message.http;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * An answer whose body is the server's JSON ({"errno": ..., "errmsg": ..., "data": ...}): errno and errmsg become
 * the answer's error and its text before decodeLogicInBackGround reads the rest. A body that is no JSON object is
 * an error of its own (-1) and reaches decodeLogicInBackGround as null.
 */
public class JsonHttpResponsedMessage extends TbHttpResponsedMessage {

    public JsonHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        String text = parseToString(data);
        JSONObject json = null;
        if (!TextUtils.isEmpty(text)) {
            try {
                json = new JSONObject(text);
            } catch (Exception e) {
                json = null;
            }
        }
        if (json == null) {
            setError(-1);
            setErrorString("invalid answer");
        } else {
            readError(json);
        }
        decodeLogicInBackGround(cmd, json);
    }

    /**
     * Reads the error of the answer; subclasses read their data after calling it.
     */
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        if (json != null) {
            readError(json);
        }
    }

    private void readError(JSONObject json) {
        setError(json.optInt("errno", json.optInt("error_code", 0)));
        String errmsg = json.optString("errmsg", json.optString("error_msg", ""));
        setErrorString(errmsg);
    }
}

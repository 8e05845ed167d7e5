package com.baidu.live.clubhouse.data.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each subclass fills its own fields from data and returns itself.
 */
public abstract class BaseBean implements Serializable, Cloneable {
    /**
     * Parses the given json object into this bean.
     */
    public abstract BaseBean parserData(JSONObject data) throws JSONException;
}

package com.baidu.live.master.tbadk.core.data;

import org.json.JSONObject;

/**
 * The base of the anchor side's data objects handed to views; a data object that is read from the server's JSON
 * reads it in parserJson.
 */
public class BaseData2 {

    public void parserJson(JSONObject json) {
    }
}

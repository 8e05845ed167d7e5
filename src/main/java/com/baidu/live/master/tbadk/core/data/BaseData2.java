package com.baidu.live.master.tbadk.core.data;

import org.json.JSONObject;

/**
 * The base of the anchor side's data objects handed to views; one that is read from a server's answer
 * overrides parserJson.
 */
public class BaseData2 {

    public void parserJson(JSONObject json) {
    }
}

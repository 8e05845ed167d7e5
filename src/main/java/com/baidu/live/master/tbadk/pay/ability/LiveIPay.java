package com.baidu.live.master.tbadk.pay.ability;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Pays an order (given as JSON text, a JSON object or its fields).
 */
public interface LiveIPay {
    void pay(Context context, String dataJson, LiveIPayCallback callback);

    void pay(Context context, JSONObject dataObj, LiveIPayCallback callback);

    void pay(Context context, HashMap<String, String> orderInfo, LiveIPayCallback callback);
}

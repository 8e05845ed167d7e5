package com.baidu.live.master.tbadk.pay.ability;

import android.content.Context;

import org.json.JSONObject;

/**
 * Pays an order of the anchor side the way the live room pays its orders: through the host's pay
 * channel ({@link com.baidu.searchbox.live.di.pay.LivePayHelper}).
 */
public class LivePayHelper {

    public static void pay(Context context, JSONObject order, LiveIPayCallback callback) {
        com.baidu.searchbox.live.di.pay.LivePayHelper.pay(context, order, callback);
    }
}

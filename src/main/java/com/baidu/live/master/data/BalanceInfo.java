package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The sender's balance the paid gift panel shows.
 */
public class BalanceInfo {
    public long balance;

    public void parserJson(JSONObject json) {
        if (json != null) {
            balance = json.optLong("balance");
        }
    }
}

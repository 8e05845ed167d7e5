/*
 * Builds a red envelope send configuration from a server response. parseJson reads the "data"
 * object and fills the shared text and URL fields. It then parses the optional "live_middle" block
 * into value data and always builds a cash response from the same object. isValid accepts the
 * configuration when either part is usable.
 */
package com.baidu.searchbox.live.redenvelope.data;

import org.json.JSONObject;

public class RedEnvelopeSendConf {

    /**
     * 对应 live_middle
     */
    public RedEnvelopeSendConfValueData valueData;

    public long balance;

    public String ruleUrl;
    /**
     * 发送记录
     */
    public String recordUrl;

    /**
     * 广播相关信息
     */
    public String broadcastIcon;
    public String broadcastText;

    /**
     * 说明文本
     */
    public String tip;

    public RedEnvelopeSendConfCashResponse cashResponse;

    /**
     * Returns null when the response or its "data" object is missing; otherwise the result's
     * cashResponse is never null.
     */
    public static RedEnvelopeSendConf parseJson(final JSONObject json)  {
        if (json == null) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return null;
        }
        RedEnvelopeSendConf redEnvelopeSendConf = new RedEnvelopeSendConf();
        redEnvelopeSendConf.parseCommon(data);
        redEnvelopeSendConf.valueData = parseValueData(data);
        redEnvelopeSendConf.cashResponse = RedEnvelopeSendConfCashResponse.parseJson(data);
        return redEnvelopeSendConf;
    }

    /**
     * Value data passes when it has no gift or a gift with levels; the cash part passes only when
     * cash_open was exactly 1.
     */
    public boolean isValid() {
        return (valueData != null && valueData.isValid()) || (cashResponse != null && cashResponse.supported);
    }

    /**
     * Missing string keys read as empty strings and a missing balance reads as 0.
     */
    private void parseCommon(JSONObject data) {
        tip = data.optString("tips_text");
        balance = data.optLong("balance");
        ruleUrl = data.optString("rule_url");
        recordUrl = data.optString("record_url");
        broadcastIcon = data.optString("world_icon");
        broadcastText = data.optString("world_text");
    }

    private static RedEnvelopeSendConfValueData parseValueData(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONObject liveMiddle = data.optJSONObject("live_middle");
        if (liveMiddle == null) {
            return null;
        }
        return RedEnvelopeSendConfValueData.parseJson(liveMiddle);
    }
}

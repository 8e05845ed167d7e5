/*
 * Holds one red envelope parsed from a JSON object, with helpers that classify it by its type
 * field.
 */
package com.baidu.live.master.redenvelope.model;

import org.json.JSONObject;

public class RedEnvelope {
    // 现金红包
    public static final int TYPE_CASH = 0;
    public static final int TYPE_YCOIN = 1;
    public static final int TYPE_GIFT = 2;

    public String redEnvelopeId;
    public String taskDesc;
    public long amount;
    public long countdown;
    public long createdAt;
    public long redEnvelopeCount;
    public int type;

    /**
     * Every field uses an opt getter, so a missing key yields an empty string or zero instead of
     * an exception, and a missing type therefore reads as cash.
     */
    public RedEnvelope(JSONObject data) {
        redEnvelopeId = data.optString("red_envelope_id");
        taskDesc = data.optString("task_text");
        amount = data.optLong("amount");
        countdown = data.optLong("countdown");
        createdAt = data.optLong("created_at");
        redEnvelopeCount = data.optInt("red_envelope_count");
        type = data.optInt("type");
    }

    public boolean isCash() {
        return type == TYPE_CASH;
    }

    /**
     * A type other than 0, 1 or 2 makes both isCash and isGiftOrYcoin false.
     */
    public boolean isGiftOrYcoin() {
        return type == TYPE_YCOIN || type == TYPE_GIFT;
    }

}

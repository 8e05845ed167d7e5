/*
 * Holds three counters read from a JSON object by parseCounts; a key that is absent reads as zero
 * through optInt, and only the total has a getter.
 */
package com.baidu.live.master.core.consult.controller.counts;

import org.json.JSONObject;

public class ConsultCounts {
    private int count;
    private int speechCount;
    private int askCount;

    public void parseCounts(JSONObject jsonObject) {
        speechCount = jsonObject.optInt("speech_count");
        askCount = jsonObject.optInt("ask_count");
        count = jsonObject.optInt("count");
    }

    public int getCount() {
        return count;
    }
}

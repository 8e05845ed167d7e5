/*
 * Fills two totals from one JSON object; a null object leaves both unchanged, and a missing key
 * reads as 0.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The signed-in user's T-beans and petals.
 */
public class ScoresData {
    public long mTDouScores;
    public long mPetalTotal;

    public void parserJson(JSONObject json) {
        if (json != null) {
            mTDouScores = json.optLong("scores_total");
            mPetalTotal = json.optLong("petal_total");
        }
    }
}

/*
 * Reads a currency-change prompt from two separate JSON objects.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

public class LiveMoneyChangeData {
    public String enable;
    public String title;
    public String sureContent;
    public String toastContent;
    public String bubble;
    public String scoresTotal;
    public String yyScores;
    /**
     * Fills only enable, title and the two content texts. The other fields stay untouched, so
     * loading both sources needs both loaders in either order.
     */
    public void loadFromJson(JSONObject jsonObject){
        if(jsonObject!=null){
            enable = jsonObject.optString("enable");
            title = jsonObject.optString("title");
            sureContent = jsonObject.optString("sure_content");
            toastContent = jsonObject.optString("toast_content");
        }
    }
    /**
     * Fills only the bubble and score strings, read as text, not numbers.
     */
    public void loadFromExtJson(JSONObject jsonObject){
        if(jsonObject!=null){
            bubble = jsonObject.optString("bubble");
            scoresTotal = jsonObject.optString("scores_total");
            yyScores = jsonObject.optString("yy_scores");
        }
    }
}

/*
 * Holds a fans group request reply: errno and errmsg from the JSON root, plus the parsed group
 * info when a data object is present.
 */
package com.baidu.live.master.bjh.fansgroup;

import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.data.FansGroupInfo;

import org.json.JSONObject;

public class FansNameResult extends BaseResponse {

    private FansGroupInfo data;

    public FansNameResult() {

    }

    /**
     * Missing keys leave errno at 0 and errmsg empty; data stays null unless data is a JSON
     * object.
     */
    public FansNameResult(JSONObject obj) {
        errno = obj.optInt("errno");
        errmsg = obj.optString("errmsg");
        JSONObject contentJson = obj.optJSONObject("data");
        if (contentJson != null) {
            data = FansGroupInfo.parse(contentJson);
        }
    }

    public FansGroupInfo getData() {
        return data;
    }
}

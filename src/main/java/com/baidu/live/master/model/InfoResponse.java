/*
 * Parses a fans-group info reply; when "data" is present, FansGroupInfo.parse builds the info.
 */
package com.baidu.live.master.model;

import com.baidu.live.master.data.FansGroupInfo;

import org.json.JSONObject;

public class InfoResponse extends BaseResponse {
    private FansGroupInfo info;

    public InfoResponse() {
    }

    public InfoResponse(JSONObject obj) {
        errno = obj.optInt("errno");
        errmsg = obj.optString("errmsg");
        JSONObject infoObj = obj.optJSONObject("data");
        if (infoObj == null) {
            // error_code stays at -1 here, so forcing errno to -1 makes isSuccess() return false.
            errno = -1;
            errmsg = "接口数据为空异常";
        } else {
            info = FansGroupInfo.parse(infoObj);
        }
    }
}

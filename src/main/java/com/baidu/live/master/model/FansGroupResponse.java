package com.baidu.live.master.model;

import org.json.JSONObject;

public class FansGroupResponse extends BaseResponse {
    private boolean fansGroupEnable;
    private boolean circleEnable;

    /**
     * super(obj) sets error_code and errmsg first. Then the flags are read from "data"; if it is
     * absent, both flags stay false.
     */
    public FansGroupResponse(JSONObject obj) {
        super(obj);
        JSONObject object = obj.optJSONObject("data");
        if (object == null) {
            return;
        }
        // Only the value 1 enables a flag. 0, 2 or a missing key all disable it.
        this.fansGroupEnable = object.optInt("fans_group_enable") == 1;
        this.circleEnable = object.optInt("circle_enable") == 1;
    }

    public boolean isFansGroupEnable() {
        return fansGroupEnable;
    }

    public boolean isCircleEnable() {
        return circleEnable;
    }
}

/*
 * Wraps a reply handled by the base response and reduces its payload to one flag: data is true
 * only when a "data" JSON object is present.
 */
package com.baidu.live.master.order;

import com.baidu.live.master.model.BaseResponse;

import org.json.JSONObject;

public class SimpleDataResponse extends BaseResponse {

    public SimpleDataResponse(JSONObject obj) {
        super(obj);
        JSONObject data = obj.optJSONObject("data");
        if(data != null) {
            this.data = true;
        }
    }

    public boolean data;

}

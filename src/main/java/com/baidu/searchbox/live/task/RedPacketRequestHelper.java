package com.baidu.searchbox.live.task;

import com.baidu.live.net.ResponseCallback;
import com.baidu.searchbox.live.interfaces.net.NetResponse;
import com.baidu.searchbox.live.task.model.TaskRedPacketRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the task's red packet: asks the server for the packet of the given id and ext and tells
 * the callback the answer's data, or that it failed.
 */
public class RedPacketRequestHelper {

    public interface RedPacketRequestCallback {
        void onRequestRedPacketSuccess(JSONObject data);

        void onRequestRedPacketFail();
    }

    private RedPacketRequestCallback mCallback;

    public RedPacketRequestHelper(RedPacketRequestCallback callback) {
        mCallback = callback;
    }

    public void openRedPacket(String redPacketId, String redPacketExt) {
        Map<String, String> params = new HashMap<>();
        params.put("id", redPacketId);
        params.put("ext", redPacketExt);
        TaskRedPacketRequest.getRedPacket(params, new ResponseCallback<JSONObject>() {
            @Override
            public JSONObject onParseResponseInBackground(NetResponse res) throws JSONException {
                if (res == null || !res.isSuccessful() || res.decodedResponseStr == null) {
                    return null;
                }
                JSONObject object = new JSONObject(res.decodedResponseStr);
                // errno 0 is an opened packet; its data is what the packet holds
                if (object.optInt("errno", -1) != 0) {
                    return null;
                }
                return object.optJSONObject("data");
            }

            @Override
            public void onNetResponse(NetResponse res, JSONObject resData) {
                if (resData != null) {
                    mCallback.onRequestRedPacketSuccess(resData);
                } else {
                    mCallback.onRequestRedPacketFail();
                }
            }
        });
    }
}

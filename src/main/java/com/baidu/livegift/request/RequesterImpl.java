package com.baidu.livegift.request;

import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.net.ResponseCallback;
import com.baidu.livegift.model.GiftListResult;
import com.baidu.livegift.template.TemplateLoader;
import com.baidu.searchbox.live.data.LiveRequesterKt;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.interfaces.net.NetResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link Requester} over the live server: "/live/gift/backpack" lists the user's extra gifts,
 * "/live/gift/backpack/send" spends backpack gifts. Answers are {"errno", "errmsg", "data"}.
 * After release no answer is handed on.
 */
public class RequesterImpl implements Requester {
    private Callbacks callbacks;
    private boolean released = false;

    @Override
    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void send(String templateId, String roomId, String benefitUid) {
        Map<String, String> params = new HashMap<>();
        params.put("template_id", templateId);
        params.put("room_id", roomId);
        params.put("benefit_uid", benefitUid);
        LiveRequesterKt.fetchData(LiveUrlConfigKt.getHOST_URL() + "/live/gift/backpack", params, new Answer() {
            @Override
            void onAnswer(int errno, String errmsg, JSONObject data) {
                if (errno != 0) {
                    callbacks.onFailure(errno, errmsg);
                    return;
                }
                GiftListResult result = new GiftListResult();
                if (data != null) {
                    TemplateLoader.parseGroups(data.optJSONArray("gifts"), result.extraGifts);
                    TemplateLoader.parseTabs(data.optJSONArray("tabs"), result.extraTabs);
                }
                callbacks.onSuccess(result);
            }
        });
    }

    @Override
    public void sendGift(String templateId, String roomId, String benefitUid, final String itemId, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("template_id", templateId);
        params.put("room_id", roomId);
        params.put("benefit_uid", benefitUid);
        params.put("item_id", itemId);
        params.put("count", String.valueOf(count));
        LiveRequesterKt.fetchData(LiveUrlConfigKt.getHOST_URL() + "/live/gift/backpack/send", params, new Answer() {
            @Override
            void onAnswer(int errno, String errmsg, JSONObject data) {
                if (errno == 0 && data != null) {
                    List<BalanceGiftInfo.GiftStatusInfo> infos = new ArrayList<>();
                    JSONArray batches = data.optJSONArray("expire_infos");
                    for (int i = 0; batches != null && i < batches.length(); i++) {
                        JSONObject batch = batches.optJSONObject(i);
                        if (batch != null) {
                            BalanceGiftInfo.GiftStatusInfo info = new BalanceGiftInfo.GiftStatusInfo();
                            info.num = batch.optInt("num");
                            info.expireTime = batch.optLong("expire_time");
                            infos.add(info);
                        }
                    }
                    callbacks.onSent(itemId, data.optInt("balance", -1), infos);
                }
                callbacks.onComplete(errno, errmsg);
            }
        });
    }

    /** One answer of the live server, handed on only while not released; no answer is errno -1. */
    private abstract class Answer implements ResponseCallback<JSONObject> {
        @Override
        public JSONObject onParseResponseInBackground(NetResponse res) throws org.json.JSONException {
            if (res == null || !res.isSuccessful() || res.decodedResponseStr == null) {
                return null;
            }
            return new JSONObject(res.decodedResponseStr);
        }

        @Override
        public void onNetResponse(NetResponse res, JSONObject json) {
            if (released || callbacks == null) {
                return;
            }
            onAnswer(json == null ? -1 : json.optInt("errno", -1), json == null ? "" : json.optString("errmsg"),
                    json == null ? null : json.optJSONObject("data"));
        }

        abstract void onAnswer(int errno, String errmsg, JSONObject data);
    }

    @Override
    public void release() {
        released = true;
        callbacks = null;
    }
}

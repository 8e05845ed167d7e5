/*
 * Sends the backpack list and spend requests to the live server as string parameter maps and turns
 * each JSON answer into callbacks. Both requests go through the inner Answer, which parses the
 * body in the background step, splits it into errno, errmsg and data, and drops it once release
 * has run or while no callbacks are set. The list answer fills a GiftListResult from the gifts,
 * categories and tabs arrays. The spend answer reports the remaining balance and batches of the
 * spent item, and onComplete follows whatever the errno. Callbacks must be set before an answer
 * arrives for it to be handed on.
 */
package com.baidu.livegift.request;

import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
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
 * {@link Requester} over the live server: "/live/gift/backpack" lists the user's extra gifts (their
 * tabs as "categories"), "/live/gift/backpack/send" spends backpack gifts. Answers are {"errno", "errmsg", "data"}.
 * After release no answer is handed on.
 */
public class RequesterImpl implements Requester {
    /**
     * Read when each answer arrives, not when the request is sent, so whichever callbacks are set
     * at that moment receive it; release sets it to null.
     */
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
                // Any nonzero errno ends the list request with onFailure and no result; this
                // includes the -1 that Answer gives for a missing reply.
                if (errno != 0) {
                    callbacks.onFailure(errno, errmsg);
                    return;
                }
                GiftListResult result = new GiftListResult();
                // errno 0 without a data object still reports success, with the result's lists
                // left as a new GiftListResult has them.
                if (data != null) {
                    parseBackpack(data.optJSONArray("gifts"), result.extraGifts);
                    JSONArray categories = data.optJSONArray("categories");
                    // The null check sits in the loop condition, so a missing categories array
                    // adds no categories, and entries that are not objects are skipped.
                    for (int i = 0; categories != null && i < categories.length(); i++) {
                        JSONObject category = categories.optJSONObject(i);
                        if (category != null) {
                            result.extraCategories.add(new GiftCategory(category));
                        }
                    }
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
                // onSent needs both errno 0 and a data object, and a missing balance is reported
                // as -1. onComplete runs in every case, after onSent when onSent is called.
                if (errno == 0 && data != null) {
                    callbacks.onSent(itemId, data.optInt("balance", -1), parseBatches(data.optJSONArray("expire_infos")));
                }
                callbacks.onComplete(errno, errmsg);
            }
        });
    }

    /**
     * Each entry of gifts is one backpack tab: its "gift_list" gifts ({"gift_id", "gift_name", "gift_url", "price",
     * "balance": how many are held, "expire_infos"}) become BalanceGiftInfo, showing the expiry of their earliest batch.
     */
    private static void parseBackpack(JSONArray gifts, List<GiftGroup> into) {
        // Each entry adds exactly one group, even an entry that is not an object or has no
        // gift_list; such a group is empty, so the i-th group always matches the i-th entry.
        for (int i = 0; gifts != null && i < gifts.length(); i++) {
            JSONObject groupJson = gifts.optJSONObject(i);
            JSONArray list = groupJson == null ? null : groupJson.optJSONArray("gift_list");
            GiftGroup group = new GiftGroup();
            group.setKind(GiftGroup.KIND_BACKPACK);
            for (int j = 0; list != null && j < list.length(); j++) {
                JSONObject giftJson = list.optJSONObject(j);
                if (giftJson != null) {
                    BalanceGiftInfo gift = new BalanceGiftInfo();
                    gift.setGiftId(giftJson.optString("gift_id"));
                    gift.setGiftName(giftJson.optString("gift_name"));
                    gift.setGiftUrl(giftJson.optString("gift_url"));
                    gift.setPrice(giftJson.optString("price"));
                    gift.balance = giftJson.optInt("balance");
                    gift.expireInfos = parseBatches(giftJson.optJSONArray("expire_infos"));
                    for (BalanceGiftInfo.GiftStatusInfo batch : gift.expireInfos) {
                        // Picks the earliest expiry among batches that still hold gifts, treating
                        // 0 as not yet set. Example: batches {num 2, 500}, {num 0, 100}, {num 1,
                        // 300} give 300, because the empty batch at 100 is ignored. If no batch
                        // has num above 0, the gift keeps the expiry it was created with.
                        if (batch.num > 0 && (gift.getExpireTime() == 0 || batch.expireTime < gift.getExpireTime())) {
                            gift.setExpireTime(batch.expireTime);
                        }
                    }
                    // Time left until that expiry, clamped at 0 so an expiry that has already
                    // passed never shows as negative.
                    gift.leftExpiretime = Math.max(0, gift.getExpireTime() - gift.getCurrentTime());
                    group.getItems().add(gift);
                }
            }
            into.add(group);
        }
    }

    /** a backpack gift's batches: {"num", "expire_time" (seconds)} */
    private static List<BalanceGiftInfo.GiftStatusInfo> parseBatches(JSONArray batches) {
        List<BalanceGiftInfo.GiftStatusInfo> infos = new ArrayList<>();
        // A null array yields an empty list, never null, so callers can iterate the result
        // directly; a missing num or expire_time reads as 0.
        for (int i = 0; batches != null && i < batches.length(); i++) {
            JSONObject batch = batches.optJSONObject(i);
            if (batch != null) {
                BalanceGiftInfo.GiftStatusInfo info = new BalanceGiftInfo.GiftStatusInfo();
                info.num = batch.optInt("num");
                info.expireTime = batch.optLong("expire_time");
                infos.add(info);
            }
        }
        return infos;
    }

    /** One answer of the live server, handed on only while not released; no answer is errno -1. */
    private abstract class Answer implements ResponseCallback<JSONObject> {
        @Override
        public JSONObject onParseResponseInBackground(NetResponse res) throws org.json.JSONException {
            // A failed request, an unsuccessful status or a missing decoded body all become null,
            // which onNetResponse turns into errno -1.
            if (res == null || !res.isSuccessful() || res.decodedResponseStr == null) {
                return null;
            }
            return new JSONObject(res.decodedResponseStr);
        }

        @Override
        public void onNetResponse(NetResponse res, JSONObject json) {
            // Checked on delivery, so a request still in flight when release runs is dropped and
            // does not reach the old callbacks.
            if (released || callbacks == null) {
                return;
            }
            // A null JSON gives errno -1, errmsg "" and no data; a reply without an errno field
            // also counts as -1.
            onAnswer(json == null ? -1 : json.optInt("errno", -1), json == null ? "" : json.optString("errmsg"),
                    json == null ? null : json.optJSONObject("data"));
        }

        abstract void onAnswer(int errno, String errmsg, JSONObject data);
    }

    @Override
    public void release() {
        // Both are set, so later answers stay ignored even if setCallbacks is called again after
        // release.
        released = true;
        callbacks = null;
    }
}

package com.baidu.livegift.template;

import com.baidu.live.giftdata.DynamicGiftConfig;
import com.baidu.live.giftdata.DynamicGiftData;
import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftdata.GiftNumItem;
import com.baidu.live.net.ResponseCallback;
import com.baidu.live.runtime.RuntimeContext;
import com.baidu.livegift.net.GiftResponse;
import com.baidu.searchbox.live.data.LiveRequesterKt;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.interfaces.net.NetResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a room's gift template ("/live/gift/template": {"errno", "data": {"gifts": [{"gift_list":
 * [gift...]}], "categories": [each group's tab, in the same order], "tabs": [count option...], "banners":
 * [placeholder gift...]}}; a gift: {"gift_id", "gift_name", "gift_url", "price", "yy_price" (a YY-coin room's price,
 * in hundredths of a Y币 as the balance), "is_countable" (1: sent by the count picked)}) and hands the result to
 * the {@link LoadListener}. A failed load hands on an empty result carrying the error code.
 * A big gift's "is_dynamic": 1 (a dynamic gift, played on the big-gift track) and "repeat_count" (its video's plays).
 * A gift's kinds (1: yes): "is_combo" and "combo_limit" (a combo only when one is sent), "is_graffiti" (with
 * "draw_url", the picture its drawing board draws with), "is_fans_group"
 * (with its "fans_level"), "need_follow" (with "is_follow": 0 the viewer doesn't follow yet, and the tips
 * "btn_tips_text", "gift_tips_text"), "is_free", "is_bear_paw"; the "banners" are the graffiti gifts the panel's
 * placeholder offers (GiftPanelPlaceholder).
 */
public class TemplateLoader {

    public interface LoadListener {
        void onTemplateLoaded(boolean success, String templateId, GiftResponse data);
    }

    private LoadListener listener;
    private boolean cancelled = false;

    public TemplateLoader(RuntimeContext context) {
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
        listener = null;
    }

    /**
     * @param refresh  ask the server for a fresh copy
     * @param reason   why it loads (e.g. "enter")
     * @param from     who asks (e.g. "gift_init")
     */
    public void loadTemplate(String roomId, final String templateId, boolean refresh, String reason, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("scene_from", templateId);
        params.put("refresh", refresh ? "1" : "0");
        params.put("reason", reason);
        params.put("from", from);
        LiveRequesterKt.fetchData(LiveUrlConfigKt.getHOST_URL() + "/live/gift/template", params, new ResponseCallback<GiftResponse>() {
            @Override
            public GiftResponse onParseResponseInBackground(NetResponse res) throws org.json.JSONException {
                if (res == null || !res.isSuccessful() || res.decodedResponseStr == null) {
                    return null;
                }
                JSONObject json = new JSONObject(res.decodedResponseStr);
                int errno = json.optInt("errno", -1);
                GiftResponse response = new GiftResponse(errno, errno == 0);
                JSONObject data = json.optJSONObject("data");
                if (errno == 0 && data != null) {
                    parseGroups(data.optJSONArray("gifts"), response.gifts);
                    JSONArray categories = data.optJSONArray("categories");
                    for (int i = 0; categories != null && i < categories.length(); i++) {
                        response.categories.add(new GiftCategory(categories.getJSONObject(i)));
                    }
                    parseTabs(data.optJSONArray("tabs"), response.tabs);
                    parseItems(data.optJSONArray("banners"), response.banners);
                }
                return response;
            }

            @Override
            public void onNetResponse(NetResponse res, GiftResponse data) {
                if (cancelled || listener == null) {
                    return;
                }
                boolean success = data != null && data.getErrorCode() == 0;
                listener.onTemplateLoaded(success, templateId, data != null ? data : new GiftResponse(-1, false));
            }
        });
    }

    /** Each entry of array is one group: its "gift_list" becomes the group's gifts. */
    public static void parseGroups(JSONArray array, List<GiftGroup> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject groupJson = array.optJSONObject(i);
            if (groupJson == null) {
                continue;
            }
            GiftGroup group = new GiftGroup();
            parseItems(groupJson.optJSONArray("gift_list"), group.getItems());
            into.add(group);
        }
    }

    public static void parseItems(JSONArray gifts, List<GiftItem> into) {
        for (int j = 0; gifts != null && j < gifts.length(); j++) {
            JSONObject giftJson = gifts.optJSONObject(j);
            if (giftJson != null) {
                GiftItem item = new GiftItem();
                if (giftJson.optInt("is_dynamic") == 1) {
                    item.setDynamic(true);
                    item.mAlaDynamicGift = new DynamicGiftData();
                    item.mAlaDynamicGift.configInfo = new DynamicGiftConfig();
                    item.mAlaDynamicGift.configInfo.repeatCount = giftJson.optInt("repeat_count", 1);
                }
                item.setGiftId(giftJson.optString("gift_id"));
                item.setGiftName(giftJson.optString("gift_name"));
                item.setGiftUrl(giftJson.optString("gift_url"));
                item.setPrice(giftJson.optString("price"));
                item.yyPrice = giftJson.optString("yy_price");
                item.setCountable(giftJson.optInt("is_countable") == 1);
                item.setComboGift(giftJson.optInt("is_combo") == 1, giftJson.optInt("combo_limit") == 1);
                item.setGraffiti(giftJson.optInt("is_graffiti") == 1);
                item.drawId = giftJson.optString("draw_url");
                item.setFansGroupGift(giftJson.optInt("is_fans_group") == 1, giftJson.optString("fans_level"));
                item.setFollowGift(giftJson.optInt("need_follow") == 1);
                item.isFollow = giftJson.optInt("is_follow");
                item.btnTipsText = giftJson.optString("btn_tips_text");
                item.giftTipsText = giftJson.optString("gift_tips_text");
                item.setFreeGift(giftJson.optInt("is_free") == 1);
                item.setBearPawGift(giftJson.optInt("is_bear_paw") == 1);
                into.add(item);
            }
        }
    }

    /** the count options of the send bar (GiftNumItem) */
    public static void parseTabs(JSONArray array, List<GiftNumItem> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                into.add(new GiftNumItem(json));
            }
        }
    }
}

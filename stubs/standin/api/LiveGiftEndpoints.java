/* Stand-in for the live server's gift API of the audience's live room (the live SDK's gift layer com.baidu.livegift,
 * which the gift panel reaches): the room's gift template, the viewer's backpack and a gift sent, paid from the
 * viewer's T-bean balance; the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;
import static standin.api.FeedEndpoints.array;
import static standin.api.FeedEndpoints.find;

/**
 * Store keys: "gifts:{room_id}" (array of the room's gift tabs: category_id, category_name, parent_id (the panel
 * drops a tab with neither a parent nor sub-tabs), gift_list: its gifts [gift_id (a number), gift_name, gift_url,
 * price in T-beans, and its kinds as the template carries them, handed on as held: is_combo, combo_limit, is_graffiti,
 * draw_url (the picture the graffiti board draws with), is_fans_group, fans_level, need_follow, is_follow,
 * btn_tips_text, gift_tips_text, is_free, is_bear_paw]),
 * "gift_banners:{room_id}" (array of the template's placeholder gifts, the graffiti panel's: gifts of the room's tabs,
 * as held there; none when absent), "gift_backpack" (array of the viewer's backpack gifts: gift_id, gift_name,
 * gift_url; none when absent), "live_scores" (the viewer's T-bean balance, as LiveRoomEndpoints keeps it),
 * "gifts_sent:{room_id}" (array of the gifts sent in the room: gift_id, gift_count, user_id (who it went to),
 * scene_from, price: the T-beans paid).
 */
final class LiveGiftEndpoints {

    private LiveGiftEndpoints() {
    }

    static void install() {
        // the room's gift template (TemplateLoader: room_id, scene_from): each tab's gifts as a group, the tabs and the
        // placeholder gifts
        ApiStandInServer.endpoint("gift/template", (call, server) -> {
            JSONArray tabs = array(server, "gifts:" + call.param("room_id", ""));
            JSONArray groups = new JSONArray();
            JSONArray categories = new JSONArray();
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject tab = tabs.getJSONObject(i);
                groups.put(new JSONObject().put("gift_list", tab.optJSONArray("gift_list")));
                categories.put(new JSONObject().put("category_id", tab.optInt("category_id"))
                        .put("category_name", tab.optString("category_name")).put("parent_id", tab.optString("parent_id")));
            }
            return new JSONObject().put("gifts", groups).put("categories", categories)
                    .put("banners", array(server, "gift_banners:" + call.param("room_id", "")));
        });
        // the viewer's backpack gifts (RequesterImpl.send: template_id, room_id, benefit_uid), one group; empty when
        // none is held
        ApiStandInServer.endpoint("gift/backpack", (call, server) -> {
            JSONArray held = array(server, "gift_backpack");
            return new JSONObject().put("gifts", held.length() == 0 ? new JSONArray()
                    : new JSONArray().put(new JSONObject().put("gift_list", held)));
        });
        // a gift sent (GiftSender: gift_id, gift_count, user_id, room_id, scene_from, ...): its price times the count
        // comes off the balance (errno 2270005 "T豆余额不足" when it is short) and the gift is kept as sent; answers the
        // balance left (res_type 1: T-beans) and what was paid
        ApiStandInServer.endpoint("gift/send", (call, server) -> {
            String roomId = call.param("room_id", "");
            JSONArray tabs = array(server, "gifts:" + roomId);
            JSONObject gift = null;
            for (int i = 0; gift == null && i < tabs.length(); i++) {
                JSONArray list = tabs.getJSONObject(i).optJSONArray("gift_list");
                gift = list == null ? null : find(list, "gift_id", call.param("gift_id", ""));
            }
            long count = Long.parseLong(call.param("gift_count", "1"));
            if (gift == null || count <= 0) {
                throw new ApiStandInServer.ApiError(2270014, "no such gift: " + call.param("gift_id", ""));
            }
            long price = gift.optLong("price") * count;
            synchronized (server) {
                long balance = AnchorExtraEndpoints.pay(server, price);
                JSONArray sent = array(server, "gifts_sent:" + roomId);
                sent.put(new JSONObject().put("gift_id", gift.optString("gift_id")).put("gift_count", count)
                        .put("user_id", call.param("user_id", "")).put("scene_from", call.param("scene_from", ""))
                        .put("price", price));
                server.put("gifts_sent:" + roomId, sent);
                return new JSONObject().put("res_type", 1).put("balance", balance).put("tdou_num", price).put("update_score", 1);
            }
        });
    }
}

/* Stand-in for the live server's gift API of the audience's live room (the live SDK's gift layer com.baidu.livegift,
 * which the gift panel reaches): the room's gift template, its gift packages (the big gifts' videos, served by the
 * server), the viewer's backpack and a gift sent, paid from the viewer's T-bean balance; the endpoints answer from the
 * server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;
import static standin.api.FeedEndpoints.array;
import static standin.api.FeedEndpoints.find;

/**
 * Store keys: "gifts:{room_id}" (array of the room's gift tabs: category_id, category_name, parent_id (the panel
 * drops a tab with neither a parent nor sub-tabs), gift_list: its gifts [gift_id (a number), gift_name, gift_url,
 * price in T-beans, yy_price (a YY-coin room's price, in hundredths of a Y币), is_countable (1: sent by the count
 * picked), and its kinds as the template carries them, handed on as held: is_combo, combo_limit, is_graffiti,
 * draw_url (the picture the graffiti board draws with),
 * is_fans_group, fans_level, need_follow, is_follow, btn_tips_text, gift_tips_text, is_free, is_bear_paw; a big gift
 * also: is_dynamic 1, repeat_count, is_landscape, video: the path of the server's file holding its video, kept under
 * "file:{path}"]), "gift_counts:{room_id}" (array of the room's count options: name, num, stock (-1: no limit)),
 * "gift_banners:{room_id}" (array of the template's placeholder gifts, the graffiti panel's: gifts of the room's tabs,
 * as held there; none when absent), "gift_backpack" (array of the viewer's backpack gifts, as gift/backpack names
 * them; none when absent), "live_scores" (the viewer's T-bean balance, as LiveRoomEndpoints keeps it),
 * "gifts_sent:{room_id}" (array of the gifts sent in the room: gift_id, gift_count, user_id (who it went to),
 * scene_from, price: the T-beans paid, or a YY-coin room's Y币 hundredths).
 */
final class LiveGiftEndpoints {

    private LiveGiftEndpoints() {
    }

    static void install() {
        // the room's gift template (TemplateLoader: room_id, scene_from): each tab's gifts as a group, the tabs, the
        // count options and the placeholder gifts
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
                    .put("tabs", array(server, "gift_counts:" + call.param("room_id", "")))
                    .put("banners", array(server, "gift_banners:" + call.param("room_id", "")));
        });
        // the room's gift packages (GiftSession: room_id, scene_from): each gift of the room whose video the server
        // holds, with the video's address
        ApiStandInServer.endpoint("gift/list", (call, server) -> {
            JSONArray tabs = array(server, "gifts:" + call.param("room_id", ""));
            JSONArray packages = new JSONArray();
            for (int i = 0; i < tabs.length(); i++) {
                JSONArray list = tabs.getJSONObject(i).optJSONArray("gift_list");
                for (int j = 0; list != null && j < list.length(); j++) {
                    JSONObject gift = list.getJSONObject(j);
                    String video = gift.optString("video");
                    if (server.get("file:" + video) instanceof byte[]) {
                        packages.put(new JSONObject().put("gift_id", gift.optString("gift_id"))
                                .put("is_landscape", gift.optInt("is_landscape"))
                                .put("video_url", server.baseUrl() + video.replaceAll("^/+", "")));
                    }
                }
            }
            return new JSONObject().put("gift_list", packages);
        });
        // the viewer's backpack gifts (RequesterImpl.send: template_id, room_id, benefit_uid), one group with its tab
        // 背包 (category_id, category_name, parent_id), each gift as held (gift_id, gift_name, gift_url, price,
        // balance: how many are held, expire_infos: its batches [num, expire_time in seconds]); empty when none is held
        ApiStandInServer.endpoint("gift/backpack", (call, server) -> {
            JSONArray held = array(server, "gift_backpack");
            return held.length() == 0 ? new JSONObject().put("gifts", new JSONArray())
                    : new JSONObject().put("gifts", new JSONArray().put(new JSONObject().put("gift_list", held)))
                    .put("categories", new JSONArray().put(new JSONObject().put("category_id", 0)
                            .put("category_name", "背包").put("parent_id", "0")));
        });
        // backpack gifts sent (RequesterImpl.sendGift: template_id, room_id, benefit_uid, item_id, count): the count
        // comes off the gift held and its batches, in their order (errno 2270014 when not held, 2270015 when more than
        // held), nothing is paid, and the gift is kept as sent (price 0); answers what is left (balance) and its
        // expire_infos
        ApiStandInServer.endpoint("gift/backpack/send", (call, server) -> {
            long count = Long.parseLong(call.param("count", "1"));
            synchronized (server) {
                JSONObject gift = find(array(server, "gift_backpack"), "gift_id", call.param("item_id", ""));
                if (gift == null || count <= 0) {
                    throw new ApiStandInServer.ApiError(2270014, "no such gift held: " + call.param("item_id", ""));
                }
                if (count > gift.optLong("balance")) {
                    throw new ApiStandInServer.ApiError(2270015, "背包礼物不足");
                }
                gift.put("balance", gift.optLong("balance") - count);
                JSONArray batches = gift.optJSONArray("expire_infos");
                for (int i = 0, left = (int) count; batches != null && i < batches.length() && left > 0; i++) {
                    JSONObject batch = batches.getJSONObject(i);
                    int taken = Math.min(left, batch.optInt("num"));
                    batch.put("num", batch.optInt("num") - taken);
                    left -= taken;
                }
                String roomId = call.param("room_id", "");
                JSONArray sent = array(server, "gifts_sent:" + roomId);
                sent.put(new JSONObject().put("gift_id", gift.optString("gift_id")).put("gift_count", count)
                        .put("user_id", call.param("benefit_uid", "")).put("price", 0));
                server.put("gifts_sent:" + roomId, sent);
                return new JSONObject().put("balance", gift.optLong("balance"))
                        .put("expire_infos", batches == null ? new JSONArray() : batches);
            }
        });
        // a gift sent (GiftSender: gift_id, gift_count, user_id, room_id, scene_from, ...): its price (yy_price in a room
        // whose switches money_yy is on and money_change off, as LiveBean.isUseYYCoin reads them) times the count comes
        // off the balance (errno 2270005 "T豆余额不足" when it is short) and the gift is kept as sent; answers the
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
            JSONObject room = find(array(server, "live_rooms"), "room_id", roomId);
            JSONObject on = room == null || room.optJSONObject("switch") == null ? new JSONObject() : room.getJSONObject("switch");
            boolean yyCoin = "1".equals(on.optJSONObject("money_yy") == null ? null : on.getJSONObject("money_yy").optString("enable"))
                    && on.optJSONObject("money_change") != null && !"1".equals(on.getJSONObject("money_change").optString("enable"));
            long price = gift.optLong(yyCoin ? "yy_price" : "price") * count;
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

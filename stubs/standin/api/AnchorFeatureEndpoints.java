/* Stand-in for the live server's API of the anchor's room features (coupons and their tasks, red envelopes): the
 * endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "coupons" (array of the anchor's shop coupons: couponId, name, couponSalePrice, couponFullPrice,
 * canBindTask, task, ...), "coupon_room:{article_id}" (array of the ids of the coupons put in the room, in their
 * order), "coupon_tasks" (array of the tasks a coupon can take: task_no, task_values); "redenvelope_conf" (the send
 * panel's configuration: live_middle {gift {level: [{id, balance, total_num}]}, candidate}, tips_text, ...),
 * "redenvelope_balance" (the anchor's Y-coin balance, a number), "redenvelopes:{room_id}" (array of the envelopes
 * sent in the room: gift_type, amount, count, condition, anchor_id).
 */
final class AnchorFeatureEndpoints {

    private AnchorFeatureEndpoints() {
    }

    static void install() {
        // the coupons of the given ids (num_ids: "1,2")
        ApiStandInServer.endpoint("coupon_get_list", (call, server) -> couponsOf(server, call.param("num_ids", "")));
        // the coupons put in the room, in their order
        ApiStandInServer.endpoint("coupon_list", (call, server) -> {
            JSONArray ids = server.get(roomKey(call)) instanceof JSONArray ? (JSONArray) server.get(roomKey(call)) : new JSONArray();
            return couponsOf(server, join(ids));
        });
        // one coupon's detail (batchIds: its id)
        ApiStandInServer.endpoint("coupon_detail", (call, server) -> {
            JSONArray found = couponsOf(server, call.param("batchIds", ""));
            if (found.length() == 0) {
                throw new ApiStandInServer.ApiError(1, "no such coupon: " + call.param("batchIds", ""));
            }
            return found;
        });
        // the tasks a coupon can take
        ApiStandInServer.endpoint("task_type_list", (call, server) -> {
            JSONArray tasks = server.get("coupon_tasks") instanceof JSONArray ? (JSONArray) server.get("coupon_tasks") : new JSONArray();
            return new JSONObject().put("taskList", tasks);
        });
        // gives coupons of the room a task (task_batch_ids: [{couponId, taskNo, taskValue}]); a coupon that takes no
        // task is refused
        ApiStandInServer.endpoint("coupon_b_bind_task", (call, server) -> {
            JSONArray binds = array(call.param("task_batch_ids", ""));
            synchronized (server) {
                for (int i = 0; i < binds.length(); i++) {
                    JSONObject bind = binds.getJSONObject(i);
                    JSONObject coupon = coupon(server, bind.optString("couponId"));
                    if (coupon == null) {
                        throw new ApiStandInServer.ApiError(1, "no such coupon: " + bind.optString("couponId"));
                    }
                    if (coupon.optInt("canBindTask") != 1) {
                        throw new ApiStandInServer.ApiError(2, "this coupon takes no task");
                    }
                    coupon.put("task", new JSONArray().put(new JSONObject().put("taskNo", bind.optInt("taskNo"))
                            .put("taskValues", bind.optString("taskValue"))));
                }
                return new JSONObject();
            }
        });
        // puts coupons in the room (batchIds: "1,2")
        ApiStandInServer.endpoint("coupon_bind", (call, server) -> {
            synchronized (server) {
                JSONArray ids = server.get(roomKey(call)) instanceof JSONArray ? (JSONArray) server.get(roomKey(call)) : new JSONArray();
                for (String id : call.param("batchIds", "").split(",")) {
                    if (id.isEmpty()) {
                        continue;
                    }
                    if (coupon(server, id) == null) {
                        throw new ApiStandInServer.ApiError(1, "no such coupon: " + id);
                    }
                    if (!join(ids).matches("(.*,)?" + id + "(,.*)?")) {
                        ids.put(id);
                    }
                }
                server.put(roomKey(call), ids);
                return new JSONObject();
            }
        });
        // the room's coupons in a new order (couponOrder: [{couponId, ...}])
        ApiStandInServer.endpoint("coupon_border", (call, server) -> {
            JSONArray order = array(call.param("couponOrder", ""));
            JSONArray ids = new JSONArray();
            for (int i = 0; i < order.length(); i++) {
                ids.put(order.getJSONObject(i).optString("couponId"));
            }
            server.put(roomKey(call), ids);
            return new JSONObject();
        });
        // the anchor's red envelope send panel: its levels and the balance
        ApiStandInServer.endpoint("red_envelope/config", (call, server) -> {
            synchronized (server) {
                JSONObject conf = server.getObject("redenvelope_conf");
                JSONObject out = new JSONObject(conf == null ? "{}" : conf.toString());
                out.put("balance", balance(server));
                return out;
            }
        });
        // sends a value envelope of one of the levels (gift_type) into the room; it costs ten Y-coins a unit of its
        // amount
        ApiStandInServer.endpoint("red_envelope/send", (call, server) -> {
            synchronized (server) {
                JSONObject level = level(server, call.param("gift_type", ""));
                if (level == null) {
                    throw new ApiStandInServer.ApiError(1, "no such red envelope: " + call.param("gift_type", ""));
                }
                long amount = Long.parseLong(call.param("amount", "0"));
                int count = Integer.parseInt(call.param("count", "0"));
                if (amount != level.optLong("balance") || count != level.optInt("total_num")) {
                    throw new ApiStandInServer.ApiError(2, "amount or count differs from the level's");
                }
                long balance = balance(server);
                if (balance < amount * 10) {
                    throw new ApiStandInServer.ApiError(3, "余额不足");
                }
                server.put("redenvelope_balance", balance - amount * 10);
                String key = "redenvelopes:" + call.param("room_id", "");
                JSONArray sent = server.get(key) instanceof JSONArray ? (JSONArray) server.get(key) : new JSONArray();
                sent.put(new JSONObject().put("gift_type", call.param("gift_type", "")).put("amount", amount)
                        .put("count", count).put("condition", call.param("condition", ""))
                        .put("anchor_id", call.param("anchor_id", "")));
                server.put(key, sent);
                return new JSONObject().put("red_packet_id", key + "#" + sent.length());
            }
        });
    }

    private static long balance(ApiStandInServer server) {
        Object balance = server.get("redenvelope_balance");
        return balance instanceof Number ? ((Number) balance).longValue() : 0L;
    }

    private static JSONObject level(ApiStandInServer server, String id) {
        JSONObject conf = server.getObject("redenvelope_conf");
        JSONObject middle = conf == null ? null : conf.optJSONObject("live_middle");
        JSONObject gift = middle == null ? null : middle.optJSONObject("gift");
        JSONArray levels = gift == null ? null : gift.optJSONArray("level");
        for (int i = 0; levels != null && i < levels.length(); i++) {
            JSONObject level = levels.optJSONObject(i);
            if (level != null && id.equals(level.optString("id"))) {
                return level;
            }
        }
        return null;
    }

    private static String roomKey(ApiStandInServer.Call call) {
        return "coupon_room:" + call.param("article_id", "");
    }

    private static JSONArray array(String text) throws ApiStandInServer.ApiError {
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            throw new ApiStandInServer.ApiError(3, "no JSON array: " + text);
        }
    }

    private static String join(JSONArray ids) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < ids.length(); i++) {
            out.append(i == 0 ? "" : ",").append(ids.optString(i));
        }
        return out.toString();
    }

    private static JSONObject coupon(ApiStandInServer server, String id) {
        JSONArray coupons = server.get("coupons") instanceof JSONArray ? (JSONArray) server.get("coupons") : new JSONArray();
        for (int i = 0; i < coupons.length(); i++) {
            JSONObject coupon = coupons.optJSONObject(i);
            if (coupon != null && id.equals(coupon.optString("couponId"))) {
                return coupon;
            }
        }
        return null;
    }

    private static JSONArray couponsOf(ApiStandInServer server, String ids) throws JSONException {
        JSONArray out = new JSONArray();
        synchronized (server) {
            for (String id : ids.split(",")) {
                JSONObject coupon = id.isEmpty() ? null : coupon(server, id.trim());
                if (coupon != null) {
                    out.put(new JSONObject(coupon.toString()));
                }
            }
        }
        return out;
    }
}

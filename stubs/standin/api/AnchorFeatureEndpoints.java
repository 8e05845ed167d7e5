/* Stand-in for the live server's API of the anchor's room features (coupons and their tasks, red envelopes, the
 * audience's questions, the fan group): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "coupons" (array of the anchor's shop coupons: couponId, name, couponSalePrice, couponFullPrice,
 * canBindTask, task, goods: the num_ids of the goods it is for, ...), "room_goods:{room_id}" (array of the goods put
 * in the room: gid, num_id, title, price, images, TPName, goods_type "auction" or, when absent, "shopping", ...),
 * "coupon_room:{article_id}" (array of the ids of the coupons put in the room, in their
 * order), "coupon_tasks" (array of the tasks a coupon can take: task_no, task_values); "redenvelope_conf" (the send
 * panel's configuration: live_middle {gift {level: [{id, balance, total_num}]}, candidate}, tips_text, ...),
 * "redenvelope_balance" (the anchor's Y-coin balance, a number), "redenvelopes:{room_id}" (array of the envelopes
 * sent in the room: red_envelope_id, type (2: a gift envelope), gift_type, amount, count, condition, anchor_id,
 * records: the audience who grabbed it [{user_id, nickname, ...}]); "questions:{room_id}" (array of the audience's
 * questions to the anchor: ask_id, content, userinfo {uid, nickname, avatar}, status 0 waiting, 1 being answered,
 * 2 answered; total_members: how many ask the same; checked 1 when the anchor has praised it); "fansgroup:{id}" (the
 * anchor's fan group: name, members [{nickname, user_id, user_img, level, close_value, fans_level_img, fans_color}],
 * tasks [{task_name, task_img, task_explain, count_num}], groupchat_info {group_id, group_name, group_num, ...}).
 */
final class AnchorFeatureEndpoints {

    private AnchorFeatureEndpoints() {
    }

    static void install() {
        // the coupons for the given goods (num_ids: "0_501,0_502", each a goods' num_id after its source's prefix)
        ApiStandInServer.endpoint("coupon_get_list", (call, server) -> couponsForGoods(server, call.param("num_ids", "")));
        // the goods put in the room (room_id, goods_type: shopping or auction)
        ApiStandInServer.endpoint("get_goods_list_by_roomid", (call, server) -> {
            String type = call.param("goods_type", "shopping");
            JSONArray goods = server.get("room_goods:" + call.param("room_id", "")) instanceof JSONArray
                    ? (JSONArray) server.get("room_goods:" + call.param("room_id", "")) : new JSONArray();
            JSONArray out = new JSONArray();
            synchronized (server) {
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.optJSONObject(i);
                    if (item != null && type.equals(item.optString("goods_type", "shopping"))) {
                        out.put(new JSONObject(item.toString()));
                    }
                }
            }
            return out;
        });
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
        // the fan group's members by closeness, the closest fifty
        ApiStandInServer.endpoint("fansgroup/getclosevaluelist", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                java.util.List<JSONObject> sorted = new java.util.ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    sorted.add(members.getJSONObject(i));
                }
                sorted.sort((a, b) -> Long.compare(b.optLong("close_value"), a.optLong("close_value")));
                JSONArray top = new JSONArray();
                for (int i = 0; i < Math.min(50, sorted.size()); i++) {
                    top.put(new JSONObject(sorted.get(i).toString()));
                }
                return new JSONObject().put("fans_group_name", group.optString("name"))
                        .put("fans_group_num", members.length()).put("toplist", top);
            }
        });
        // the fan group's chat and its tasks
        ApiStandInServer.endpoint("fansgroup/getanchorinfo", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                JSONObject out = new JSONObject().put("taskinfo", new JSONArray(group.optJSONArray("tasks") == null
                        ? "[]" : group.getJSONArray("tasks").toString()));
                if (group.optJSONObject("groupchat_info") != null) {
                    out.put("groupchat_info", new JSONObject(group.getJSONObject("groupchat_info").toString()));
                }
                return out;
            }
        });
        // the room's pendant: its latest envelope and how many there are (no data while the room has none)
        ApiStandInServer.endpoint("red_envelope/pendant", (call, server) -> {
            synchronized (server) {
                JSONArray sent = envelopes(server, call);
                if (sent.length() == 0) {
                    return null;
                }
                JSONObject latest = sent.getJSONObject(sent.length() - 1);
                return new JSONObject().put("red_envelope_id", latest.getString("red_envelope_id"))
                        .put("type", latest.optInt("type")).put("amount", latest.optLong("amount"))
                        .put("countdown", 0).put("red_envelope_count", sent.length());
            }
        });
        // the room's envelopes, the latest first, with who grabbed them
        ApiStandInServer.endpoint("red_envelope/list", (call, server) -> {
            synchronized (server) {
                JSONArray sent = envelopes(server, call);
                JSONArray list = new JSONArray();
                for (int i = sent.length() - 1; i >= 0; i--) {
                    JSONObject envelope = sent.getJSONObject(i);
                    list.put(new JSONObject().put("red_envelope_id", envelope.getString("red_envelope_id"))
                            .put("type", envelope.optInt("type")).put("amount", envelope.optLong("amount"))
                            .put("count", envelope.optInt("count")).put("total_countdown", 0).put("countdown", 0)
                            .put("records", new JSONArray(envelope.optJSONArray("records") == null
                                    ? "[]" : envelope.getJSONArray("records").toString())));
                }
                return new JSONObject().put("red_envelope_list", list);
            }
        });
        // the room's questions in their three groups
        ApiStandInServer.endpoint("interact/answer_list", (call, server) -> {
            synchronized (server) {
                JSONArray[] groups = {new JSONArray(), new JSONArray(), new JSONArray()};
                JSONArray questions = questions(server, call);
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    groups[Math.max(0, Math.min(2, question.optInt("status")))].put(new JSONObject(question.toString()));
                }
                return new JSONObject().put("un_answered_list", groups[0]).put("answering_list", groups[1])
                        .put("answered_list", groups[2]);
            }
        });
        // starts (status 1) or finishes (status 2) answering a question; one question is answered at a time
        ApiStandInServer.endpoint("interact/answer_question", (call, server) -> {
            synchronized (server) {
                JSONObject question = question(server, call);
                int status = Integer.parseInt(call.param("status", "0"));
                if (status == 1) {
                    JSONArray questions = questions(server, call);
                    for (int i = 0; i < questions.length(); i++) {
                        if (questions.getJSONObject(i).optInt("status") == 1) {
                            throw new ApiStandInServer.ApiError(2, "another question is being answered");
                        }
                    }
                } else if (status != 2 || question.optInt("status") != 1) {
                    throw new ApiStandInServer.ApiError(3, "status " + status + " does not follow " + question.optInt("status"));
                }
                question.put("status", status);
                return new JSONObject().put("status", status);
            }
        });
        // the anchor praises (status 1) or takes back the praise (0) of a question
        ApiStandInServer.endpoint("interact/answer_vote", (call, server) -> {
            synchronized (server) {
                JSONObject question = question(server, call);
                boolean praise = "1".equals(call.param("status", "0"));
                if (praise != (question.optInt("checked") == 1)) {
                    question.put("checked", praise ? 1 : 0);
                    question.put("total_members", question.optInt("total_members") + (praise ? 1 : -1));
                }
                return new JSONObject().put("status", praise ? 1 : 0);
            }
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
                String id = key + "#" + (sent.length() + 1);
                sent.put(new JSONObject().put("red_envelope_id", id).put("type", 2)
                        .put("gift_type", call.param("gift_type", "")).put("amount", amount)
                        .put("count", count).put("condition", call.param("condition", ""))
                        .put("anchor_id", call.param("anchor_id", "")).put("records", new JSONArray()));
                server.put(key, sent);
                return new JSONObject().put("red_packet_id", id);
            }
        });
    }

    private static JSONArray envelopes(ApiStandInServer server, ApiStandInServer.Call call) {
        Object sent = server.get("redenvelopes:" + call.param("room_id", ""));
        return sent instanceof JSONArray ? (JSONArray) sent : new JSONArray();
    }

    private static JSONObject fansGroup(ApiStandInServer server, ApiStandInServer.Call call) throws ApiStandInServer.ApiError {
        JSONObject group = server.getObject("fansgroup:" + call.param("fans_group_id", ""));
        if (group == null) {
            throw new ApiStandInServer.ApiError(1, "no such fan group: " + call.param("fans_group_id", ""));
        }
        return group;
    }

    private static JSONArray questions(ApiStandInServer server, ApiStandInServer.Call call) {
        Object questions = server.get("questions:" + call.param("room_id", ""));
        return questions instanceof JSONArray ? (JSONArray) questions : new JSONArray();
    }

    private static JSONObject question(ApiStandInServer server, ApiStandInServer.Call call) throws ApiStandInServer.ApiError {
        JSONArray questions = questions(server, call);
        String askId = call.param("ask_id", "");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.optJSONObject(i);
            if (question != null && askId.equals(question.optString("ask_id"))) {
                return question;
            }
        }
        throw new ApiStandInServer.ApiError(1, "no such question: " + askId);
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

    private static JSONArray couponsForGoods(ApiStandInServer server, String numIds) throws JSONException {
        java.util.Set<String> goods = new java.util.HashSet<>();
        for (String id : numIds.split(",")) {
            String numId = id.substring(id.indexOf('_') + 1).trim();
            if (!numId.isEmpty()) {
                goods.add(numId);
            }
        }
        JSONArray out = new JSONArray();
        synchronized (server) {
            JSONArray coupons = server.get("coupons") instanceof JSONArray ? (JSONArray) server.get("coupons") : new JSONArray();
            for (int i = 0; i < coupons.length(); i++) {
                JSONObject coupon = coupons.optJSONObject(i);
                JSONArray forGoods = coupon == null ? null : coupon.optJSONArray("goods");
                for (int j = 0; forGoods != null && j < forGoods.length(); j++) {
                    if (goods.contains(forGoods.optString(j))) {
                        out.put(new JSONObject(coupon.toString()));
                        break;
                    }
                }
            }
        }
        return out;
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

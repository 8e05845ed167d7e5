/* Stand-in for the live server's API of the anchor room's user cards (a user's card and following them), its paid
 * barrages and gifts (paid from the viewer's T-bean balance), the room's questions (the anchor's questions panel and
 * the audience's question list), the anchor's good-at on the prepare page and the new anchor's tasks: the endpoints
 * answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;
import static standin.api.FeedEndpoints.array;
import static standin.api.FeedEndpoints.find;
import static standin.api.FeedEndpoints.indexOf;
import static standin.api.FeedEndpoints.valueIndex;

/**
 * Store keys: "room_users" (object: uid -> a user of the room: nickname, avatar, sign, fans_count, follow_count),
 * "following" (array of the uids the signed-in user follows), "room_managers:{anchor_id}" (array of the anchor's
 * room managers: user_id); "live_scores" (the T-bean balance, a number), "barrage_styles" (array of the paid barrage
 * styles: id, type, price in T-beans), "gifts" (array of the gifts: gift_id, gift_name, price in T-beans);
 * "questions:{room_id}" (the room's questions, as AnchorFeatureEndpoints keeps them: ask_id, content, userinfo {uid,
 * nickname, avatar}, status, total_members, order_id (a paid ask's order), and askers: the others asking the same [{uid, nickname, avatar,
 * is_new_user}]), "question_room:{ask_id}" (the room a listed question is in, kept by the list), "live_rooms"
 * (the audience's rooms: login_user {uid} is the viewer); "good_at" (the anchor's good-at: be_good_at, tips,
 * can_update 1 when the anchor may change it); "anchor_tasks" (array of the anchor's task groups: group_id,
 * group_name, tasks [task_id, name, title, progress, total, target, display]).
 */
final class AnchorExtraEndpoints {

    /** The errno of a balance too short to pay (the live SDK's gift send tells it with errmsg). */
    static final int BALANCE_SHORT = 2270005;

    private AnchorExtraEndpoints() {
    }

    static void install() {
        // a user's card (ApiGetAuthorInfo: host_id, user_id): who they are, whether they are a room manager of the
        // host's, and whether the signed-in user follows them (relation_info.follow_status 1)
        ApiStandInServer.endpoint("get_user_info", (call, server) -> {
            String uid = call.param("user_id", "");
            JSONObject users = server.getObject("room_users");
            JSONObject user = users == null ? null : users.optJSONObject(uid);
            if (user == null) {
                throw new ApiStandInServer.ApiError(1, "no such user: " + uid);
            }
            boolean manager = indexOf(array(server, "room_managers:" + call.param("host_id", "")), "user_id", uid) >= 0;
            return new JSONObject().put("user_info", new JSONObject().put("user_id", uid)
                            .put("name_show", user.optString("nickname")).put("portrait", user.optString("avatar"))
                            .put("sign", user.optString("sign")).put("fans_count", user.optLong("fans_count"))
                            .put("follow_count", user.optLong("follow_count")).put("is_admin", manager ? 1 : 0))
                    .put("relation_info", new JSONObject().put("follow_status", valueIndex(array(server, "following"), uid) >= 0 ? 1 : 0));
        });
        // following a user (type 1) or not (0) from their card (UserCardViewManager: to_uid, type, source)
        ApiStandInServer.endpoint("subscribe/v1/relation/receive", (call, server) -> {
            String uid = call.param("to_uid", "");
            if (uid.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "to_uid missing");
            }
            synchronized (server) {
                JSONArray following = array(server, "following");
                int i = valueIndex(following, uid);
                if (i >= 0) {
                    following.remove(i);
                }
                if ("1".equals(call.param("type", ""))) {
                    following.put(uid);
                }
                server.put("following", following);
            }
            return new JSONObject();
        });
        // paying a paid barrage the IM took (ImBarragePayRequestMessage: live_id, im_id, barrage_id): its style's
        // price comes off the balance; answers the balance left (score)
        ApiStandInServer.endpoint("barrage/pay", (call, server) -> {
            JSONObject style = find(array(server, "barrage_styles"), "id", call.param("barrage_id", ""));
            if (style == null) {
                throw new ApiStandInServer.ApiError(1, "no such barrage: " + call.param("barrage_id", ""));
            }
            return new JSONObject().put("score", pay(server, style.optLong("price")));
        });
        // a gift sent (GiftPanelHelper.sendGift: item_id, count, benefit_userid, live_id): count times its price
        // comes off the balance; answers the balance left
        ApiStandInServer.endpoint("gift/placeOrder", (call, server) -> {
            JSONObject gift = find(array(server, "gifts"), "gift_id", call.param("item_id", ""));
            int count = Integer.parseInt(call.param("count", "1"));
            if (gift == null || count <= 0) {
                throw new ApiStandInServer.ApiError(1, "no such gift: " + call.param("item_id", ""));
            }
            return new JSONObject().put("balance", pay(server, gift.optLong("price") * count));
        });
        // the room's questions (room_id): for the anchor's panel (QuestionListModel) "list", each question with
        // its id (the ask id), first_ask_id, content, status, questioner_count; for the audience
        // (LiveAskAnswerListRepository: answered "1" for the answered ones only) the same questions as "my_questions"
        // (the viewer's, the login user of the room) and "hot_questions" (the others, the most asked first)
        ApiStandInServer.endpoint("question/list", (call, server) -> {
            String roomId = call.param("room_id", "");
            JSONArray questions = array(server, "questions:" + roomId);
            JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
            String viewer = room == null || room.optJSONObject("login_user") == null ? "" : room.getJSONObject("login_user").optString("uid");
            JSONArray list = new JSONArray();
            JSONArray mine = new JSONArray();
            java.util.List<JSONObject> hot = new java.util.ArrayList<>();
            synchronized (server) {
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    if ("1".equals(call.param("answered", "")) && question.optInt("status") != 2) {
                        continue;
                    }
                    server.put("question_room:" + question.optString("ask_id"), roomId);
                    JSONObject item = new JSONObject().put("id", question.opt("ask_id"))
                            .put("first_ask_id", question.optString("ask_id")).put("content", question.optString("content"))
                            .put("status", question.optInt("status")).put("questioner_count", question.optInt("total_members"))
                            .put("gift_count", question.optInt("gift_count")).put("room_id", roomId);
                    list.put(item);
                    JSONObject asker = question.optJSONObject("userinfo");
                    if (!viewer.isEmpty() && asker != null && viewer.equals(asker.optString("uid"))) {
                        mine.put(item);
                    } else {
                        hot.add(item);
                    }
                }
            }
            hot.sort((a, b) -> Integer.compare(b.optInt("questioner_count"), a.optInt("questioner_count")));
            return new JSONObject().put("list", list).put("hash_more", false).put("my_questions", mine)
                    .put("hot_questions", new JSONArray(hot));
        });
        // a viewer's question (the Q&A panel's LiveAskAnswerListRepository and the consult room's
        // LiveConsultPaylinkRepository: room_id, content, and for a paid consult ask pay_money): kept in the room's
        // questions, asked by the room's login user; answers its qid, and an order id when it is paid
        ApiStandInServer.endpoint("ask/question", (call, server) -> {
            String roomId = call.param("room_id", "");
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "content missing");
            }
            JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
            JSONObject asker = room == null || room.optJSONObject("login_user") == null ? new JSONObject() : room.getJSONObject("login_user");
            String paid = call.param("pay_money", "");
            synchronized (server) {
                JSONArray questions = array(server, "questions:" + roomId);
                String askId = roomId + "-" + (questions.length() + 1);
                String orderId = paid.isEmpty() || "0".equals(paid) ? "" : "order-" + askId;
                questions.put(new JSONObject().put("ask_id", askId).put("content", content).put("status", 0)
                        .put("total_members", 1).put("pay_money", paid).put("anonymity", call.param("anonymity", "0"))
                        .put("order_id", orderId)
                        .put("userinfo", new JSONObject().put("uid", asker.optString("uid"))
                                .put("nickname", asker.optString("nickname")).put("avatar", asker.optString("avatar"))));
                server.put("questions:" + roomId, questions);
                return new JSONObject().put("qid", askId).put("order_id", orderId);
            }
        });
        // who asks a listed question (QuestionInfoModel: aggr_id, its id in the list): its asker, then the others
        ApiStandInServer.endpoint("question/info", (call, server) -> {
            String askId = call.param("aggr_id", "");
            Object roomId = server.get("question_room:" + askId);
            JSONObject question = roomId == null ? null : find(array(server, "questions:" + roomId), "ask_id", askId);
            if (question == null) {
                throw new ApiStandInServer.ApiError(1, "no such question: " + askId);
            }
            JSONArray askers = new JSONArray();
            if (question.optJSONObject("userinfo") != null) {
                askers.put(asker(question.getJSONObject("userinfo")));
            }
            JSONArray others = question.optJSONArray("askers");
            for (int i = 0; others != null && i < others.length(); i++) {
                askers.put(asker(others.getJSONObject(i)));
            }
            return new JSONObject().put("question_list", askers);
        });
        // what the anchor is good at, for a consult or order live's prepare page (ApiLiveBGoodAt)
        ApiStandInServer.endpoint("be_good_at_info", (call, server) -> {
            JSONObject goodAt = server.getObject("good_at");
            return goodAt != null ? goodAt : new JSONObject();
        });
        // the new anchor's tasks, for the task pendant's list (ApiLiveBTaskList)
        ApiStandInServer.endpoint("new_anchor_tasks", (call, server) ->
                new JSONObject().put("anchor_tasks", array(server, "anchor_tasks")));
    }

    /** Takes the price off the T-bean balance; errno BALANCE_SHORT when the balance is less. */
    static long pay(ApiStandInServer server, long price) throws ApiStandInServer.ApiError {
        synchronized (server) {
            Object held = server.get("live_scores");
            long balance = held == null ? 0 : Long.parseLong(String.valueOf(held));
            if (balance < price) {
                throw new ApiStandInServer.ApiError(BALANCE_SHORT, "T豆余额不足");
            }
            server.put("live_scores", balance - price);
            return balance - price;
        }
    }

    private static JSONObject asker(JSONObject user) throws Exception {
        return new JSONObject().put("nickname", user.optString("nickname")).put("avatar", user.optString("avatar"))
                .put("is_new_user", user.optInt("is_new_user"));
    }
}

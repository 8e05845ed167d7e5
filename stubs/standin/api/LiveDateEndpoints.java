/* Stand-in for the live room's date-room API (a viewer's role and card, the single group): the endpoints answer from
 * the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;
import static standin.api.FeedEndpoints.array;
import static standin.api.FeedEndpoints.find;
import static standin.api.FeedEndpoints.valueIndex;

/**
 * Store keys: "live_rooms" (the audience's rooms, as LiveRoomEndpoints holds them: user {uid} the anchor, login_user
 * {uid} the signed-in viewer); "dating_user" (the signed-in viewer's date card: sex (0 not given, 1 male, 2 female),
 * is_verified, is_integrity, is_in_whitelist, num_free_coupon); "single_group:{anchor uid}" (array of the uids in the
 * anchor's single group); "room_users" (object: uid -> a user of the room: follow_id, follow_type) and "following"
 * (array of the follow ids the signed-in user follows), as AnchorExtraEndpoints keeps them; "date_task_reports"
 * (array of the date tasks reported: room_id, method, order_id, activity_id).
 */
final class LiveDateEndpoints {

    private LiveDateEndpoints() {
    }

    static void install() {
        // the signed-in viewer's role in date rooms (DateRepository.judgeUserType): their date card, an empty one
        // (sex 0, not verified) while they have none
        ApiStandInServer.endpoint("live_common/dating/judgeUserType", (call, server) -> {
            JSONObject card = server.getObject("dating_user");
            return card != null ? card : new JSONObject().put("sex", 0).put("is_verified", 0).put("is_integrity", 0);
        });
        // the viewer completes their card (DateRepository.completeUserInfo: edit_type 1, sex, room_id): the sex kept
        // on the card; a sex other than 1 or 2 is refused (errno 1)
        ApiStandInServer.endpoint("live_common/dating/editCard", (call, server) -> {
            String sex = call.param("sex", "");
            if (!"1".equals(sex) && !"2".equals(sex)) {
                throw new ApiStandInServer.ApiError(1, "no such sex: " + sex);
            }
            synchronized (server) {
                JSONObject card = server.getObject("dating_user") != null ? server.getObject("dating_user") : new JSONObject();
                server.put("dating_user", card.put("sex", Integer.parseInt(sex)).put("is_integrity", 1));
            }
            return new JSONObject();
        });
        // whether the signed-in user follows the two guests on the date (guest_id1, guest_id2)
        ApiStandInServer.endpoint("live_common/dating/getFollowStatus", (call, server) -> new JSONObject()
                .put("left_user", guest(server, call.param("guest_id1", "")))
                .put("right_user", guest(server, call.param("guest_id2", ""))));
        // the viewer joins the anchor's single group (room_id, author_uid) and leaves it
        ApiStandInServer.endpoint("live_common/single_group/add", (call, server) -> singleGroup(server, call, true));
        ApiStandInServer.endpoint("live_common/single_group/out", (call, server) -> singleGroup(server, call, false));
        // a date task reported (DateChatRepository.datingTaskUp: room_id, method, order_id, activity_id): kept
        ApiStandInServer.endpoint("live_common/forward/liveAla", (call, server) -> {
            synchronized (server) {
                JSONArray reports = array(server, "date_task_reports");
                reports.put(new JSONObject().put("room_id", call.param("room_id", "")).put("method", call.param("method", ""))
                        .put("order_id", call.param("order_id", "")).put("activity_id", call.param("activity_id", "")));
                server.put("date_task_reports", reports);
            }
            return new JSONObject();
        });
    }

    /** Whether the room's signed-in viewer is in the single group of the room's anchor. */
    static boolean joined(ApiStandInServer server, JSONObject room) {
        JSONObject anchor = room.optJSONObject("user");
        JSONObject viewer = room.optJSONObject("login_user");
        return anchor != null && viewer != null
                && valueIndex(array(server, "single_group:" + anchor.optString("uid")), viewer.optString("uid")) >= 0;
    }

    private static JSONObject singleGroup(ApiStandInServer server, ApiStandInServer.Call call, boolean join) throws Exception {
        JSONObject room = find(array(server, "live_rooms"), "room_id", call.param("room_id", ""));
        JSONObject viewer = room == null ? null : room.optJSONObject("login_user");
        if (viewer == null) {
            throw new ApiStandInServer.ApiError(1, "no viewer in room " + call.param("room_id", ""));
        }
        String key = "single_group:" + call.param("author_uid", "");
        synchronized (server) {
            JSONArray members = array(server, key);
            int i = valueIndex(members, viewer.optString("uid"));
            if (join == (i >= 0)) {
                throw new ApiStandInServer.ApiError(1, join ? "already in the single group" : "not in the single group");
            }
            if (join) {
                members.put(viewer.optString("uid"));
            } else {
                members.remove(i);
            }
            server.put(key, members);
        }
        return new JSONObject();
    }

    private static JSONObject guest(ApiStandInServer server, String uid) throws Exception {
        JSONObject users = server.getObject("room_users");
        JSONObject user = users == null ? null : users.optJSONObject(uid);
        String followId = user == null ? uid : user.optString("follow_id", uid);
        return new JSONObject().put("user_id", uid).put("third_id", followId)
                .put("type", user == null ? "" : user.optString("follow_type"))
                .put("follow_status", valueIndex(array(server, "following"), followId) >= 0 ? 1 : 0);
    }
}

/* Stand-in for the live room's commerce API (goods, auctions, coupons, red envelopes, paid lives, fans groups, consult asks, tasks, the treasure chest, the props bag): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys: "live_rooms" (the audience's rooms, as LiveRoomEndpoints keeps them: login_user {uid, nickname,
 * avatar} is the viewer); "redenvelopes:{room_id}" (the envelopes sent in the room, as AnchorFeatureEndpoints keeps
 * them: red_envelope_id, type (0 cash, in cents; 2 a gift envelope), amount, count, anchor_id, records: who grabbed
 * it [{user_id, nickname, avatar, amount}]), "redenvelope_actions:{room_id}" (array of the viewer's reported envelope
 * actions: action, action_value, red_envelope_id).
 */
final class LiveCommerceEndpoints {

    /** The errnos of a grab refused: the viewer has grabbed the envelope, or nothing is left of it. */
    static final int GRABBED_ALREADY = 300001;
    static final int GRABBED_OUT = 300002;

    private LiveCommerceEndpoints() {
    }

    static void install() {
        // the viewer grabs an envelope of the room (LiveRedEnvelopeRepository: room_id, red_envelope_id): an even
        // share of what is left, the last grab taking the rest; the share is listed in the envelope's records;
        // errno GRABBED_ALREADY for a second grab, GRABBED_OUT once each share is taken
        ApiStandInServer.endpoint("red_envelope/grab", (call, server) -> {
            synchronized (server) {
                JSONObject envelope = envelope(server, call);
                JSONObject viewer = viewer(server, call.param("room_id", ""));
                JSONArray records = envelope.optJSONArray("records") == null ? new JSONArray() : envelope.getJSONArray("records");
                long taken = 0;
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    if (viewer.optString("uid").equals(record.optString("user_id"))) {
                        throw new ApiStandInServer.ApiError(GRABBED_ALREADY, "已经抢过这个红包了");
                    }
                    taken += record.optLong("amount");
                }
                int left = envelope.optInt("count") - records.length();
                if (left <= 0 || envelope.optLong("amount") <= taken) {
                    throw new ApiStandInServer.ApiError(GRABBED_OUT, "红包已被抢光");
                }
                long share = (envelope.optLong("amount") - taken) / left;
                records.put(new JSONObject().put("user_id", viewer.optString("uid")).put("nickname", viewer.optString("nickname"))
                        .put("avatar", viewer.optString("avatar")).put("amount", share));
                envelope.put("records", records);
                return new JSONObject().put("amount", share);
            }
        });
        // who grabbed an envelope and what each got (LiveRedEnvelopeUserListModel: red_envelope_id, userlist)
        ApiStandInServer.endpoint("red_envelope/grab_result", (call, server) -> {
            synchronized (server) {
                JSONObject envelope = envelope(server, call);
                JSONArray records = envelope.optJSONArray("records") == null ? new JSONArray() : envelope.getJSONArray("records");
                JSONArray users = new JSONArray();
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    users.put(new JSONObject().put("nickname", record.optString("nickname")).put("type", envelope.optInt("type"))
                            .put("amount", String.valueOf(record.optLong("amount"))));
                }
                return new JSONObject().put("red_envelope_id", envelope.getString("red_envelope_id")).put("userlist", users);
            }
        });
        // an envelope action the viewer reports (a comment or a gift for its task: room_id, action, action_value,
        // material_id): kept in the room's actions
        ApiStandInServer.endpoint("red_envelope/action_report", (call, server) -> {
            synchronized (server) {
                String key = "redenvelope_actions:" + call.param("room_id", "");
                JSONArray actions = FeedEndpoints.array(server, key);
                actions.put(new JSONObject().put("action", call.param("action", ""))
                        .put("action_value", call.param("action_value", "")).put("red_envelope_id", call.param("material_id", "")));
                server.put(key, actions);
                return new JSONObject();
            }
        });
    }

    /** The room's signed-in viewer (its login_user); errno 201 for a room not held. */
    private static JSONObject viewer(ApiStandInServer server, String roomId) throws Exception {
        JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
        if (room == null) {
            throw new ApiStandInServer.ApiError(201, "no such room: " + roomId);
        }
        return room.optJSONObject("login_user") == null ? new JSONObject() : room.getJSONObject("login_user");
    }

    private static JSONObject envelope(ApiStandInServer server, ApiStandInServer.Call call) throws Exception {
        JSONObject envelope = FeedEndpoints.find(FeedEndpoints.array(server, "redenvelopes:" + call.param("room_id", "")),
                "red_envelope_id", call.param("red_envelope_id", ""));
        if (envelope == null) {
            throw new ApiStandInServer.ApiError(1, "no such red envelope: " + call.param("red_envelope_id", ""));
        }
        return envelope;
    }
}

/* Stand-in for the live server's API of the audience's live room (the live plug-in's room, which asks the host the
 * "server_host" setting names): entering a room, the questions a consult room has answered and the viewer's
 * T-bean balance, answering from the live rooms the server holds. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys: "live_rooms" (array of the live rooms: room_id, title, template_id (0 show, 1 new media, 3 consult, ...),
 * room_type (0, the default), online_user_count, tag (the room's field, e.g. a consult room's "高考"), status
 * (0 living, the default; 2 ended; 3 a replay, with replay: {video_url}, the video it plays; 4 booked), start_time
 * (a booked room's, epoch seconds: its booking counts down to it),
 * chat_enable (1, the default: the chat is on), switch: the room's other switches ({sales_service: {enable: 1}}: its shop, ...),
 * user: the anchor as the room reads it (uid, nickname, avatar, advisory_info {be_good_at} of a consult
 * room), im: the room's IM casts ({mcast_ids: {chat_mcast_id}}, the chat's cast; none when absent), login_user: the
 * signed-in viewer as the room reads them (uid, nickname, role: "1" for the audience; none when absent),
 * rank_anchor: the anchor's place in the anchors' rank of the hour ({rank}; none when absent),
 * answer_list: the questions a consult room has answered, share: the room's share ({share_url, main_title}; none
 * when absent: nothing to share), audio_extra: an audio room's extra ({}, handed on as the string the room reads)),
 * "live_scores" (the viewer's T-bean balance, a number; 0 when absent).
 */
final class LiveRoomEndpoints {

    private LiveRoomEndpoints() {
    }

    static void install() {
        // entering a room (LiveRepository.fetchRoomInfo, read by LiveBean): the room, its anchor, the address of the
        // stream a living room plays (on this server), its chat switch, its IM casts and the viewer; errno 201 for a
        // room not held
        ApiStandInServer.endpoint("room/enter", (call, server) -> {
            JSONObject held = room(server, call.param("room_id", ""));
            String roomId = held.optString("room_id");
            JSONObject room = new JSONObject().put("room_id", roomId).put("status", held.optInt("status"))
                    .put("room_type", held.optInt("room_type")).put("template_id", held.optString("template_id", "0"))
                    .put("title", held.optString("title")).put("online_user_count", held.optInt("online_user_count"))
                    .put("start_time", held.optLong("start_time")).put("tag", held.optString("tag"));
            return new JSONObject().put("room", room)
                    .put("user", held.optJSONObject("user") != null ? held.getJSONObject("user") : new JSONObject())
                    .put("stream", new JSONObject().put("default",
                            new JSONObject().put("flv", server.baseUrl() + "live/" + roomId + ".flv")))
                    .put("switch", new JSONObject(held.optJSONObject("switch") != null ? held.getJSONObject("switch").toString() : "{}")
                            .put("chat_room", new JSONObject().put("enable", held.optInt("chat_enable", 1))))
                    .put("im", held.optJSONObject("im")).put("login_user", held.optJSONObject("login_user"))
                    .put("replay", held.optJSONObject("replay")).put("share", held.optJSONObject("share"))
                    .put("audio_extra", held.has("audio_extra") ? held.get("audio_extra").toString() : null)
                    .put("rank_anchor", held.optJSONObject("rank_anchor"))
                    // whether the viewer follows the anchor and has booked the room (LiveSocialEndpoints keeps both)
                    .put("relation", new JSONObject().put("follow_status", LiveSocialEndpoints.held(server, "following",
                            held.optJSONObject("user") == null ? "" : held.getJSONObject("user").optString("follow_id")) ? 1 : 0))
                    .put("subscription", new JSONObject().put("subscription_num", held.optInt("subscription_num"))
                            .put("subscription_status", LiveSocialEndpoints.held(server, "bookings", roomId) ? 1 : 0)
                            .put("countdown", Math.max(0, held.optLong("start_time") - System.currentTimeMillis() / 1000)))
                    // a paid live's price and the anchor's fans group (LiveCommerceEndpoints keeps both)
                    .put("pay_service", LiveCommerceEndpoints.payService(server, roomId))
                    .put("plugin", LiveCommerceEndpoints.fansGroupPlugin(server, held));
        });
        // the questions a consult room's anchor has answered (LiveAskAnswerListRepository.consultQaList)
        ApiStandInServer.endpoint("ask_answer/answer_list", (call, server) -> {
            JSONArray answered = room(server, call.param("room_id", "")).optJSONArray("answer_list");
            return new JSONObject().put("answer_list", answered != null ? answered : new JSONArray());
        });
        // the viewer's T-bean balance, which the gift panel shows (AlaRefreshScoreModel)
        ApiStandInServer.endpoint("user/scores", (call, server) -> new JSONObject()
                .put("scores_total", Long.parseLong(String.valueOf(server.get("live_scores") != null ? server.get("live_scores") : 0))));
    }

    private static JSONObject room(ApiStandInServer server, String roomId) throws Exception {
        JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
        if (room == null) {
            throw new ApiStandInServer.ApiError(201, "no such room: " + roomId);
        }
        return room;
    }
}

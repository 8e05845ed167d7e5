/* Stand-in for the live server's anchor-room API (the room's HTTP commands, sent by its MessageManager to the host
 * the "server_host" setting names): creating and closing the room, the checks before an audio live (the audio room
 * the anchor still speaks in, and leaving its microphone), the room's management (silenced users, room managers,
 * silencing everyone), its online users, its switches, answering from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;
import static standin.api.FeedEndpoints.indexOf;

/**
 * Store keys: "anchor" (the signed-in anchor: user_id, user_name, user_nickname, portrait), "rooms" (array of the
 * rooms created: room_id, live_id, group_id, user_id, title, cover, push_url, closed, ask_answer 1 when the anchor
 * takes questions), "room_bans:{anchor_id}" (array of
 * the anchor's silenced users: uid, nickname, avatar, type, ban_time), "room_managers:{anchor_id}" (array of the
 * anchor's room managers: user_id, nickname, avatar), "room_online:{room_id}" (array of the room's online users: uid,
 * name, nick_name, avatar, rank, score), "room_users" (object: uid -> a user the room may silence or make a manager:
 * nickname, avatar), "room_mute:{room_id}" (1 while everyone is silenced), "room_switch:{room_id}" (object: the room's
 * switches as the anchor set them: enter_msg, ask_answer, link_mic), "room_can_close:{room_id}" (0 when the
 * live may not close yet, e.g. paid orders unserved), "audio_linked:{uid}" (the audio room the anchor still speaks in:
 * link_type, current_room_id, current_room_name), "audio_room_schema" (the app's link to an audio live's room, "{room_id}"
 * standing for the created room's id), "anchor_tasks" (the anchor's task groups a new live shows, as
 * AnchorExtraEndpoints keeps them).
 */
final class AnchorRoomEndpoints {

    private static final int PAGE = 20;

    private AnchorRoomEndpoints() {
    }

    static void install() {
        // the live's room (LiveRoomModel.startLive): a new room each time, pushed to push_url; answers the live and
        // the anchor
        ApiStandInServer.endpoint("create_room", (call, server) -> {
            synchronized (server) {
                JSONArray rooms = array(server, "rooms");
                JSONObject anchor = server.getObject("anchor") != null ? server.getObject("anchor")
                        : new JSONObject().put("user_id", call.param("uid", "0")).put("user_name", "anchor");
                long roomId = 9000 + rooms.length() + 1;
                JSONObject room = new JSONObject().put("room_id", roomId).put("live_id", roomId + 100000)
                        .put("group_id", roomId + 200000).put("feed_id", "feed-" + roomId)
                        .put("user_id", anchor.optLong("user_id")).put("user_name", anchor.optString("user_name"))
                        .put("title", call.param("title", "")).put("cover", call.param("cover", ""))
                        .put("screen_direction", Integer.parseInt(call.param("screen", "0")))
                        .put("push_url", "rtmp://127.0.0.1/live/" + roomId)
                        .put("start_time", System.currentTimeMillis() / 1000).put("closed", 0)
                        .put("ask_answer", "1".equals(call.param("ask_answer", "")) ? 1 : 0);
                // an audio live (start_type media_audio) runs in the app's audio room, opened under the live's id and
                // title with the anchor (the viewer) as its owner: its link, from the store's template
                if ("media_audio".equals(call.param("start_type", "")) && server.get("audio_room_schema") != null) {
                    room.put("room_schema", String.valueOf(server.get("audio_room_schema")).replace("{room_id}", String.valueOf(roomId)));
                    ClubhouseEndpoints.openRoom(server, String.valueOf(roomId), call.param("title", ""));
                }
                rooms.put(room);
                server.put("rooms", rooms);
                return new JSONObject().put("live_info", room).put("user_info", anchor)
                        .put("cuid", call.param("cuid", "")).put("anchor_tasks", array(server, "anchor_tasks"));
            }
        });
        // the check before an audio live opens (AudioLiveCheckData reads data: link_type, current_room_id,
        // current_room_name): the room the anchor still speaks in, if the store holds one (link_type 1, or 2 as
        // its last host), else link_type 0
        ApiStandInServer.endpoint("room/openRoomPreCheck", (call, server) -> {
            JSONObject linked = server.getObject("audio_linked:" + call.param("uid", ""));
            return linked != null ? linked : new JSONObject().put("link_type", 0);
        });
        // the anchor goes off the microphone of the audio room they still speak in (AudioLiveRoomModel.requestLeaveWheat:
        // uid, room_id, connector_app_id): their link goes (link_type 0); errno 1 when they speak in no such room
        ApiStandInServer.endpoint("link/v2/link-end", (call, server) -> {
            String key = "audio_linked:" + call.param("uid", "");
            JSONObject linked = server.getObject(key);
            if (linked == null || linked.optInt("link_type") == 0 || !roomId(call).equals(linked.optString("current_room_id"))) {
                throw new ApiStandInServer.ApiError(1, "not speaking in room " + roomId(call));
            }
            server.put(key, new JSONObject().put("link_type", 0));
            return new JSONObject();
        });
        // whether the live may close now (AlaCanCloseLiveResponseMessage)
        ApiStandInServer.endpoint("can_close_room", (call, server) -> {
            Object canClose = server.get("room_can_close:" + roomId(call));
            return new JSONObject().put("can_close", canClose == null ? 1 : Integer.parseInt(String.valueOf(canClose)));
        });
        // closing the live (its reason; also an audio room the anchor is the last host of, AudioLiveRoomModel.requestClose):
        // the room is marked closed, and the anchor no longer speaks in it
        ApiStandInServer.endpoint("close_room", (call, server) -> {
            synchronized (server) {
                JSONObject room = room(server, roomId(call));
                room.put("closed", 1).put("close_reason", call.param("close_reason", call.param("reason", "")));
                JSONObject linked = server.getObject("audio_linked:" + call.param("uid", ""));
                if (linked != null && roomId(call).equals(linked.optString("current_room_id"))) {
                    server.put("audio_linked:" + call.param("uid", ""), new JSONObject().put("link_type", 0));
                }
                return new JSONObject();
            }
        });
        // one page of the anchor's silenced users (AlaBannedListRequestMessage)
        ApiStandInServer.endpoint("ban_list", (call, server) ->
                page(array(server, "room_bans:" + anchorId(call)), call));
        // silencing a user (AlaBanUserRequestMessage): the user joins the anchor's silenced users once; a room
        // manager cannot be silenced (errno 4)
        ApiStandInServer.endpoint("ban_user", (call, server) -> {
            String uid = required(call, "ban_uid");
            synchronized (server) {
                if (indexOf(array(server, "room_managers:" + anchorId(call)), "user_id", uid) >= 0) {
                    throw new ApiStandInServer.ApiError(4, "a room manager cannot be silenced");
                }
                String key = "room_bans:" + anchorId(call);
                JSONArray bans = array(server, key);
                if (indexOf(bans, "uid", uid) < 0) {
                    JSONObject user = user(server, uid);
                    bans.put(new JSONObject().put("uid", uid).put("nickname", user.optString("nickname"))
                            .put("avatar", user.optString("avatar")).put("type", Integer.parseInt(call.param("type", "0")))
                            .put("ban_time", System.currentTimeMillis() / 1000));
                    server.put(key, bans);
                }
                return new JSONObject();
            }
        });
        // giving a user their voice back (AlaUnBanUserRequestMessage)
        ApiStandInServer.endpoint("unban_user", (call, server) -> {
            String uid = required(call, "ban_uid");
            synchronized (server) {
                JSONArray bans = array(server, "room_bans:" + anchorId(call));
                int i = indexOf(bans, "uid", uid);
                if (i < 0) {
                    throw new ApiStandInServer.ApiError(210, "user is not silenced");
                }
                bans.remove(i);
                return new JSONObject();
            }
        });
        // one page of the anchor's room managers (LiveGetRoomManagerListRequestMessage)
        ApiStandInServer.endpoint("get_room_manager_list", (call, server) -> {
            JSONArray managers = array(server, "room_managers:" + anchorId(call));
            JSONArray marked = new JSONArray();
            for (int i = 0; i < managers.length(); i++) {
                marked.put(new JSONObject(managers.getJSONObject(i).toString()).put("is_manager", 1));
            }
            return page(marked, call);
        });
        // making a user a room manager (LiveSetRoomManagerRequestMessage): at most five
        ApiStandInServer.endpoint("set_room_manager", (call, server) -> {
            String userId = required(call, "user_id");
            synchronized (server) {
                String key = "room_managers:" + anchorId(call);
                JSONArray managers = array(server, key);
                if (indexOf(managers, "user_id", userId) < 0) {
                    if (managers.length() >= 5) {
                        throw new ApiStandInServer.ApiError(211, "a room has five managers at most");
                    }
                    JSONObject user = user(server, userId);
                    managers.put(new JSONObject().put("user_id", userId).put("nickname", user.optString("nickname"))
                            .put("avatar", user.optString("avatar")));
                    server.put(key, managers);
                }
                return new JSONObject();
            }
        });
        // removing a room manager (LiveDelRoomManagerRequestMessage)
        ApiStandInServer.endpoint("del_room_manager", (call, server) -> {
            String userId = required(call, "user_id");
            synchronized (server) {
                JSONArray managers = array(server, "room_managers:" + anchorId(call));
                int i = indexOf(managers, "user_id", userId);
                if (i >= 0) {
                    managers.remove(i);
                }
                return new JSONObject();
            }
        });
        // the room-management panel's figures (LiveGetRoomManagerNumRequestMessage)
        ApiStandInServer.endpoint("get_live_manager_info", (call, server) -> new JSONObject()
                .put("room_manager_num", array(server, "room_managers:" + anchorId(call)).length())
                .put("ban_user_num", array(server, "room_bans:" + anchorId(call)).length())
                .put("is_all_ban", "1".equals(String.valueOf(server.get("room_mute:" + roomId(call)))) ? 1 : 0));
        // silencing everyone in the room, or not (AlaSwitchForbidMsgRequestMessage: status 1 silences)
        ApiStandInServer.endpoint("set_mute", (call, server) -> {
            server.put("room_mute:" + roomId(call), call.param("status", "0"));
            return new JSONObject().put("status", Integer.parseInt(call.param("status", "0")));
        });
        // the room's switches: entrances shown (AlaSwitchEnterMsgRequestMessage), questions taken
        // (AlaLiveInteractSetRoomAttrRequestMessage), link-mics taken (AlaLiveInteractSetRoomLinkMicAttrRequestMessage);
        // status 1 turns a switch on
        ApiStandInServer.endpoint("enter_msg_switch", (call, server) -> roomSwitch(call, server, "enter_msg"));
        ApiStandInServer.endpoint("interact/set_room_attr", (call, server) -> roomSwitch(call, server, "ask_answer"));
        ApiStandInServer.endpoint("connect/switch", (call, server) -> roomSwitch(call, server, "link_mic"));
        // the room's online users (OnlineUserModel): ranked, one page
        ApiStandInServer.endpoint("online_room_user_list", (call, server) -> {
            JSONArray users = array(server, "room_online:" + roomId(call));
            return new JSONObject().put("list", users).put("total", users.length());
        });
    }

    private static Object roomSwitch(ApiStandInServer.Call call, ApiStandInServer server, String name) throws Exception {
        synchronized (server) {
            String key = "room_switch:" + roomId(call);
            JSONObject switches = server.getObject(key) != null ? server.getObject(key) : new JSONObject();
            String value = call.param("status", "");
            switches.put(name, value);
            server.put(key, switches);
            return new JSONObject().put(name, value);
        }
    }

    private static JSONObject page(JSONArray all, ApiStandInServer.Call call) throws Exception {
        int pn = Math.max(1, Integer.parseInt(call.param("pn", "1")));
        int ps = Math.max(1, Integer.parseInt(call.param("ps", String.valueOf(PAGE))));
        JSONArray list = new JSONArray();
        int from = (pn - 1) * ps;
        for (int i = from; i < all.length() && i < from + ps; i++) {
            list.put(all.get(i));
        }
        return new JSONObject().put("list", list).put("total", all.length())
                .put("has_more", from + ps < all.length() ? 1 : 0);
    }

    private static JSONObject room(ApiStandInServer server, String roomId) throws Exception {
        JSONArray rooms = array(server, "rooms");
        int i = indexOf(rooms, "room_id", roomId);
        if (i < 0) {
            throw new ApiStandInServer.ApiError(201, "no such room: " + roomId);
        }
        return rooms.getJSONObject(i);
    }

    private static JSONObject user(ApiStandInServer server, String uid) throws Exception {
        JSONObject users = server.getObject("room_users");
        JSONObject user = users != null ? users.optJSONObject(uid) : null;
        return user != null ? user : new JSONObject().put("nickname", "user " + uid);
    }

    private static String roomId(ApiStandInServer.Call call) {
        return call.param("room_id", "");
    }

    private static String anchorId(ApiStandInServer.Call call) {
        return call.param("anchor_id", call.param("uid", ""));
    }

    private static String required(ApiStandInServer.Call call, String name) throws ApiStandInServer.ApiError {
        String value = call.param(name, "");
        if (value.isEmpty()) {
            throw new ApiStandInServer.ApiError(1, name + " missing");
        }
        return value;
    }

    private static JSONArray array(ApiStandInServer server, String key) {
        Object value = server.get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        JSONArray array = new JSONArray();
        server.put(key, array);
        return array;
    }
}

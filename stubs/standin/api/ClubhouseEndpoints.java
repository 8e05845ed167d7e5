/* Stand-in for the app's API server: the endpoints of the voice room list, the beat lists and the beat collection,
 * the song edit's rhyme search, and of the live SDK's club-house rooms (rooms, their speakers and audience, orders of
 * booked rooms), each answering from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "rooms" (array of the live voice rooms, as the room list shows them: room_id, room_name, user_num,
 * user_list, ...), "beats" (array of beats: id, title, beat_duration, ..., each with the "mode" (1 free, 2 AI) and
 * "style_id" it is listed under; "is_collected" "1" when the viewer collected it), "rhyme_tokens" (object: a lyric ->
 * its split, an array of arrays of words), "rhymes" (object: a word -> its groups of rhymes, {name, content: [words]}),
 * "rhyme_tabs" (the rhyme search's word-count tabs and rhyme types: {tab: [{context, value}], style: [...]}). The
 * club-house rooms (installRooms): "club_rooms" (array of rooms: room_id, title,
 * owner (a uk), hosts (uks), speakers and audience (arrays of users: uk, nickname, avatar; a speaker's
 * hand_up_status is handed on as stored, its mute_state is 1 when muted), muted and raised (uks), status_info
 * (the room's column: count, name, url, subscribed; handed on as stored);
 * a room the owner closes goes), "club_orders" (array of orders: room_id, title, desc, order_time, host, member_list,
 * reserved (uks)); the viewer is "profiles"."me", the people it follows "following" (uks, with "users" profiles).
 */
final class ClubhouseEndpoints {
    static final int ROOM_PAGE_SIZE = 10;

    private ClubhouseEndpoints() {
    }

    static void install() {
        // the voice room list (RoomFeedModel): one "room_feed" view with the rooms after "last_id" (the index the
        // previous page ended at; empty for the first page)
        ApiStandInServer.endpoint("room/onlineparty", (call, server) -> {
            JSONArray rooms = FeedEndpoints.array(server, "rooms");
            int from = 0;
            String lastId = call.param("last_id", "");
            if (!lastId.isEmpty()) {
                try {
                    from = Integer.parseInt(lastId);
                } catch (NumberFormatException e) {
                    throw new ApiStandInServer.ApiError(1, "bad last_id");
                }
            }
            JSONArray list = new JSONArray();
            int to = Math.min(rooms.length(), from + ROOM_PAGE_SIZE);
            for (int i = from; i < to; i++) {
                list.put(rooms.get(i));
            }
            JSONObject feed = new JSONObject().put("tpl_name", "room_feed").put("room_list", list)
                    .put("has_more", to < rooms.length()).put("last_id", String.valueOf(to));
            return new JSONObject().put("views", new JSONArray().put(feed));
        });
        // the beats of one style (BeatListLoader, RemoteBeatDataSource): page "pn" of "rn" beats of "mode" and
        // "style_id"
        ApiStandInServer.endpoint("resource/getbeatlist", (call, server) -> {
            JSONArray all = FeedEndpoints.array(server, "beats");
            JSONArray matching = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject beat = all.getJSONObject(i);
                if (matches(beat, "mode", call.param("mode", "")) && matches(beat, "style_id", call.param("style_id", ""))) {
                    matching.put(beat);
                }
            }
            int pn = number(call.param("pn", "1"), 1);
            int rn = number(call.param("rn", "10"), 10);
            return FeedEndpoints.page(matching, Math.max(1, pn), Math.max(1, rn), "beat_list");
        });
        // the viewer's collected beats (the collection's BeatListLoader): page "pn" of "rn" collected beats of "mode"
        ApiStandInServer.endpoint("collect/getbeatlist", (call, server) -> {
            JSONArray all = FeedEndpoints.array(server, "beats");
            JSONArray collected = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject beat = all.getJSONObject(i);
                if ("1".equals(beat.optString("is_collected")) && matches(beat, "mode", call.param("mode", ""))) {
                    collected.put(beat);
                }
            }
            int pn = number(call.param("pn", "1"), 1);
            int rn = number(call.param("rn", "10"), 10);
            return FeedEndpoints.page(collected, Math.max(1, pn), Math.max(1, rn), "beat_list");
        });
        // the split of the lyric "query" into words (the rhyme search's suggestions, RhymeApi)
        ApiStandInServer.endpoint("rhyme/tokenization", (call, server) -> {
            JSONObject tokens = server.getObject("rhyme_tokens");
            JSONArray token = tokens == null ? null : tokens.optJSONArray(call.param("query", ""));
            return new JSONObject().put("token", token == null ? new JSONArray() : token);
        });
        // the rhymes of the word "query" (RhymeSearchApi), with the tabs, the one of "rhyme_cnt" words focused; a
        // word with no rhymes has no "rhyme_info"
        ApiStandInServer.endpoint("rhyme/getrhymelist", (call, server) -> {
            JSONObject stored = server.getObject("rhyme_tabs");
            JSONObject tabs = new JSONObject(stored == null ? "{\"tab\":[],\"style\":[]}" : stored.toString());
            JSONArray tab = tabs.getJSONArray("tab");
            int count = number(call.param("rhyme_cnt", "1"), 1);
            for (int i = 0; i < tab.length(); i++) {
                tab.getJSONObject(i).put("is_focus", i == count - 1);
            }
            JSONObject rhymes = server.getObject("rhymes");
            JSONArray groups = rhymes == null ? null : rhymes.optJSONArray(call.param("query", ""));
            JSONObject data = new JSONObject().put("tab_info", tabs);
            return groups == null ? data : data.put("rhyme_info", groups);
        });
        installRooms();
    }

    /** A beat without the field is listed for every value. */
    private static boolean matches(JSONObject beat, String field, String value) throws JSONException {
        return !beat.has(field) || value.isEmpty() || beat.get(field).toString().equals(value);
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- the club-house rooms (the live SDK's ClubhouseApi: {host}/room/clubhouse/...)

    static final int AUDIENCE_PAGE_SIZE = 20;
    static final int ERR_ROOM_CLOSED = 1007001;
    static final int ERR_OWNER_ALONE = 1006006;

    private static void installRooms() {
        // creates a room owned by the viewer, who is its first speaker
        ApiStandInServer.endpoint("clubhouse/create", (call, server) -> {
            String title = call.param("title", "");
            if (title.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "还没有输入房间标题哦");
            }
            String roomId = "club" + (rooms(server).length() + 1) + "_" + System.nanoTime() % 100000;
            openRoom(server, roomId, title);
            return new JSONObject().put("room_id", roomId);
        });
        // the room as the viewer sees it; a viewer not in it joins its audience
        ApiStandInServer.endpoint("clubhouse/enter", (call, server) -> {
            JSONObject room = room(server, call);
            JSONObject me = me(server);
            String uk = me.optString("uk");
            if (indexOf(room.optJSONArray("speakers"), uk) < 0 && indexOf(room.getJSONArray("audience"), uk) < 0) {
                room.getJSONArray("audience").put(me);
            }
            return roomView(room, uk);
        });
        // the viewer leaves; an owner leaves the room to the next speaker, and can't leave it empty
        ApiStandInServer.endpoint("clubhouse/leave", (call, server) -> {
            JSONObject room = room(server, call);
            String uk = me(server).optString("uk");
            JSONArray speakers = room.getJSONArray("speakers");
            if (uk.equals(room.optString("owner"))) {
                int next = -1;
                for (int i = 0; i < speakers.length(); i++) {
                    if (!uk.equals(speakers.getJSONObject(i).optString("uk"))) {
                        next = i;
                        break;
                    }
                }
                if (next < 0) {
                    throw new ApiStandInServer.ApiError(ERR_OWNER_ALONE, "离开将会关闭该房间");
                }
                String nextUk = speakers.getJSONObject(next).optString("uk");
                room.put("owner", nextUk);
                room.getJSONArray("hosts").put(nextUk);
            }
            remove(speakers, uk);
            remove(room.getJSONArray("audience"), uk);
            return new JSONObject();
        });
        // the owner closes (dissolves) the room
        ApiStandInServer.endpoint("clubhouse/close", (call, server) -> {
            JSONObject room = room(server, call);
            if (!me(server).optString("uk").equals(room.optString("owner"))) {
                throw new ApiStandInServer.ApiError(1, "只有房主可以解散房间");
            }
            JSONArray rooms = rooms(server);
            for (int i = 0; i < rooms.length(); i++) {
                if (rooms.getJSONObject(i) == room) {
                    rooms.remove(i);
                    break;
                }
            }
            return new JSONObject();
        });
        // a speaker's microphone: status 1 muted, 0 open
        ApiStandInServer.endpoint("clubhouse/speaking", (call, server) -> {
            JSONObject room = room(server, call);
            String uk = call.param("uk", "");
            if (indexOf(room.getJSONArray("speakers"), uk) < 0) {
                throw new ApiStandInServer.ApiError(1, "不在麦上");
            }
            JSONArray muted = list(room, "muted");
            removeValue(muted, uk);
            if ("1".equals(call.param("status", "0"))) {
                muted.put(uk);
            }
            return new JSONObject();
        });
        // the audience after "cursor" (the index the last page ended at)
        ApiStandInServer.endpoint("clubhouse/audience", (call, server) -> {
            JSONObject room = room(server, call);
            return audience(room, number(call.param("cursor", "0"), 0));
        });
        // the speaking applications of the room (the raised hands)
        ApiStandInServer.endpoint("clubhouse/raisehand", (call, server) -> {
            JSONObject room = room(server, call);
            String uk = me(server).optString("uk");
            JSONArray raised = list(room, "raised");
            removeValue(raised, uk);
            raised.put(uk);
            return new JSONObject();
        });
        ApiStandInServer.endpoint("clubhouse/requestlist", (call, server) -> {
            JSONObject room = room(server, call);
            JSONArray raised = list(room, "raised");
            JSONArray list = new JSONArray();
            for (int i = 0; i < raised.length(); i++) {
                JSONObject user = user(room, raised.getString(i));
                if (user != null) {
                    list.put(new JSONObject(user.toString()).put("message", "申请发言"));
                }
            }
            return new JSONObject().put("list", list);
        });
        // a listener comes on stage: agreed by a host, or accepting an invitation; a speaker goes back
        ApiStandInServer.endpoint("clubhouse/request/agree", (call, server) -> moveTo(room(server, call), call.param("uk", ""), true));
        ApiStandInServer.endpoint("clubhouse/invite/accept", (call, server) -> moveTo(room(server, call), me(server).optString("uk"), true));
        ApiStandInServer.endpoint("clubhouse/moveaudience", (call, server) -> moveTo(room(server, call), call.param("uk", ""), false));
        ApiStandInServer.endpoint("clubhouse/speakexit", (call, server) -> moveTo(room(server, call), me(server).optString("uk"), false));
        ApiStandInServer.endpoint("clubhouse/sethost", (call, server) -> {
            JSONObject room = room(server, call);
            removeValue(list(room, "hosts"), call.param("uk", ""));
            list(room, "hosts").put(call.param("uk", ""));
            return new JSONObject();
        });
        ApiStandInServer.endpoint("clubhouse/remove", (call, server) -> {
            JSONObject room = room(server, call);
            remove(room.getJSONArray("speakers"), call.param("uk", ""));
            remove(room.getJSONArray("audience"), call.param("uk", ""));
            return new JSONObject();
        });
        ApiStandInServer.endpoint("clubhouse/invite", (call, server) -> {
            JSONObject room = room(server, call);
            list(room, "invited").put(call.param("uk", ""));
            return new JSONObject();
        });
        // orders (booked rooms): the viewer hosts the ones it creates
        ApiStandInServer.endpoint("clubhouse/appointment/create", (call, server) -> {
            JSONArray orders = orders(server);
            String roomId = "order" + (orders.length() + 1) + "_" + System.nanoTime() % 100000;
            JSONObject order = new JSONObject().put("room_id", roomId).put("host", me(server))
                    .put("reserved", new JSONArray());
            orders.put(fill(order, call, server));
            return new JSONObject().put("room_id", roomId).put("message", "创建成功");
        });
        ApiStandInServer.endpoint("clubhouse/appointment/edit", (call, server) -> {
            fill(order(server, call), call, server);
            return new JSONObject().put("room_id", call.param("room_id", "")).put("message", "修改成功");
        });
        ApiStandInServer.endpoint("clubhouse/appointment/delete", (call, server) -> {
            JSONObject order = order(server, call);
            JSONArray orders = orders(server);
            for (int i = 0; i < orders.length(); i++) {
                if (orders.getJSONObject(i) == order) {
                    orders.remove(i);
                    break;
                }
            }
            return new JSONObject().put("room_id", call.param("room_id", ""));
        });
        ApiStandInServer.endpoint("clubhouse/appointment/query", (call, server) -> order(server, call));
        // the viewer books a room: told when it starts
        ApiStandInServer.endpoint("clubhouse/appointment/reserve", (call, server) -> {
            JSONArray reserved = list(order(server, call), "reserved");
            String uk = me(server).optString("uk");
            if (indexOfValue(reserved, uk) >= 0) {
                throw new ApiStandInServer.ApiError(1, "已经预约过了");
            }
            reserved.put(uk);
            return new JSONObject().put("message", "预约成功");
        });
        // the RTC room configuration the room screen syncs once: "club_room_config"
        ApiStandInServer.endpoint("sys/sync", (call, server) -> {
            JSONObject config = server.getObject("club_room_config");
            return config == null ? new JSONObject() : config;
        });
        // a person's card in a room, with whether the viewer follows them; following them (op_type 1) or not (2)
        ApiStandInServer.endpoint("clubhouse/personcard", (call, server) -> {
            String uk = call.param("uk", "");
            JSONObject room = FeedEndpoints.find(rooms(server), "room_id", call.param("room_id", ""));
            JSONObject user = room == null ? null : user(room, uk);
            JSONObject card = new JSONObject(user == null ? new JSONObject().put("uk", uk).toString() : user.toString());
            return card.put("display_id", uk)
                    .put("is_follow", indexOfValue(FeedEndpoints.array(server, "following"), uk) >= 0 ? 1 : 0);
        });
        ApiStandInServer.endpoint("clubhouse/follow", (call, server) -> {
            JSONArray following = FeedEndpoints.array(server, "following");
            server.put("following", following);
            String uk = call.param("relation_uk", "");
            removeValue(following, uk);
            if ("1".equals(call.param("op_type", ""))) {
                following.put(uk);
            }
            return new JSONObject();
        });
        ApiStandInServer.endpoint("clubhouse/report", (call, server) -> new JSONObject());
        ApiStandInServer.endpoint("clubhouse/subscribe", (call, server) -> new JSONObject());
        // the people the viewer follows, page "pn" of "rn"
        ApiStandInServer.endpoint("clubhouse/followlist", (call, server) -> {
            JSONArray following = FeedEndpoints.array(server, "following");
            JSONArray users = new JSONArray();
            for (int i = 0; i < following.length(); i++) {
                String uk = following.getString(i);
                JSONObject profile = FeedEndpoints.find(FeedEndpoints.array(server, "users"), "uk", uk);
                users.put(profile == null ? new JSONObject().put("uk", uk) : profile);
            }
            JSONObject page = FeedEndpoints.page(users, Math.max(1, number(call.param("pn", "1"), 1)),
                    Math.max(1, number(call.param("rn", "20"), 20)), "list");
            return page.put("hasMore", page.optInt("has_more")).put("fansNum", following.length());
        });
    }

    /** Opens room [roomId] titled [title], owned by the viewer, its first speaker (also the room an audio live
     * goes on in: AnchorRoomEndpoints' create_room). */
    static JSONObject openRoom(ApiStandInServer server, String roomId, String title) throws JSONException {
        JSONObject me = me(server);
        JSONObject room = new JSONObject().put("room_id", roomId).put("title", title).put("owner", me.optString("uk"))
                .put("hosts", new JSONArray().put(me.optString("uk"))).put("speakers", new JSONArray().put(me))
                .put("audience", new JSONArray());
        rooms(server).put(room);
        return room;
    }

    private static JSONArray rooms(ApiStandInServer server) {
        Object v = server.get("club_rooms");
        if (!(v instanceof JSONArray)) {
            v = new JSONArray();
            server.put("club_rooms", v);
        }
        return (JSONArray) v;
    }

    private static JSONArray orders(ApiStandInServer server) {
        Object v = server.get("club_orders");
        if (!(v instanceof JSONArray)) {
            v = new JSONArray();
            server.put("club_orders", v);
        }
        return (JSONArray) v;
    }

    private static JSONObject me(ApiStandInServer server) {
        JSONObject profiles = server.getObject("profiles");
        JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
        return me == null ? new JSONObject() : me;
    }

    /** The room the call's room_id names; a room that is not (or no longer) there is closed. */
    private static JSONObject room(ApiStandInServer server, ApiStandInServer.Call call) throws Exception {
        JSONObject room = FeedEndpoints.find(rooms(server), "room_id", call.param("room_id", ""));
        if (room == null) {
            throw new ApiStandInServer.ApiError(ERR_ROOM_CLOSED, "房间已关闭");
        }
        if (!room.has("audience")) {
            room.put("audience", new JSONArray());
        }
        if (!room.has("speakers")) {
            room.put("speakers", new JSONArray());
        }
        return room;
    }

    private static JSONObject order(ApiStandInServer server, ApiStandInServer.Call call) throws Exception {
        JSONObject order = FeedEndpoints.find(orders(server), "room_id", call.param("room_id", ""));
        if (order == null) {
            throw new ApiStandInServer.ApiError(1, "预约不存在");
        }
        return order;
    }

    /** Sets the order's title, desc, order_time and members (their profiles) from the call. */
    private static JSONObject fill(JSONObject order, ApiStandInServer.Call call, ApiStandInServer server)
            throws JSONException {
        JSONArray members = new JSONArray();
        for (String uk : call.param("member_uks", "").split(",")) {
            if (!uk.isEmpty()) {
                JSONObject profile = FeedEndpoints.find(FeedEndpoints.array(server, "users"), "uk", uk);
                members.put(profile == null ? new JSONObject().put("uk", uk) : profile);
            }
        }
        return order.put("title", call.param("title", "")).put("desc", call.param("desc", ""))
                .put("order_time", number(call.param("order_time", "0"), 0)).put("member_list", members);
    }

    /** The room as the viewer [uk] is in it: the speakers with their roles and microphones, the audience's first
     * page, and the viewer. */
    private static JSONObject roomView(JSONObject room, String uk) throws JSONException {
        JSONArray members = new JSONArray();
        JSONArray speakers = room.getJSONArray("speakers");
        for (int i = 0; i < speakers.length(); i++) {
            members.put(roled(room, speakers.getJSONObject(i), true));
        }
        JSONObject me = user(room, uk);
        boolean speaking = indexOf(speakers, uk) >= 0;
        JSONObject viewer = roled(room, me == null ? new JSONObject().put("uk", uk) : me, speaking);
        viewer.put("speaking_status", viewer.optInt("mute_state"))
                .put("raise_hand_status", indexOfValue(list(room, "raised"), uk) >= 0 ? 1 : 0);
        return new JSONObject().put("room_id", room.optString("room_id")).put("title", room.optString("title"))
                .put("rtc_room_id", "rtc_" + room.optString("room_id")).put("user_info", viewer)
                .put("member_list", members).put("audience", audience(room, 0))
                .put("status_info", room.optJSONObject("status_info"));
    }

    private static JSONObject roled(JSONObject room, JSONObject user, boolean speaker) throws JSONException {
        String uk = user.optString("uk");
        boolean owner = uk.equals(room.optString("owner"));
        boolean host = owner || indexOfValue(list(room, "hosts"), uk) >= 0;
        return new JSONObject(user.toString()).put("is_owner", owner ? 1 : 0).put("is_host", host ? 1 : 0)
                .put("is_speaker", speaker ? 1 : 0).put("role", owner ? 0 : host ? 1 : speaker ? 2 : 3)
                .put("mute_state", indexOfValue(list(room, "muted"), uk) >= 0 ? 1 : 0);
    }

    private static JSONObject audience(JSONObject room, int from) throws JSONException {
        JSONArray all = room.getJSONArray("audience");
        JSONArray page = new JSONArray();
        int to = Math.min(all.length(), from + AUDIENCE_PAGE_SIZE);
        for (int i = from; i < to; i++) {
            page.put(all.get(i));
        }
        return new JSONObject().put("has_more", to < all.length() ? 1 : 0).put("audience_cursor", String.valueOf(to))
                .put("audience_list", page);
    }

    /** Moves [uk] to the speakers ([onStage]) or to the audience. */
    private static JSONObject moveTo(JSONObject room, String uk, boolean onStage) throws Exception {
        JSONObject user = user(room, uk);
        if (user == null) {
            throw new ApiStandInServer.ApiError(1, "不在房间中");
        }
        remove(room.getJSONArray("speakers"), uk);
        remove(room.getJSONArray("audience"), uk);
        removeValue(list(room, "raised"), uk);
        room.getJSONArray(onStage ? "speakers" : "audience").put(user);
        return new JSONObject();
    }

    private static JSONObject user(JSONObject room, String uk) throws JSONException {
        for (String key : new String[]{"speakers", "audience"}) {
            JSONArray users = room.getJSONArray(key);
            int i = indexOf(users, uk);
            if (i >= 0) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray list(JSONObject object, String key) throws JSONException {
        JSONArray list = object.optJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            object.put(key, list);
        }
        return list;
    }

    private static int indexOf(JSONArray users, String uk) throws JSONException {
        for (int i = 0; users != null && i < users.length(); i++) {
            if (uk.equals(users.getJSONObject(i).optString("uk"))) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfValue(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.getString(i))) {
                return i;
            }
        }
        return -1;
    }

    private static void remove(JSONArray users, String uk) throws JSONException {
        int i = indexOf(users, uk);
        if (i >= 0) {
            users.remove(i);
        }
    }

    private static void removeValue(JSONArray values, String value) throws JSONException {
        int i = indexOfValue(values, value);
        if (i >= 0) {
            values.remove(i);
        }
    }
}

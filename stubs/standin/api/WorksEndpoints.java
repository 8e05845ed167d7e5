/* Stand-in for the API of a user's works and videos (private, top, delete), magnets, battles, topics, collected beats, dynamics, message relations, reserved rooms and activity tasks: the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys (besides FeedEndpoints' "works", "dynamics", "profiles", "users", "following", "follows", "messages",
 * ClubhouseEndpoints' "beats", CoreEndpoints' "magnet" and ProfileEndpoints' "megnet_works"): "megnet_gifts" (array
 * of the magnet gifts: id, title, megnet_num (its price in magnets), pic_url), "megnet_barrages" (object: nid to the
 * array of the magnet gifts given to that work, each with its playat second; kept by megnet/addmegnet), "battles"
 * (object: a battle's main nid to the array of its challengers' groups: group_id, user_info, video_list (the nids of
 * the group's works in "works")), "appointments" (array of the reservable rooms: room_id, room_name, description,
 * date_string, time_string, host_list, owner (a uk), reserved (the uks that reserved it)), "activity_tasks" (object: a
 * watch task's token to what its end shows: image_url, message, scheme; "done" once reported). A work's flags
 * is_private and is_top and its megnet_info.megnet_total_num are kept on the work in "works"; a topic's works are
 * those whose topic_id is the topic's, its dynamics those whose topic_info holds an entry with its id.
 */
final class WorksEndpoints {

    private WorksEndpoints() {
    }

    static void install() {
        installWorks();
        installMagnets();
        installBattles();
        installSocial();
        // the reserved rooms (ReservationRoomActivity, ReservationRoomModel): page "pageNo" of "pageSize" rooms, each
        // an appointment_party view telling whether the viewer reserved it or owns it and how many reserved it
        ApiStandInServer.endpoint("room/appointment_list", (call, server) -> {
            JSONArray rooms = FeedEndpoints.array(server, "appointments");
            String me = myUk(server);
            JSONArray views = new JSONArray();
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject view = new JSONObject(rooms.getJSONObject(i).toString());
                JSONArray reserved = view.optJSONArray("reserved");
                view.remove("reserved");
                views.put(view.put("tpl_name", "appointment_party")
                        .put("is_reserved", indexOf(reserved, me) >= 0 ? 1 : 0)
                        .put("is_mine", me.equals(view.optString("owner")) ? 1 : 0)
                        .put("appointment_number", reserved == null ? 0 : reserved.length()));
            }
            int pageNo = number(call.param("pageNo", "1"), 1);
            JSONObject page = FeedEndpoints.page(views, Math.max(1, pageNo),
                    Math.max(1, number(call.param("pageSize", "10"), 10)), "views");
            return page.put("hasMore", page.getInt("has_more") == 1).put("timerParam", String.valueOf(pageNo));
        });
        // a room reserved (RoomAppointmentModel: room_id): the viewer is among its reservers; answers "1"
        ApiStandInServer.endpoint("room/appointment", (call, server) -> {
            JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "appointments"), "room_id",
                    call.param("room_id", ""));
            String me = myUk(server);
            if (room == null || me.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, room == null ? "no such room" : "not signed in");
            }
            JSONArray reserved = room.optJSONArray("reserved");
            if (reserved == null) {
                reserved = new JSONArray();
                room.put("reserved", reserved);
            }
            if (indexOf(reserved, me) < 0) {
                reserved.put(me);
            }
            return "1";
        });
        // a watch task reported done (MatrixActivitiesManager: token): answers what the task's end shows, once
        ApiStandInServer.endpoint("activity/watchTaskFinish", (call, server) -> {
            JSONObject tasks = server.getObject("activity_tasks");
            JSONObject task = tasks == null ? null : tasks.optJSONObject(call.param("token", ""));
            if (task == null || task.optBoolean("done")) {
                throw new ApiStandInServer.ApiError(1, task == null ? "no such task" : "task already done");
            }
            task.put("done", true);
            return new JSONObject().put("image_url", task.optString("image_url"))
                    .put("message", task.optString("message")).put("scheme", task.optString("scheme"));
        });
    }

    private static void installWorks() {
        // my work made private or public (VideoPrivacy: nid, op_type 1 private, 2 public), kept as its is_private
        ApiStandInServer.endpoint("resource/setupasprivate", (call, server) -> {
            myWork(call, server).put("is_private", "1".equals(call.param("op_type", "")) ? 1 : 0);
            return new JSONObject();
        });
        // my work pinned to the top of my works or unpinned (VideoTopApi: nid, op_type 1 top, 2 not), kept as its
        // is_top; user/rapvideolist lists pinned works first
        ApiStandInServer.endpoint("resource/setuservideotop", (call, server) -> {
            myWork(call, server).put("is_top", "1".equals(call.param("op_type", "")) ? 1 : 0);
            return new JSONObject();
        });
        // my dynamic deleted (DynamicBottomView's DeleteRequest: nid): it leaves "dynamics"
        ApiStandInServer.endpoint("dynamic/delete", (call, server) -> {
            JSONArray dynamics = FeedEndpoints.array(server, "dynamics");
            String nid = call.param("nid", "");
            for (int i = 0; i < dynamics.length(); i++) {
                JSONObject d = dynamics.getJSONObject(i);
                if (nid.equals(d.optString("nid"))) {
                    JSONObject user = d.optJSONObject("user_info");
                    if (user == null || !myUk(server).equals(user.optString("uk"))) {
                        throw new ApiStandInServer.ApiError(1, "not your dynamic");
                    }
                    dynamics.remove(i);
                    return new JSONObject();
                }
            }
            throw new ApiStandInServer.ApiError(1, "no such dynamic");
        });
        // a topic's works and its dynamics (VideoStageFragment opened with the url topic/detail or
        // topic/dynamicdetail and the topic_id): page "pn" of them, under video_list and dynamic_list
        ApiStandInServer.endpoint("topic/detail", (call, server) -> {
            String topic = call.param("topic_id", "");
            JSONArray works = FeedEndpoints.array(server, "works");
            JSONArray inTopic = new JSONArray();
            for (int i = 0; i < works.length(); i++) {
                if (!topic.isEmpty() && topic.equals(works.getJSONObject(i).optString("topic_id"))) {
                    inTopic.put(works.getJSONObject(i));
                }
            }
            return new JSONObject().put("video_list", FeedEndpoints.page(inTopic, pageNumber(call), "list"));
        });
        ApiStandInServer.endpoint("topic/dynamicdetail", (call, server) -> {
            String topic = call.param("topic_id", "");
            JSONArray dynamics = FeedEndpoints.array(server, "dynamics");
            JSONArray inTopic = new JSONArray();
            for (int i = 0; i < dynamics.length(); i++) {
                JSONArray topics = dynamics.getJSONObject(i).optJSONArray("topic_info");
                for (int j = 0; topics != null && j < topics.length(); j++) {
                    if (!topic.isEmpty() && topic.equals(topics.getJSONObject(j).optString("id"))) {
                        inTopic.put(dynamics.getJSONObject(i));
                        break;
                    }
                }
            }
            return new JSONObject().put("dynamic_list", FeedEndpoints.page(inTopic, pageNumber(call), "list"));
        });
        // a beat collected or given back (BeatCard, BeatCollectionCard: resource_id, its beat_id or id; op_type 1
        // collect, 2 not): its is_collected in "beats", which collect/getbeatlist lists
        ApiStandInServer.endpoint("collect/collect", (call, server) -> {
            String id = call.param("resource_id", "");
            JSONObject beat = FeedEndpoints.find(FeedEndpoints.array(server, "beats"), "beat_id", id);
            if (beat == null) {
                beat = FeedEndpoints.find(FeedEndpoints.array(server, "beats"), "id", id);
            }
            if (beat == null) {
                throw new ApiStandInServer.ApiError(1, "no such beat");
            }
            beat.put("is_collected", "1".equals(call.param("op_type", "")) ? "1" : "0");
            return new JSONObject();
        });
    }

    private static void installMagnets() {
        // the magnet gifts for the work "nid" (GiftDataLoader, MagnetAddDialog), with the viewer's magnets and the
        // work's givers, most magnets first
        ApiStandInServer.endpoint("megnet/getgiftlist", (call, server) -> {
            JSONObject work = FeedEndpoints.find(FeedEndpoints.array(server, "works"), "nid", call.param("nid", ""));
            if (work == null) {
                throw new ApiStandInServer.ApiError(1, "no such work");
            }
            JSONObject totals = new JSONObject();
            JSONObject givers = new JSONObject();
            JSONArray given = barrages(server, work.optString("nid"));
            for (int i = 0; i < given.length(); i++) {
                JSONObject user = given.getJSONObject(i).getJSONObject("user_info");
                String uk = user.optString("uk");
                totals.put(uk, totals.optInt(uk) + given.getJSONObject(i).optInt("megnet_num"));
                givers.put(uk, user);
            }
            java.util.List<JSONObject> top = new java.util.ArrayList<>();
            for (java.util.Iterator<String> it = givers.keys(); it.hasNext(); ) {
                String uk = it.next();
                JSONObject user = givers.getJSONObject(uk);
                top.add(new JSONObject().put("uk", uk).put("avatar", user.optString("avatar"))
                        .put("nick_name", user.optString("name")).put("megnet_num", totals.getInt(uk)));
            }
            top.sort((a, b) -> b.optInt("megnet_num") - a.optInt("megnet_num"));
            JSONObject magnet = server.getObject("magnet");
            JSONObject profiles = server.getObject("profiles");
            JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
            JSONObject info = new JSONObject().put("show_top_list", "1").put("show_megnet_center", "0")
                    .put("user_megnet_center_addr", "")
                    .put("user_total_megnet", magnet == null ? "" : String.valueOf(magnet.optInt("megnet")))
                    .put("user_nick_name", me == null ? "" : me.optString("name"))
                    .put("top_list_info", new JSONObject().put("show_megnet", "1")
                            .put("megnet_total_num", totalOf(work)).put("top_list_cmd", "")
                            .put("megnet_top_list_info", new JSONArray(top)));
            return new JSONObject().put("list", FeedEndpoints.array(server, "megnet_gifts")).put("megnet_info", info);
        });
        // magnets given (MagnetGiftManager: nid, gift_id, gift_num, playat): gift_num gifts at their price are taken
        // from the viewer's magnets ("magnet".megnet; refused when fewer remain) and added to the work's count; the
        // gift is kept for the work's gift danmaku and the work among the works the viewer gave magnets to
        ApiStandInServer.endpoint("megnet/addmegnet", (call, server) -> {
            JSONObject work = FeedEndpoints.find(FeedEndpoints.array(server, "works"), "nid", call.param("nid", ""));
            JSONObject gift = FeedEndpoints.find(FeedEndpoints.array(server, "megnet_gifts"), "id",
                    call.param("gift_id", ""));
            int count = number(call.param("gift_num", "0"), 0);
            if (work == null || gift == null || count <= 0) {
                throw new ApiStandInServer.ApiError(1, work == null ? "no such work" : "no such gift");
            }
            JSONObject magnet = server.getObject("magnet");
            int cost = count * gift.optInt("megnet_num");
            int left = magnet == null ? 0 : magnet.optInt("megnet");
            if (cost > left) {
                throw new ApiStandInServer.ApiError(2, "not enough magnets");
            }
            magnet.put("megnet", left - cost);
            JSONObject info = work.optJSONObject("megnet_info");
            if (info == null) {
                info = new JSONObject().put("show_megnet", "1");
                work.put("megnet_info", info);
            }
            info.put("megnet_total_num", totalOf(work) + cost);
            JSONObject profiles = server.getObject("profiles");
            JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
            JSONArray given = barrages(server, work.optString("nid"));
            given.put(new JSONObject().put("gift_id", gift.optInt("id")).put("gift_name", gift.optString("title"))
                    .put("gift_num", count).put("gift_icon", gift.optString("pic_url")).put("megnet_num", cost)
                    .put("playat", number(call.param("playat", "0"), 0)).put("is_self", true).put("is_author", false)
                    .put("reply_id", work.optString("nid") + "_m" + given.length())
                    .put("user_info", me == null ? new JSONObject() : me));
            JSONObject megnetWorks = server.getObject("megnet_works");
            if (megnetWorks == null) {
                megnetWorks = new JSONObject();
                server.put("megnet_works", megnetWorks);
            }
            JSONArray mine = megnetWorks.optJSONArray("me");
            if (mine == null) {
                mine = new JSONArray();
                megnetWorks.put("me", mine);
            }
            if (FeedEndpoints.find(mine, "nid", work.optString("nid")) == null) {
                mine.put(work);
            }
            return new JSONObject().put("megnet_total_num", info.getInt("megnet_total_num"));
        });
        // the magnet gifts given to "nid" from second "playat" for "interval" seconds (MagnetGiftManager), in playat
        // order, with the second the next window starts at
        ApiStandInServer.endpoint("megnet/barragelist", (call, server) -> {
            JSONArray given = barrages(server, call.param("nid", ""));
            int from = number(call.param("playat", "0"), 0);
            int to = from + number(call.param("interval", "18"), 18);
            java.util.List<JSONObject> window = new java.util.ArrayList<>();
            for (int i = 0; i < given.length(); i++) {
                int at = given.getJSONObject(i).optInt("playat");
                if (at >= from && at < to) {
                    window.add(given.getJSONObject(i));
                }
            }
            window.sort(java.util.Comparator.comparingInt(b -> b.optInt("playat")));
            return new JSONObject().put("list", new JSONArray(window)).put("next_time", to);
        });
    }

    private static void installBattles() {
        // a battle's challengers (BattleItemLayout: nid of the battle's main work, pn): its groups, each with its
        // works from "works" and their number
        ApiStandInServer.endpoint("battle/battlelist", (call, server) -> {
            JSONObject battles = server.getObject("battles");
            JSONArray groups = battles == null ? null : battles.optJSONArray(call.param("nid", ""));
            if (groups == null) {
                throw new ApiStandInServer.ApiError(1, "no such battle");
            }
            JSONArray list = new JSONArray();
            for (int i = 0; i < groups.length(); i++) {
                list.put(group(server, groups.getJSONObject(i)));
            }
            return FeedEndpoints.page(list, pageNumber(call), "list");
        });
        // the group of the work "nid" (GroupInfoRequest): the battle's main work and the group holding "nid"
        ApiStandInServer.endpoint("battle/groupinfo", (call, server) -> {
            String nid = call.param("nid", "");
            JSONObject battles = server.getObject("battles");
            for (java.util.Iterator<String> it = battles == null ? null : battles.keys(); it != null && it.hasNext(); ) {
                String main = it.next();
                JSONArray groups = battles.getJSONArray(main);
                for (int i = 0; i < groups.length(); i++) {
                    if (indexOf(groups.getJSONObject(i).optJSONArray("video_list"), nid) >= 0 || main.equals(nid)) {
                        return new JSONObject().put("main_video",
                                        FeedEndpoints.find(FeedEndpoints.array(server, "works"), "nid", main))
                                .put("group_info", group(server, groups.getJSONObject(i)));
                    }
                }
            }
            throw new ApiStandInServer.ApiError(1, "no such battle work");
        });
    }

    private static void installSocial() {
        // the follow state of the message rows' users (AuthorRelationLoader: ukArr, a JSON array of uks): each user's
        // profile ("users", "profiles", else the user_info a stored message gives), with follow_info telling whether
        // the viewer follows it ("following") and it follows the viewer ("follows")
        ApiStandInServer.endpoint("interact/followrelationlist", (call, server) -> {
            JSONArray uks = new JSONArray(call.param("ukArr", "[]"));
            JSONObject profiles = server.getObject("profiles");
            JSONObject follows = server.getObject("follows");
            String me = myUk(server);
            JSONArray list = new JSONArray();
            for (int i = 0; i < uks.length(); i++) {
                String uk = uks.getString(i);
                JSONObject user = FeedEndpoints.find(FeedEndpoints.array(server, "users"), "uk", uk);
                if (user == null && profiles != null) {
                    user = profiles.optJSONObject(uk);
                }
                if (user == null) {
                    user = messageUser(server, uk);
                }
                if (user == null) {
                    continue;
                }
                user = new JSONObject(user.toString());
                JSONObject info = user.optJSONObject("follow_info");
                if (info == null) {
                    info = new JSONObject();
                    user.put("follow_info", info);
                }
                JSONArray theirs = follows == null ? null : follows.optJSONArray(uk);
                info.put("is_follow", indexOf(FeedEndpoints.array(server, "following"), uk) >= 0 ? 1 : 0)
                        .put("is_fans", indexOf(theirs, me) >= 0 ? 1 : 0);
                list.put(user);
            }
            return new JSONObject().put("follow_relation_list", list);
        });
    }

    /** The work of "nid" when its author is the signed-in user. */
    private static JSONObject myWork(ApiStandInServer.Call call, ApiStandInServer server) throws Exception {
        JSONObject work = FeedEndpoints.find(FeedEndpoints.array(server, "works"), "nid", call.param("nid", ""));
        if (work == null) {
            throw new ApiStandInServer.ApiError(1, "no such work");
        }
        JSONObject author = work.optJSONObject("author_info");
        if (author == null || !myUk(server).equals(author.optString("uk"))) {
            throw new ApiStandInServer.ApiError(1, "not your work");
        }
        return work;
    }

    private static JSONObject group(ApiStandInServer server, JSONObject stored) throws JSONException {
        JSONArray nids = stored.optJSONArray("video_list");
        JSONArray videos = new JSONArray();
        for (int i = 0; nids != null && i < nids.length(); i++) {
            JSONObject work = FeedEndpoints.find(FeedEndpoints.array(server, "works"), "nid", nids.getString(i));
            if (work != null) {
                videos.put(work);
            }
        }
        return new JSONObject(stored.toString()).put("video_list", videos).put("video_num", videos.length());
    }

    private static JSONObject messageUser(ApiStandInServer server, String uk) throws JSONException {
        JSONObject all = server.getObject("messages");
        for (java.util.Iterator<String> it = all == null ? null : all.keys(); it != null && it.hasNext(); ) {
            JSONArray tab = all.optJSONArray(it.next());
            for (int i = 0; tab != null && i < tab.length(); i++) {
                JSONObject user = tab.getJSONObject(i).optJSONObject("user_info");
                if (user != null && uk.equals(user.optString("uk"))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JSONArray barrages(ApiStandInServer server, String nid) throws JSONException {
        JSONObject all = server.getObject("megnet_barrages");
        if (all == null) {
            all = new JSONObject();
            server.put("megnet_barrages", all);
        }
        JSONArray given = all.optJSONArray(nid);
        if (given == null) {
            given = new JSONArray();
            all.put(nid, given);
        }
        return given;
    }

    private static int totalOf(JSONObject work) {
        JSONObject info = work.optJSONObject("megnet_info");
        return info == null ? 0 : info.optInt("megnet_total_num");
    }

    private static String myUk(ApiStandInServer server) {
        JSONObject profiles = server.getObject("profiles");
        JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
        return me == null ? "" : me.optString("uk");
    }

    private static int indexOf(JSONArray values, String value) throws JSONException {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (value.equals(values.getString(i))) {
                return i;
            }
        }
        return -1;
    }

    private static int pageNumber(ApiStandInServer.Call call) {
        return Math.max(1, number(call.param("pn", "1"), 1));
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

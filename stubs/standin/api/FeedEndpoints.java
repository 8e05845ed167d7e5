/* Stand-in for the app's API server: the endpoints of the feed and social jobs (stage feed, work detail, dynamics,
 * profile, follow, like), each answering from the server's store and changing it where the call changes something. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "works" (array of works, as the stage feed lists them), "dynamics" (array of dynamics), "profiles"
 * (object: uk to profile; "me" for the signed-in user), "users" (array of user profiles, each with its uk), "following"
 * (array of the uks the user follows), "follows" (object: uk to the array of uks that user follows, for users other
 * than the signed-in one), "message_tabs" (array of the message centre's tabs: tab_key, tab_name, unread), "messages"
 * (object: tab_key to the array of that tab's messages, newest first, each with its msg_id), "chat_unread" (number),
 * "invites" (object: uk, or "me" for the signed-in user, to that user's invitation page: name, avatar, text, megnet_num,
 * invite_num, QRcode_url, ...).
 */
final class FeedEndpoints {
    static final int PAGE_SIZE = 10;

    private FeedEndpoints() {
    }

    static void install() {
        installMessages();
        installHome();
        // stage feed (StageFragment, VideoStageFragment): one page of the works, by "pn"
        ApiStandInServer.endpoint("recommend/mainfeed", (call, server) ->
                page(array(server, "works"), pageNumber(call), "list"));
        // work detail (VideoPlayView, BattleItemLayout): the work of "nid"
        ApiStandInServer.endpoint("resource/rapvideodetail", (call, server) -> {
            JSONObject work = find(array(server, "works"), "nid", call.param("nid", ""));
            if (work == null) {
                throw new ApiStandInServer.ApiError(1, "no such work");
            }
            return new JSONObject().put("rap_info", work);
        });
        // dynamic world and follow feed (DynamicWorldFragment, FollowFragment): pages of the dynamics, the follow
        // feed only those of followed users
        ApiStandInServer.endpoint("dynamic/world", (call, server) ->
                page(array(server, "dynamics"), pageNumber(call), "list"));
        ApiStandInServer.endpoint("dynamic/follow", (call, server) -> {
            JSONArray following = array(server, "following");
            JSONArray all = array(server, "dynamics");
            JSONArray followed = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject d = all.getJSONObject(i);
                JSONObject user = d.optJSONObject("user_info");
                if (user != null && contains(following, user.optString("uk"))) {
                    followed.put(d);
                }
            }
            return page(followed, pageNumber(call), "list");
        });
        // dynamic detail (DynamicDetailActivity): the dynamic of "nid", as dynamic_info
        ApiStandInServer.endpoint("dynamic/detail", (call, server) -> {
            JSONObject d = find(array(server, "dynamics"), "nid", call.param("nid", ""));
            if (d == null) {
                throw new ApiStandInServer.ApiError(1, "no such dynamic");
            }
            return new JSONObject().put("dynamic_info", d);
        });
        // profile (MineActivity, UserInfoActivity): the profile of "uk", or the signed-in user's without one
        ApiStandInServer.endpoint("user/profile", (call, server) -> {
            JSONObject profiles = server.getObject("profiles");
            JSONObject profile = profiles == null ? null : profiles.optJSONObject(call.param("uk", "me"));
            if (profile == null) {
                throw new ApiStandInServer.ApiError(1, "no such user");
            }
            return profile;
        });
        // follow and unfollow (FollowManager): op_type 1 follows "uk", 2 stops; the works, dynamics and profile of
        // that user then show the new state
        ApiStandInServer.endpoint("interact/follow", (call, server) -> {
            String uk = call.param("uk", "");
            boolean follow = "1".equals(call.param("op_type", ""));
            JSONArray following = array(server, "following");
            JSONArray updated = new JSONArray();
            for (int i = 0; i < following.length(); i++) {
                if (!uk.equals(following.getString(i))) {
                    updated.put(following.getString(i));
                }
            }
            if (follow) {
                updated.put(uk);
            }
            server.put("following", updated);
            int state = follow ? 1 : 0;
            JSONArray works = array(server, "works");
            for (int i = 0; i < works.length(); i++) {
                setFollow(works.getJSONObject(i).optJSONObject("author_info"), uk, state);
            }
            JSONArray dynamics = array(server, "dynamics");
            for (int i = 0; i < dynamics.length(); i++) {
                setFollow(dynamics.getJSONObject(i).optJSONObject("user_info"), uk, state);
            }
            JSONObject profiles = server.getObject("profiles");
            if (profiles != null) {
                setFollow(profiles.optJSONObject(uk), uk, state);
            }
            return new JSONObject();
        });
        // follow and fans lists (FollowActivity, FansActivity, ChatShareHelper): pages ("pn", "rn" items a page) of
        // the users that "uk" (or the signed-in user) follows, and of the users that follow "uk" (the signed-in user
        // among them while "following" holds uk); each user is its profile with follow_info telling whether the
        // signed-in user follows it
        ApiStandInServer.endpoint("interact/followlist", (call, server) -> {
            String uk = call.param("uk", "");
            JSONArray uks = uk.isEmpty() || uk.equals(myUk(server)) ? array(server, "following") : followsOf(server, uk);
            return page(users(server, uks), pageNumber(call), pageSize(call), "follow_list");
        });
        ApiStandInServer.endpoint("interact/fanslist", (call, server) -> {
            String uk = call.param("uk", "");
            if (uk.isEmpty()) {
                uk = myUk(server);
            }
            JSONArray fans = new JSONArray();
            JSONObject follows = server.getObject("follows");
            if (follows != null) {
                for (java.util.Iterator<String> it = follows.keys(); it.hasNext(); ) {
                    String fan = it.next();
                    if (contains(follows.getJSONArray(fan), uk)) {
                        fans.put(fan);
                    }
                }
            }
            if (contains(array(server, "following"), uk)) {
                fans.put(myUk(server));
            }
            return page(users(server, fans), pageNumber(call), pageSize(call), "fans_list");
        });
        // follow feed read (FollowUnreadApi): the time up to which the follow feed was read
        ApiStandInServer.endpoint("dynamic/followread", (call, server) -> {
            server.put("follow_read_time", call.param("time", ""));
            return new JSONObject();
        });
        // like and unlike (DynamicBottomView): op_type 1 likes "nid", 2 takes the like back
        ApiStandInServer.endpoint("praise/like", (call, server) -> {
            boolean like = "1".equals(call.param("op_type", ""));
            JSONObject d = find(array(server, "dynamics"), "nid", call.param("nid", ""));
            if (d == null) {
                throw new ApiStandInServer.ApiError(1, "no such dynamic");
            }
            JSONObject info = d.optJSONObject("like_info");
            if (info == null) {
                info = new JSONObject().put("is_like", 0).put("like_num", 0).put("like_num_str", "0");
                d.put("like_info", info);
            }
            if ((info.optInt("is_like") == 1) != like) {
                int num = Math.max(0, info.optInt("like_num") + (like ? 1 : -1));
                info.put("is_like", like ? 1 : 0).put("like_num", num).put("like_num_str", String.valueOf(num));
            }
            return new JSONObject().put("like_info", info);
        });
    }

    private static void installMessages() {
        // the invitation page (InvitedPageActivity) of "uk", or of the signed-in user without one
        ApiStandInServer.endpoint("invite/inviter", (call, server) -> {
            JSONObject invites = server.getObject("invites");
            String uk = call.param("uk", "");
            JSONObject invite = invites == null ? null : invites.optJSONObject(uk.isEmpty() ? "me" : uk);
            if (invite == null) {
                throw new ApiStandInServer.ApiError(1, "no such inviter");
            }
            return invite;
        });
        // message centre tabs (NewsActivity)
        ApiStandInServer.endpoint("msg/messagetab", (call, server) ->
                new JSONObject().put("tab_list", array(server, "message_tabs")));
        // one tab's messages (NewsRepository, MessageCenterApi, the main screen's badge): the page of "tab_key" older
        // than "end_cursor" (a msg_id; none: from the newest), with the unread counts
        ApiStandInServer.endpoint("msg/messagecenternew", (call, server) -> {
            JSONObject all = server.getObject("messages");
            JSONArray tab = all == null ? null : all.optJSONArray(call.param("tab_key", ""));
            long cursor = Long.parseLong(call.param("end_cursor", "0"));
            JSONArray older = new JSONArray();
            for (int i = 0; tab != null && i < tab.length(); i++) {
                if (cursor == 0 || tab.getJSONObject(i).optLong("msg_id") < cursor) {
                    older.put(tab.getJSONObject(i));
                }
            }
            JSONObject page = page(older, 1, "list");
            JSONArray list = page.getJSONArray("list");
            page.put("end_cursor", list.length() == 0 ? cursor : list.getJSONObject(list.length() - 1).optLong("msg_id"));
            JSONArray tabs = array(server, "message_tabs");
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject t = tabs.getJSONObject(i);
                page.put(t.optString("tab_key") + "_unread", t.optInt("unread"));
            }
            Object chatUnread = server.get("chat_unread");
            return page.put("chat_unread", chatUnread == null ? 0 : chatUnread);
        });
    }

    /**
     * The home tabs' other feeds and the danmaku. Store keys: "choices" (array of the selection feed's cards, each with
     * its feed_type), "banners" (array of banners: id, poster, url), "hot_topics" (array of topics), "barrages"
     * (object: nid to the array of that video's danmaku, each with its playat second).
     */
    private static void installHome() {
        // selection feed (ChoicenessModel): page "pn" of the cards, "rn" a page
        ApiStandInServer.endpoint("choice/feedlist", (call, server) ->
                page(array(server, "choices"), pageNumber(call), pageSize(call), "list"));
        // banners of the creation tab and the feeds (CreationFragment, ChoicenessModel, FollowMoreAdapter)
        ApiStandInServer.endpoint("resource/getcreatebanner", (call, server) ->
                new JSONObject().put("banner", array(server, "banners")));
        // hot topics of the magnet field (HotTopicFetcher, FollowMoreAdapter)
        ApiStandInServer.endpoint("dynamic/hottopics", (call, server) ->
                new JSONObject().put("list", array(server, "hot_topics")));
        // danmaku of "nid" from second "playat" for "interval" seconds (DanmuListLoader), in playat order
        ApiStandInServer.endpoint("interact/barragelist", (call, server) -> {
            JSONObject all = server.getObject("barrages");
            JSONArray barrages = all == null ? null : all.optJSONArray(call.param("nid", ""));
            int from = Integer.parseInt(call.param("playat", "0"));
            int to = from + Integer.parseInt(call.param("interval", "60"));
            java.util.List<JSONObject> window = new java.util.ArrayList<>();
            for (int i = 0; barrages != null && i < barrages.length(); i++) {
                int at = barrages.getJSONObject(i).optInt("playat");
                if (at >= from && at < to) {
                    window.add(barrages.getJSONObject(i));
                }
            }
            window.sort(java.util.Comparator.comparingInt(b -> b.optInt("playat")));
            return new JSONObject().put("list", new JSONArray(window));
        });
        // a new danmaku on "nid" at second "playat" (DanmuSender), by the signed-in user; it answers the stored danmaku
        ApiStandInServer.endpoint("interact/barrageadd", (call, server) -> {
            String content = call.param("content", "");
            if (content.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "empty danmaku");
            }
            JSONObject all = server.getObject("barrages");
            if (all == null) {
                all = new JSONObject();
                server.put("barrages", all);
            }
            String nid = call.param("nid", "");
            JSONArray barrages = all.optJSONArray(nid);
            if (barrages == null) {
                barrages = new JSONArray();
                all.put(nid, barrages);
            }
            JSONObject profiles = server.getObject("profiles");
            JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
            JSONObject barrage = new JSONObject().put("reply_id", nid + "_" + barrages.length())
                    .put("content", content).put("playat", Integer.parseInt(call.param("playat", "0")))
                    .put("is_self", true).put("user_info", me == null ? new JSONObject() : me);
            barrages.put(barrage);
            return barrage;
        });
    }

    private static String myUk(ApiStandInServer server) {
        JSONObject profiles = server.getObject("profiles");
        JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
        return me == null ? "" : me.optString("uk");
    }

    private static JSONArray followsOf(ApiStandInServer server, String uk) throws JSONException {
        JSONObject follows = server.getObject("follows");
        JSONArray uks = follows == null ? null : follows.optJSONArray(uk);
        return uks == null ? new JSONArray() : uks;
    }

    /** The profiles of the uks (a bare {uk} where none is held), each with the signed-in user's follow state. */
    private static JSONArray users(ApiStandInServer server, JSONArray uks) throws JSONException {
        JSONObject profiles = server.getObject("profiles");
        JSONArray following = array(server, "following");
        JSONArray users = new JSONArray();
        for (int i = 0; i < uks.length(); i++) {
            String uk = uks.getString(i);
            JSONObject profile = find(array(server, "users"), "uk", uk);
            if (profile == null && profiles != null) {
                profile = profiles.optJSONObject(uk);
            }
            JSONObject user = profile == null ? new JSONObject().put("uk", uk) : new JSONObject(profile.toString());
            JSONObject info = user.optJSONObject("follow_info");
            if (info == null) {
                info = new JSONObject();
                user.put("follow_info", info);
            }
            info.put("is_follow", contains(following, uk) ? 1 : 0);
            users.put(user);
        }
        return users;
    }

    private static void setFollow(JSONObject user, String uk, int state) throws JSONException {
        if (user == null || !uk.equals(user.optString("uk"))) {
            return;
        }
        JSONObject info = user.optJSONObject("follow_info");
        if (info == null) {
            info = new JSONObject();
            user.put("follow_info", info);
        }
        info.put("is_follow", state);
    }

    private static int pageNumber(ApiStandInServer.Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.param("pn", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static int pageSize(ApiStandInServer.Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.param("rn", String.valueOf(PAGE_SIZE))));
        } catch (NumberFormatException e) {
            return PAGE_SIZE;
        }
    }

    /** Page pn (from 1) of the items: {listKey: [...], has_more: 0|1, next_pn}. */
    static JSONObject page(JSONArray all, int pn, String listKey) throws JSONException {
        return page(all, pn, PAGE_SIZE, listKey);
    }

    static JSONObject page(JSONArray all, int pn, int size, String listKey) throws JSONException {
        JSONArray list = new JSONArray();
        int from = (pn - 1) * size;
        for (int i = from; i < Math.min(all.length(), from + size); i++) {
            list.put(all.get(i));
        }
        boolean more = all.length() > from + size;
        return new JSONObject().put(listKey, list).put("has_more", more ? 1 : 0).put("next_pn", pn + 1);
    }

    static JSONArray array(ApiStandInServer server, String key) {
        Object v = server.get(key);
        return v instanceof JSONArray ? (JSONArray) v : new JSONArray();
    }

    static JSONObject find(JSONArray items, String field, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value.equals(item.optString(field))) {
                return item;
            }
        }
        return null;
    }

    static int indexOf(JSONArray items, String field, String value) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && value.equals(item.optString(field))) {
                return i;
            }
        }
        return -1;
    }

    static int valueIndex(JSONArray values, String value) {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return i;
            }
        }
        return -1;
    }

    private static boolean contains(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.getString(i))) {
                return true;
            }
        }
        return false;
    }
}

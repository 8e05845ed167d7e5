/* Stand-in for the live room's social API (follows, bookings, exit, the room list, reports, votes, the Q&A panel,
 * ranks): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;
import static standin.api.FeedEndpoints.array;
import static standin.api.FeedEndpoints.find;
import static standin.api.FeedEndpoints.indexOf;
import static standin.api.FeedEndpoints.valueIndex;

/**
 * Store keys: "live_rooms" (the audience's rooms, as LiveRoomEndpoints holds them: room_id, title, template_id,
 * status, user {uid, nickname, follow_id}, login_user {uid, nickname} the viewer, subscription_num, online_users:
 * the viewers of the room [{uid, nickname, avatar}]); "room_users" (object: uid -> a user of the room, as
 * AnchorExtraEndpoints holds them: nickname, avatar, fans_count, follow_id); "following" (array of the ids the
 * signed-in user follows, as AnchorExtraEndpoints keeps them; the room follows a user's follow_id); "bookings" (array of the room ids the
 * viewer booked); "room_exits" (array of the rooms left: room_id, uid); "report_tags" (array of the reasons a
 * report may give: type, value); "live_reports" (array of the reports made: kind "room" or "user", room_id, tag or
 * us_type, reason or us_words, the user reported (us_uid) and who reported); "votes:{room_id}" (array of the room's
 * votes: vote_id, title, is_over, options [option_id, value, num], voters {uid: option_id});
 * "questions:{room_id}" (the room's questions, as AnchorExtraEndpoints keeps them: ask_id, content, status (0 not
 * answered, 1 being answered, 2 answered), total_members, userinfo {uid, nickname, avatar}, likers [uid],
 * view_num, gift_count: the gifts its asker rewarded its answer with); "ranks:{room_id}" (array of the room's rank:
 * uid, nickname, portrait, score, the highest first);
 * "room_bans:{room_id}" (object: uid -> how the server banned that viewer from the room's chat: 1 this live, 2 a
 * week, 3 for good); "operation_msgs:{room_id}" (array of the notices the room's chat was asked to show: user_id,
 * content_type, e.g. "mix_follow_anchor"). A room's collection is named by its switch's collection {enable, nid,
 * title}: the rooms held with the same nid. "search_hot_words" (array of the words the live search suggests, the
 * first first). A room's anchor's level is its user's anchor_level (level, icon,
 * next_level, current_score, current_level_min_score, total_score: the score the next level needs).
 */
final class LiveSocialEndpoints {

    private LiveSocialEndpoints() {
    }

    static void install() {
        // following the anchor (LiveRelationRepository: third_id, the anchor's follow id, room_id) and not following
        // them: kept in the signed-in user's "following", which the room's enter and the user cards read
        ApiStandInServer.endpoint("user/follow", (call, server) -> follow(server, call.param("third_id", ""), true));
        ApiStandInServer.endpoint("user/unfollow", (call, server) -> follow(server, call.param("third_id", ""), false));
        // a user's card in the room (LiveRepository.fetchUserInfo: uid, room_id): the room's anchor or one of
        // "room_users", and whether the signed-in user follows them (has_followed)
        ApiStandInServer.endpoint("sdk/getUserInfoSDK", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = call.param("uid", "");
            JSONObject users = server.getObject("room_users");
            JSONObject user = room.optJSONObject("user") != null && uid.equals(room.getJSONObject("user").optString("uid"))
                    ? room.getJSONObject("user") : users == null ? null : users.optJSONObject(uid);
            if (user == null) {
                throw new ApiStandInServer.ApiError(1, "no such user: " + uid);
            }
            String followId = user.optString("follow_id", uid);
            return new JSONObject().put("uid", uid).put("display_name", user.optString("nickname"))
                    .put("avatar", user.optString("avatar")).put("follow_id", followId)
                    .put("follow_type", user.optString("follow_type")).put("fans_num", user.optInt("fans_count"))
                    .put("has_followed", valueIndex(array(server, "following"), followId) >= 0 ? 1 : 0);
        });
        // booking a live that has not started (LiveRepository.updateBookState: room_id) and cancelling it; answers
        // the booking state (status 1 booked) and the room's booking count
        ApiStandInServer.endpoint("user/subscription", (call, server) -> book(server, call.param("room_id", ""), true));
        ApiStandInServer.endpoint("user/unsubscription", (call, server) -> book(server, call.param("room_id", ""), false));
        // the viewer leaving a room (LiveRepository.exitRoom: room_id): kept in "room_exits", and the viewer is off
        // the room's online list
        ApiStandInServer.endpoint("room/exit", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = viewer(room);
            synchronized (server) {
                JSONArray exits = array(server, "room_exits");
                exits.put(new JSONObject().put("room_id", room.optString("room_id")).put("uid", uid));
                server.put("room_exits", exits);
                JSONArray online = room.optJSONArray("online_users");
                int i = online == null ? -1 : indexOf(online, "uid", uid);
                if (i >= 0) {
                    online.remove(i);
                }
            }
            return new JSONObject();
        });
        // the rooms to swipe to from a room (LiveListRepository: room_id): the other living rooms held, in order
        ApiStandInServer.endpoint("room/slidelist", (call, server) -> {
            String roomId = call.param("room_id", "");
            JSONArray list = new JSONArray();
            JSONArray rooms = array(server, "live_rooms");
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.getJSONObject(i);
                if (!roomId.equals(room.optString("room_id")) && room.optInt("status") == 0) {
                    list.put(new JSONObject().put("room_id", room.optString("room_id")).put("title", room.optString("title"))
                            .put("template_id", room.optString("template_id", "0")).put("status", "0")
                            .put("play_url", server.baseUrl() + "live/" + room.optString("room_id") + ".flv"));
                }
            }
            return new JSONObject().put("list", list).put("has_more", 0).put("page_session", roomId);
        });
        // the reasons a report may give (LiveViolationReportRepository: tag_type; an audio room asks examine/tagList)
        ApiStandInServer.endpoint("report/tag_config", (call, server) -> array(server, "report_tags"));
        ApiStandInServer.endpoint("examine/tagList", (call, server) -> array(server, "report_tags"));
        // a report of the room (audience_uid, anchor_uid, room_id, tag, reason) or of a user of its chat (room_id,
        // us_uid, us_author, us_type, us_words, dm_content): kept in "live_reports"; a report without a reason given is
        // refused (errno 1)
        ApiStandInServer.endpoint("report/room", (call, server) -> report(server, new JSONObject().put("kind", "room")
                .put("room_id", call.param("room_id", "")).put("reporter", call.param("audience_uid", ""))
                .put("anchor_uid", call.param("anchor_uid", "")).put("tag", call.param("tag", ""))
                .put("reason", call.param("reason", ""))));
        ApiStandInServer.endpoint("report/user", (call, server) -> report(server, new JSONObject().put("kind", "user")
                .put("room_id", call.param("room_id", "")).put("us_uid", call.param("us_uid", ""))
                .put("us_author", call.param("us_author", "")).put("tag", call.param("us_type", ""))
                .put("reason", call.param("us_words", "")).put("dm_content", call.param("dm_content", ""))));
        // the room's votes (LiveVoteListRepository: room_id): each with its options, how many voted, and whether
        // the viewer voted (checked, checked_id)
        ApiStandInServer.endpoint("room/vote_list", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = viewer(room);
            JSONArray list = new JSONArray();
            synchronized (server) {
                JSONArray votes = array(server, "votes:" + room.optString("room_id"));
                for (int i = 0; i < votes.length(); i++) {
                    JSONObject vote = votes.getJSONObject(i);
                    JSONObject voters = vote.optJSONObject("voters");
                    int checked = voters == null ? 0 : voters.optInt(uid);
                    list.put(new JSONObject().put("vote_id", vote.optString("vote_id")).put("title", vote.optString("title"))
                            .put("total_members", voters == null ? 0 : voters.length()).put("is_over", vote.optInt("is_over"))
                            .put("checked", checked != 0 ? 1 : 0).put("checked_id", checked)
                            .put("options", vote.optJSONArray("options")));
                }
            }
            return new JSONObject().put("list", list);
        });
        // the viewer's vote for an option (room_id, vote_id, option_id): the option counts one more; one vote a
        // viewer (errno 1 for a second vote, an unknown option or a vote that is over)
        ApiStandInServer.endpoint("room/push_vote", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = viewer(room);
            synchronized (server) {
                JSONObject vote = find(array(server, "votes:" + room.optString("room_id")), "vote_id", call.param("vote_id", ""));
                JSONObject option = vote == null || vote.optJSONArray("options") == null ? null
                        : find(vote.getJSONArray("options"), "option_id", call.param("option_id", ""));
                if (option == null || vote.optInt("is_over") == 1) {
                    throw new ApiStandInServer.ApiError(1, "no such vote or option, or the vote is over");
                }
                JSONObject voters = vote.optJSONObject("voters") != null ? vote.getJSONObject("voters") : new JSONObject();
                if (voters.has(uid)) {
                    throw new ApiStandInServer.ApiError(1, "already voted");
                }
                voters.put(uid, option.optInt("option_id"));
                vote.put("voters", voters);
                option.put("num", option.optInt("num") + 1);
            }
            return new JSONObject();
        });
        // the Q&A panel's questions (LiveAskAnswerListRepository: room_id): the room's questions, split into being
        // answered (status 1), not answered (0) and answered (2); checked when the viewer asks the same
        ApiStandInServer.endpoint("get/question/list", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = viewer(room);
            JSONArray answering = new JSONArray();
            JSONArray waiting = new JSONArray();
            JSONArray answered = new JSONArray();
            synchronized (server) {
                JSONArray questions = array(server, "questions:" + room.optString("room_id"));
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    JSONObject item = new JSONObject(question.toString())
                            .put("checked", valueIndex(question.optJSONArray("likers"), uid) >= 0 ? 1 : 0);
                    int status = question.optInt("status");
                    (status == 1 ? answering : status == 2 ? answered : waiting).put(item);
                }
            }
            return new JSONObject().put("answering_list", answering).put("un_answered_list", waiting)
                    .put("answered_list", answered);
        });
        // the viewer asks a listed question too (askAnswerLike: room_id, question_id, status 1) or no longer (0):
        // the question's askers count follows
        ApiStandInServer.endpoint("vote/question", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = viewer(room);
            synchronized (server) {
                JSONObject question = find(array(server, "questions:" + room.optString("room_id")), "ask_id",
                        call.param("question_id", ""));
                if (question == null) {
                    throw new ApiStandInServer.ApiError(1, "no such question");
                }
                JSONArray likers = question.optJSONArray("likers") != null ? question.getJSONArray("likers") : new JSONArray();
                int i = valueIndex(likers, uid);
                if ("1".equals(call.param("status", "")) && i < 0) {
                    likers.put(uid);
                    question.put("total_members", question.optInt("total_members") + 1);
                } else if (!"1".equals(call.param("status", "")) && i >= 0) {
                    likers.remove(i);
                    question.put("total_members", question.optInt("total_members") - 1);
                }
                question.put("likers", likers);
            }
            return new JSONObject();
        });
        // an answered question's answer seen once more (addAnswerViewNum: id, room_id)
        ApiStandInServer.endpoint("ask_answer/add_answer_view_num", (call, server) -> {
            synchronized (server) {
                JSONObject question = find(array(server, "questions:" + call.param("room_id", "")), "ask_id", call.param("id", ""));
                if (question == null) {
                    throw new ApiStandInServer.ApiError(1, "no such question");
                }
                question.put("view_num", question.optInt("view_num") + 1);
                return new JSONObject().put("view_num", question.optInt("view_num"));
            }
        });
        // the question the anchor is answering now (LiveRepository.questionDetail: room_id), which the chat of a
        // whitelisted shop room shows: the room's question being answered (status 1), none (an empty answer) else
        ApiStandInServer.endpoint("question/detail", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            synchronized (server) {
                JSONObject question = find(array(server, "questions:" + room.optString("room_id")), "status", "1");
                return question == null ? new JSONObject() : new JSONObject().put("id", question.opt("ask_id"))
                        .put("content", question.optString("content")).put("status", 1)
                        .put("room_id", room.optString("room_id")).put("questioner_count", question.optInt("total_members"));
            }
        });
        // the viewer's gift to the answer of their question (LiveRepository.questionReward, sent with a gift from the
        // panel the anchor's answer opened: aggr_id, the question's ask id, room_id): the question's gift_count counts
        // one more; status 1
        ApiStandInServer.endpoint("question/reward", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            synchronized (server) {
                JSONObject question = find(array(server, "questions:" + room.optString("room_id")), "ask_id", call.param("aggr_id", ""));
                if (question == null) {
                    throw new ApiStandInServer.ApiError(1, "no such question");
                }
                question.put("gift_count", question.optInt("gift_count") + 1);
                return new JSONObject().put("status", 1);
            }
        });
        // the room's rank (LiveRankListRepository: room_id, type, scope): its users, the highest score first, with
        // their places, and the viewer's own place (rank 0 when not on it)
        ApiStandInServer.endpoint("rank", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String uid = viewer(room);
            java.util.List<JSONObject> ranked = new java.util.ArrayList<>();
            JSONArray held = array(server, "ranks:" + room.optString("room_id"));
            for (int i = 0; i < held.length(); i++) {
                ranked.add(held.getJSONObject(i));
            }
            ranked.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
            JSONArray list = new JSONArray();
            JSONObject me = new JSONObject().put("rank", 0);
            for (int i = 0; i < ranked.size(); i++) {
                JSONObject user = ranked.get(i);
                JSONObject item = new JSONObject().put("rank", i + 1).put("uk", user.optString("uid"))
                        .put("user_nickname", user.optString("nickname")).put("user_name", user.optString("nickname"))
                        .put("portrait", user.optString("portrait")).put("score", String.valueOf(user.optLong("score")))
                        .put("room_id", room.optString("room_id"));
                list.put(item);
                if (uid.equals(user.optString("uid"))) {
                    me = item;
                }
            }
            return new JSONObject().put("list", list).put("user", me);
        });
        // whether the viewer may chat in the room (LiveRepository.fetchUserBanWordsStatus, asked when the room opens
        // with its ban_user_switch on: room_id): status, how the server banned them (room_bans), 0 when not banned
        ApiStandInServer.endpoint("room/user_ban_status", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            JSONObject bans = server.getObject("room_bans:" + room.optString("room_id"));
            return new JSONObject().put("status", bans == null ? 0 : bans.optInt(viewer(room)));
        });
        // a notice for the room's chat (LiveRepository.sendLiveOperatorMsg: room_id, user_id, content_type, e.g. the
        // viewer following the anchor): kept in the room's operation_msgs
        ApiStandInServer.endpoint("msg/sendOperationMsg", (call, server) -> {
            JSONObject room = room(server, call.param("room_id", ""));
            String key = "operation_msgs:" + room.optString("room_id");
            synchronized (server) {
                JSONArray sent = array(server, key);
                sent.put(new JSONObject().put("user_id", call.param("user_id", "")).put("content_type", call.param("content_type", "")));
                server.put(key, sent);
            }
            return new JSONObject();
        });
        // the anchor's level card (AuthorLevelRepository: anchor_id): the anchor of a held room, their level and
        // scores (their anchor_level)
        ApiStandInServer.endpoint("anchor/levelInfo", (call, server) -> {
            String anchorId = call.param("anchor_id", "");
            JSONArray rooms = array(server, "live_rooms");
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject user = rooms.getJSONObject(i).optJSONObject("user");
                if (user != null && anchorId.equals(user.optString("uid")) && user.optJSONObject("anchor_level") != null) {
                    JSONObject level = user.getJSONObject("anchor_level");
                    return new JSONObject().put("anchor_level_info", new JSONObject().put("name", user.optString("nickname"))
                            .put("portrait", user.optString("avatar")).put("level", level.optInt("level"))
                            .put("next_level", level.optInt("next_level")).put("current_score", level.optLong("current_score"))
                            .put("current_level_min_score", level.optLong("current_level_min_score"))
                            .put("total_score", level.optLong("total_score")));
                }
            }
            throw new ApiStandInServer.ApiError(1, "no level for anchor: " + anchorId);
        });
        // the collection a room belongs to (LiveRepository.fetchCollectionInfoMix, asked when a room with the collection
        // switch on opens: room_id, compilation_id): the held rooms of that collection, in order, the asking one marked
        ApiStandInServer.endpoint("room/compilation", (call, server) -> {
            String roomId = room(server, call.param("room_id", "")).optString("room_id");
            String nid = call.param("compilation_id", "");
            JSONArray list = new JSONArray();
            JSONArray rooms = array(server, "live_rooms");
            for (int i = 0; i < rooms.length(); i++) {
                JSONObject room = rooms.getJSONObject(i);
                JSONObject collection = room.optJSONObject("switch") == null ? null : room.getJSONObject("switch").optJSONObject("collection");
                if (collection == null || nid.isEmpty() || !nid.equals(collection.optString("nid"))) {
                    continue;
                }
                JSONObject user = room.optJSONObject("user") != null ? room.getJSONObject("user") : new JSONObject();
                list.put(new JSONObject().put("room_id", room.optString("room_id")).put("title", room.optString("title"))
                        .put("cover", room.optString("cover")).put("host_name", user.optString("nickname"))
                        .put("host_avatar", user.optString("avatar")).put("user_count", String.valueOf(room.optInt("online_user_count")))
                        .put("status", String.valueOf(room.optInt("status"))).put("is_current", roomId.equals(room.optString("room_id")) ? 1 : 0));
            }
            return new JSONObject().put("list", list);
        });
        // the words the live search suggests (LiveRecommendMoreRepository.fetchSearchHotWords, asked when the more-lives
        // panel opens): the stored search_hot_words, in order
        ApiStandInServer.endpoint("search/hotWord", (call, server) -> {
            JSONArray held = array(server, "search_hot_words");
            JSONArray words = new JSONArray();
            for (int i = 0; i < held.length(); i++) {
                words.put(new JSONObject().put("word", held.getString(i)));
            }
            return new JSONObject().put("hot_words", words);
        });
        // who is watching the room (LiveRankListRepository.fetchOnlineRankListInfo: room_id): its online users
        ApiStandInServer.endpoint("room/online/list", (call, server) -> {
            JSONArray online = room(server, call.param("room_id", "")).optJSONArray("online_users");
            return new JSONObject().put("online_user_list", online != null ? online : new JSONArray());
        });
    }

    /** Whether the array kept under the key (e.g. "following", "bookings") holds the value. */
    static boolean held(ApiStandInServer server, String key, String value) {
        return !value.isEmpty() && valueIndex(array(server, key), value) >= 0;
    }

    private static JSONObject follow(ApiStandInServer server, String id, boolean follow) throws Exception {
        if (id.isEmpty()) {
            throw new ApiStandInServer.ApiError(1, "third_id missing");
        }
        synchronized (server) {
            JSONArray following = array(server, "following");
            int i = valueIndex(following, id);
            if (i >= 0) {
                following.remove(i);
            }
            if (follow) {
                following.put(id);
            }
            server.put("following", following);
        }
        return new JSONObject();
    }

    private static JSONObject book(ApiStandInServer server, String roomId, boolean book) throws Exception {
        JSONObject room = room(server, roomId);
        synchronized (server) {
            JSONArray bookings = array(server, "bookings");
            int i = valueIndex(bookings, roomId);
            if (book && i < 0) {
                bookings.put(roomId);
                room.put("subscription_num", room.optInt("subscription_num") + 1);
            } else if (!book && i >= 0) {
                bookings.remove(i);
                room.put("subscription_num", room.optInt("subscription_num") - 1);
            }
            server.put("bookings", bookings);
            return new JSONObject().put("status", book ? 1 : 0).put("subscription_num", room.optInt("subscription_num"));
        }
    }

    private static JSONObject report(ApiStandInServer server, JSONObject report) throws Exception {
        if (report.optString("tag").isEmpty() && report.optString("reason").trim().isEmpty()) {
            throw new ApiStandInServer.ApiError(1, "no reason given");
        }
        synchronized (server) {
            JSONArray reports = array(server, "live_reports");
            reports.put(report);
            server.put("live_reports", reports);
        }
        return new JSONObject();
    }

    private static JSONObject room(ApiStandInServer server, String roomId) throws Exception {
        JSONObject room = find(array(server, "live_rooms"), "room_id", roomId);
        if (room == null) {
            throw new ApiStandInServer.ApiError(201, "no such room: " + roomId);
        }
        return room;
    }

    /** The uid of the room's signed-in viewer ("" when the room names none). */
    private static String viewer(JSONObject room) {
        JSONObject user = room.optJSONObject("login_user");
        return user == null ? "" : user.optString("uid");
    }
}

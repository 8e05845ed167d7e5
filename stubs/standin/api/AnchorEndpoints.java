/* Stand-in for the live server's anchor API (the anchor side's HTTP commands, sent by its MessageManager to the host
 * the "server_host" setting names): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "votes:{room_id}" (array of the room's votes: live_vote_id, nid, title, options, vote_status),
 * "room_info:{room_id}" (a room's title and covers as the anchor last changed them: nid, title, cover,
 * vertical_cover); "booked_lives" (the anchor's booked lives, as AnchorPrepareEndpoints keeps them; a paid one's
 * pay_sales_num is how many have bought it); "fansgroup_last_id" (the id of the fan group the anchor created, as
 * AnchorPrepareEndpoints keeps it), "paid_circle" (1 when the anchor runs a paid circle).
 */
final class AnchorEndpoints {

    private AnchorEndpoints() {
    }

    static void install() {
        // a new vote of a room (LiveInteractVoteAddReqMessage): "vote_info" holds the title and at least two options;
        // answers the vote's id
        ApiStandInServer.endpoint("interact/vote_add", (call, server) -> {
            String roomId = call.param("room_id", "");
            if (roomId.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "room_id missing");
            }
            JSONObject info;
            try {
                info = new JSONObject(call.param("vote_info", ""));
            } catch (JSONException e) {
                throw new ApiStandInServer.ApiError(2, "vote_info is no JSON object");
            }
            JSONArray options = info.optJSONArray("options");
            if (info.optString("title").trim().isEmpty() || options == null || options.length() < 2) {
                throw new ApiStandInServer.ApiError(3, "a vote needs a title and two options");
            }
            String key = "votes:" + roomId;
            synchronized (server) {
                JSONArray votes = server.get(key) instanceof JSONArray ? (JSONArray) server.get(key) : new JSONArray();
                int id = votes.length() + 1;
                votes.put(new JSONObject().put("live_vote_id", id).put("nid", call.param("nid", ""))
                        .put("title", info.optString("title")).put("options", options)
                        .put("vote_status", Integer.parseInt(call.param("vote_status", "0"))));
                server.put(key, votes);
                return new JSONObject().put("live_vote_id", id);
            }
        });
        // a room's votes in the states asked for (LiveInteractVoteSelectReqMessage, "vote_status": "0,1,2"): the
        // top-level "data" holds them, each option as {option_id, value, num}
        ApiStandInServer.endpoint("interact/vote_select", (call, server) -> {
            java.util.List<String> states = java.util.Arrays.asList(call.param("vote_status", "0,1,2").split(","));
            JSONArray list = new JSONArray();
            synchronized (server) {
                JSONArray votes = votes(server, roomId(call));
                for (int i = 0; i < votes.length(); i++) {
                    JSONObject vote = votes.getJSONObject(i);
                    if (!states.contains(String.valueOf(vote.optInt("vote_status")))) {
                        continue;
                    }
                    JSONArray options = new JSONArray();
                    JSONArray values = vote.optJSONArray("options");
                    for (int j = 0; values != null && j < values.length(); j++) {
                        options.put(new JSONObject().put("option_id", j + 1).put("value", values.optString(j)).put("num", 0));
                    }
                    list.put(new JSONObject().put("live_vote_id", vote.getInt("live_vote_id"))
                            .put("vote_id", String.valueOf(vote.getInt("live_vote_id"))).put("room_id", roomId(call))
                            .put("nid", vote.optString("nid")).put("title", vote.optString("title"))
                            .put("vote_status", String.valueOf(vote.optInt("vote_status"))).put("total_members", 0)
                            .put("options", options));
                }
            }
            return list;
        });
        // a vote's new state (LiveInteractVoteStatusReqMessage): 1 published, 2 ended, 3 deleted
        ApiStandInServer.endpoint("interact/vote_status", (call, server) -> {
            int status = Integer.parseInt(call.param("vote_status", "-1"));
            if (status < 0 || status > 3) {
                throw new ApiStandInServer.ApiError(2, "unknown vote_status");
            }
            synchronized (server) {
                JSONArray votes = votes(server, roomId(call));
                int index = voteIndex(votes, call);
                // a deleted vote keeps its place (its id stays taken) and is no more listed
                votes.getJSONObject(index).put("vote_status", status);
                return new JSONObject();
            }
        });
        // a vote's new title and options (LiveInteractVoteUpdateReqMessage)
        ApiStandInServer.endpoint("interact/vote_update", (call, server) -> {
            JSONObject info;
            try {
                info = new JSONObject(call.param("vote_info", ""));
            } catch (JSONException e) {
                throw new ApiStandInServer.ApiError(2, "vote_info is no JSON object");
            }
            JSONArray options = info.optJSONArray("options");
            if (info.optString("title").trim().isEmpty() || options == null || options.length() < 2) {
                throw new ApiStandInServer.ApiError(3, "a vote needs a title and two options");
            }
            synchronized (server) {
                JSONArray votes = votes(server, roomId(call));
                JSONObject vote = votes.getJSONObject(voteIndex(votes, call));
                vote.put("title", info.optString("title")).put("options", options);
                return new JSONObject();
            }
        });
        // a room's new title and covers (ApiModifyRoom)
        ApiStandInServer.endpoint("modify_room", (call, server) -> {
            String roomId = roomId(call);
            if (call.param("title", "").trim().isEmpty() || call.param("cover", "").isEmpty()) {
                throw new ApiStandInServer.ApiError(3, "a room needs a title and a cover");
            }
            JSONObject room = new JSONObject().put("nid", call.param("nid", "")).put("title", call.param("title", ""))
                    .put("cover", call.param("cover", "")).put("vertical_cover", call.param("vertical_cover", ""));
            synchronized (server) {
                server.put("room_info:" + roomId, room);
            }
            return new JSONObject();
        });
        // a booked live cancelled (ApiLivePreLiveListCloseLive: room_id, article_id): it leaves the anchor's booked
        // lives; SimpleDataResponse reads a data object as done
        ApiStandInServer.endpoint("close_live", (call, server) -> {
            String roomId = roomId(call);
            synchronized (server) {
                JSONArray lives = server.get("booked_lives") instanceof JSONArray ? (JSONArray) server.get("booked_lives") : new JSONArray();
                lives.remove(bookedLiveIndex(lives, roomId));
                return new JSONObject();
            }
        });
        // whether a booked live has been bought (ApiLivePreLiveListCanCloseLive: room_id; SaleStatusData reads
        // data.is_been_saled, 1 when someone bought it)
        ApiStandInServer.endpoint("can_close_live", (call, server) -> {
            String roomId = roomId(call);
            synchronized (server) {
                JSONArray lives = server.get("booked_lives") instanceof JSONArray ? (JSONArray) server.get("booked_lives") : new JSONArray();
                JSONObject live = lives.getJSONObject(bookedLiveIndex(lives, roomId));
                return new JSONObject().put("is_been_saled", live.optInt("pay_sales_num") > 0 ? 1 : 0);
            }
        });
        // who a paid live may be sold to beside everyone and followers (LiveApiRequests.requestFansGroup; FansGroupResponse
        // reads data.fans_group_enable, 1 when the anchor has a fan group, and data.circle_enable, 1 with a paid circle)
        ApiStandInServer.endpoint("query_buyer", (call, server) ->
                new JSONObject().put("fans_group_enable", server.get("fansgroup_last_id") != null ? 1 : 0)
                        .put("circle_enable", "1".equals(String.valueOf(server.get("paid_circle"))) ? 1 : 0));
    }

    private static int bookedLiveIndex(JSONArray lives, String roomId) throws ApiStandInServer.ApiError {
        for (int i = 0; i < lives.length(); i++) {
            JSONObject live = lives.optJSONObject(i);
            if (live != null && roomId.equals(live.optString("room_id"))) {
                return i;
            }
        }
        throw new ApiStandInServer.ApiError(1, "no booked live " + roomId);
    }

    private static String roomId(ApiStandInServer.Call call) throws ApiStandInServer.ApiError {
        String roomId = call.param("room_id", "");
        if (roomId.isEmpty()) {
            throw new ApiStandInServer.ApiError(1, "room_id missing");
        }
        return roomId;
    }

    private static JSONArray votes(ApiStandInServer server, String roomId) {
        Object votes = server.get("votes:" + roomId);
        if (votes instanceof JSONArray) {
            return (JSONArray) votes;
        }
        JSONArray empty = new JSONArray();
        server.put("votes:" + roomId, empty);
        return empty;
    }

    private static int voteIndex(JSONArray votes, ApiStandInServer.Call call) throws ApiStandInServer.ApiError, JSONException {
        String id = call.param("live_vote_id", "");
        for (int i = 0; i < votes.length(); i++) {
            if (String.valueOf(votes.getJSONObject(i).getInt("live_vote_id")).equals(id)) {
                return i;
            }
        }
        throw new ApiStandInServer.ApiError(4, "no such vote");
    }
}

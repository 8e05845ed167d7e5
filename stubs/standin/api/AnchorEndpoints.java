/* Stand-in for the live server's anchor API (the anchor side's HTTP commands, sent by its MessageManager to the host
 * the "server_host" setting names): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "votes:{room_id}" (array of the room's votes: live_vote_id, nid, title, options, vote_status).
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
    }
}

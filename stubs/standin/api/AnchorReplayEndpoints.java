/* Stand-in for the live server's replay API (the anchor's highlights, their delete and publish, and the goods the
 * shelf mini app keeps for a publish): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "replay:{room_id}" (the room's highlights: banner_img, replay, and the arrays segment, moment,
 * askanswer and good_introduce of cuts, each with its cut_id), "replay_posts:{room_id}" (array of the cuts saved
 * or published: cut_id, type, title, description, cover_url, query_words, goods_info, ext_data),
 * "goods_cache:{cache_key}" (what the goods mini app stored: goodsList), "anchor_rights" (the anchor's rights:
 * search_enabled, goods_enabled, ...).
 */
final class AnchorReplayEndpoints {

    private static final String[] CUT_LISTS = {"segment", "moment", "askanswer", "good_introduce"};
    /** The operate types of a publish call: a draft, a publish. */
    private static final int SAVE_DRAFT = 1;
    private static final int PUBLISH = 2;

    private AnchorReplayEndpoints() {
    }

    static void install() {
        // the room's highlights (LiveHighlightsRequestMessage: room_id, uid)
        ApiStandInServer.endpoint("replaycut/getlist", (call, server) -> {
            JSONObject replay = replayOf(call, server);
            synchronized (server) {
                return new JSONObject(replay.toString());
            }
        });
        // deletes a cut of the room (LiveHighlightsDeleteRequestMessage: room_id, cut_id, uid); answers the cut
        ApiStandInServer.endpoint("replaycut/delete", (call, server) -> {
            JSONObject replay = replayOf(call, server);
            String cutId = call.param("cut_id", "");
            synchronized (server) {
                if (removeCut(replay, cutId) == null) {
                    throw new ApiStandInServer.ApiError(3, "no such cut: " + cutId);
                }
                return new JSONObject().put("room_id", call.param("room_id", "")).put("cut_id", cutId);
            }
        });
        // saves or publishes a cut (LiveVideoPublishRequestMessage); a publish needs a cover and a title or a
        // description; answers the cut and the operate type
        ApiStandInServer.endpoint("replaycut/publish", (call, server) -> {
            JSONObject replay = replayOf(call, server);
            String cutId = call.param("cut_id", "");
            int type;
            try {
                type = Integer.parseInt(call.param("type", ""));
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type != SAVE_DRAFT && type != PUBLISH) {
                throw new ApiStandInServer.ApiError(4, "unknown operate type: " + call.param("type", ""));
            }
            String title = call.param("title", "");
            String description = call.param("description", "");
            String cover = call.param("cover_url", "");
            if (type == PUBLISH && (cover.isEmpty() || (title.isEmpty() && description.isEmpty()))) {
                throw new ApiStandInServer.ApiError(5, "a publish needs a cover and a title or description");
            }
            synchronized (server) {
                if (findCut(replay, cutId) == null) {
                    throw new ApiStandInServer.ApiError(3, "no such cut: " + cutId);
                }
                String key = "replay_posts:" + call.param("room_id", "");
                JSONArray posts = server.get(key) instanceof JSONArray ? (JSONArray) server.get(key) : new JSONArray();
                posts.put(new JSONObject().put("cut_id", cutId).put("type", type).put("title", title)
                        .put("description", description).put("cover_url", cover)
                        .put("query_words", call.param("query_words", "")).put("goods_info", call.param("goods_info", ""))
                        .put("ext_data", call.param("ext_data", "")));
                server.put(key, posts);
                return new JSONObject().put("room_id", call.param("room_id", "")).put("type", type).put("cut_id", cutId);
            }
        });
        // the anchor's rights (ApiLiveBQueryRights: uid): the features the anchor may use, e.g. search_enabled
        ApiStandInServer.endpoint("anchor/rights", (call, server) -> {
            JSONObject rights = server.getObject("anchor_rights");
            return rights != null ? rights : new JSONObject();
        });
        // what the goods mini app stored under the publish page's key (LiveReplayPublishGoodsRequestMessage)
        ApiStandInServer.endpoint("dhGetTempCache", (call, server) -> {
            JSONObject cached = server.getObject("goods_cache:" + call.param("cache_key", ""));
            if (cached == null) {
                throw new ApiStandInServer.ApiError(6, "nothing kept under the key");
            }
            return cached;
        });
    }

    private static JSONObject replayOf(ApiStandInServer.Call call, ApiStandInServer server) throws ApiStandInServer.ApiError {
        String roomId = call.param("room_id", "");
        if (roomId.isEmpty()) {
            throw new ApiStandInServer.ApiError(1, "room_id missing");
        }
        JSONObject replay = server.getObject("replay:" + roomId);
        if (replay == null) {
            throw new ApiStandInServer.ApiError(2, "no replay of room " + roomId);
        }
        return replay;
    }

    private static JSONObject findCut(JSONObject replay, String cutId) {
        JSONObject whole = replay.optJSONObject("replay");
        if (whole != null && cutId.equals(whole.optString("cut_id"))) {
            return whole;
        }
        for (String list : CUT_LISTS) {
            JSONArray cuts = replay.optJSONArray(list);
            for (int i = 0; cuts != null && i < cuts.length(); i++) {
                JSONObject cut = cuts.optJSONObject(i);
                if (cut != null && cutId.equals(cut.optString("cut_id"))) {
                    return cut;
                }
            }
        }
        return null;
    }

    private static JSONObject removeCut(JSONObject replay, String cutId) throws JSONException {
        for (String list : CUT_LISTS) {
            JSONArray cuts = replay.optJSONArray(list);
            for (int i = 0; cuts != null && i < cuts.length(); i++) {
                JSONObject cut = cuts.optJSONObject(i);
                if (cut != null && cutId.equals(cut.optString("cut_id"))) {
                    cuts.remove(i);
                    return cut;
                }
            }
        }
        return null;
    }
}

/* Stand-in for the app's API server: the endpoints of the voice room list and the beat lists, each answering from
 * the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store keys: "rooms" (array of the live voice rooms, as the room list shows them: room_id, room_name, user_num,
 * user_list, ...), "beats" (array of beats: id, title, beat_duration, ..., each with the "mode" (1 free, 2 AI) and
 * "style_id" it is listed under).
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
}

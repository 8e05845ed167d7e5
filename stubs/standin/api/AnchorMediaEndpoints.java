/* Stand-in for the live server's anchor media API (link-mic, its signal room, media reports, RTC tokens): the
 * endpoints the anchor's link-mic sends to the host the "server_host" setting names, answering from the server's
 * store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Store keys: "link_mic_queue:{room_id}" (array of a live room's link-mic applications: user_id, user_name, bim_uk,
 * uk, cuid, app_id, app_version, pay_order_id, connect_status, ...; paid ones carry "pay": 1 and come first),
 * "signal_room:{room_id}" (the signal room bound to a live room), "link_mic_closed:{room_id}" (array of the order
 * ids whose link-mic ended), "media_reports:{room_id}" (array of the media reports: order_id, action,
 * stream_error_rate, source), "speech_connect_permission" (1 when the anchor may take link-mics),
 * "yy_rtc_token:{user_id}" (the token issued to a user), "of_beauty_data" and "of_init_resource" (the OrangeFilter
 * beauty panel's data and where its resource package is, JSON objects).
 */
final class AnchorMediaEndpoints {

    private AnchorMediaEndpoints() {
    }

    static void install() {
        // the OrangeFilter beauty panel's data (AlaOFBeautyDataRequestMessage) and where its resources are
        // (AlaOFInitResourceRequestMessage)
        ApiStandInServer.endpoint("beauty/info", (call, server) -> signedConfig(call, server, "of_beauty_data"));
        ApiStandInServer.endpoint("beauty/base", (call, server) -> signedConfig(call, server, "of_init_resource"));
        // one page of a live room's link-mic applications (LinkMicApplyQueueHttpRequestMessage): paid ones under
        // "top", the others under "list"
        ApiStandInServer.endpoint("connect/queue", (call, server) -> {
            String roomId = roomId(call);
            int pn = Math.max(1, Integer.parseInt(call.param("pn", "1")));
            int ps = Math.max(1, Integer.parseInt(call.param("ps", "20")));
            JSONArray queue = array(server, "link_mic_queue:" + roomId);
            JSONArray top = new JSONArray();
            JSONArray list = new JSONArray();
            int from = (pn - 1) * ps;
            for (int i = from; i < Math.min(queue.length(), from + ps); i++) {
                JSONObject apply = queue.getJSONObject(i);
                (apply.optInt("pay") == 1 ? top : list).put(apply);
            }
            return new JSONObject().put("count", queue.length()).put("pn", pn)
                    .put("has_more", from + ps < queue.length() ? 1 : 0).put("top", top).put("list", list);
        });
        // binds a signal room ("-1": none) to the live room (BIMRtcIdBindHttpRequestMessage); answers the one bound
        // before
        ApiStandInServer.endpoint("connect/bindSignal", (call, server) -> {
            String roomId = roomId(call);
            String signalRoomId = call.param("signal_room_id", "");
            if (signalRoomId.isEmpty()) {
                throw new ApiStandInServer.ApiError(2, "signal_room_id missing");
            }
            synchronized (server) {
                Object old = server.get("signal_room:" + roomId);
                server.put("signal_room:" + roomId, signalRoomId);
                return new JSONObject().put("old_signal_room_id", old == null ? "" : old.toString());
            }
        });
        // ends a link-mic of a live room (LinkMicCloseHttpRequestMessage): its application (by its order) leaves the
        // queue; an order the queue does not hold is refused
        ApiStandInServer.endpoint("connect/close", (call, server) -> {
            String roomId = roomId(call);
            String orderId = call.param("order_id", "");
            synchronized (server) {
                JSONArray queue = array(server, "link_mic_queue:" + roomId);
                JSONArray left = new JSONArray();
                for (int i = 0; i < queue.length(); i++) {
                    JSONObject apply = queue.getJSONObject(i);
                    if (!orderId.equals(apply.optString("pay_order_id"))) {
                        left.put(apply);
                    }
                }
                if (left.length() == queue.length()) {
                    throw new ApiStandInServer.ApiError(3, "no link-mic of order " + orderId);
                }
                server.put("link_mic_queue:" + roomId, left);
                JSONArray closed = array(server, "link_mic_closed:" + roomId);
                closed.put(orderId);
                server.put("link_mic_closed:" + roomId, closed);
            }
            return new JSONObject();
        });
        // a link-mic's media report (push, pull, end) of the anchor or a viewer
        ApiStandInServer.endpoint("receive/mediaReport", (call, server) -> {
            String roomId = roomId(call);
            synchronized (server) {
                JSONArray reports = array(server, "media_reports:" + roomId);
                reports.put(new JSONObject().put("order_id", call.param("order_id", ""))
                        .put("action", Integer.parseInt(call.param("action", "0")))
                        .put("stream_error_rate", Double.parseDouble(call.param("stream_error_rate", "0")))
                        .put("source", Integer.parseInt(call.param("source", "0"))));
                server.put("media_reports:" + roomId, reports);
            }
            return new JSONObject();
        });
        // whether the signed-in anchor may take voice link-mics (LinkMicPermissionSwitchHttpRequest)
        ApiStandInServer.endpoint("user_permission", (call, server) -> {
            Object allowed = server.get("speech_connect_permission");
            return new JSONObject().put("has_speech_connect", allowed == null ? 0 : Integer.parseInt(allowed.toString()));
        });
        // the token a user joins a YY RTC room with (LiveYYRtcTokenGenerator): one per user, kept
        ApiStandInServer.endpoint("connect/yyToken", (call, server) -> {
            String userId = call.param("user_id", "");
            if (userId.isEmpty() || call.param("rtc_room_id", "").isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "rtc_room_id and user_id are needed");
            }
            synchronized (server) {
                Object token = server.get("yy_rtc_token:" + userId);
                if (token == null) {
                    token = UUID.randomUUID().toString();
                    server.put("yy_rtc_token:" + userId, token);
                }
                return new JSONObject().put("token", token);
            }
        });
    }

    /**
     * The OrangeFilter beauty config stored under key, with its sign key (a hash of it): none when the client's sign
     * key shows it has this one already.
     */
    private static JSONObject signedConfig(ApiStandInServer.Call call, ApiStandInServer server, String key)
            throws JSONException {
        Object config = server.get(key);
        if (config == null) {
            return new JSONObject();
        }
        String signKey = Integer.toHexString(config.toString().hashCode());
        JSONObject answer = new JSONObject().put("sign_key", signKey);
        if (!signKey.equals(call.param("sign_key", ""))) {
            answer.put("config", new JSONObject(config.toString()));
        }
        return answer;
    }

    private static String roomId(ApiStandInServer.Call call) throws ApiStandInServer.ApiError {
        String roomId = call.param("room_id", "");
        if (roomId.isEmpty()) {
            throw new ApiStandInServer.ApiError(1, "room_id missing");
        }
        return roomId;
    }

    private static JSONArray array(ApiStandInServer server, String key) throws JSONException {
        Object value = server.get(key);
        return value instanceof JSONArray ? new JSONArray(value.toString()) : new JSONArray();
    }
}

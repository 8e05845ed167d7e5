/* Stand-in for the app's API server: the endpoints of the profile and video play jobs (a user's works, the works
 * they gave magnets to, their dynamics, the profile edit), each answering from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Store keys (besides FeedEndpoints' "works", "dynamics", "profiles"): "megnet_works" (object: uk, or "me" for the
 * signed-in user, to the array of works that user gave magnets to), "invited" (object: uk to the array of the users
 * that user invited), "raps" (array: the signed-in user's audio works).
 */
final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void install() {
        // works tab (MineWorksFragment, DraftListLoader): pages of the works whose author is "uk" (the signed-in user
        // without one), those pinned (is_top 1) first
        ApiStandInServer.endpoint("user/rapvideolist", (call, server) -> {
            JSONArray works = byUser(FeedEndpoints.array(server, "works"), "author_info", uk(call, server));
            JSONArray pinnedFirst = new JSONArray();
            for (int top = 1; top >= 0; top--) {
                for (int i = 0; i < works.length(); i++) {
                    if ((works.getJSONObject(i).optInt("is_top") == 1 ? 1 : 0) == top) {
                        pinnedFirst.put(works.getJSONObject(i));
                    }
                }
            }
            return FeedEndpoints.page(pinnedFirst, pageNumber(call), pageSize(call), "list");
        });
        // audio works (MusicWorkActivity, LocalDraftListLoader): pages of the signed-in user's audio works
        ApiStandInServer.endpoint("user/raplist", (call, server) ->
                FeedEndpoints.page(FeedEndpoints.array(server, "raps"), pageNumber(call), pageSize(call), "list"));
        // a work deleted (DeleteLoaderManager: nid, id; from the video page or a preview): it leaves the video works
        // ("works", by nid) and the audio works ("raps", by nid or id)
        ApiStandInServer.endpoint("resource/delrap", (call, server) -> {
            String nid = call.param("nid", "");
            String id = call.param("id", "");
            boolean gone = false;
            synchronized (server) {
                for (String key : new String[] {"works", "raps"}) {
                    JSONArray works = FeedEndpoints.array(server, key);
                    for (int i = works.length() - 1; i >= 0; i--) {
                        JSONObject work = works.getJSONObject(i);
                        if (!nid.isEmpty() && nid.equals(work.optString("nid")) || "raps".equals(key) && !id.isEmpty() && id.equals(work.optString("id"))) {
                            works.remove(i);
                            gone = true;
                        }
                    }
                }
            }
            if (!gone) {
                throw new ApiStandInServer.ApiError(1, "no such work");
            }
            return new JSONObject();
        });
        // dynamics tab (MineDynamicFragment): pages of the dynamics of "uk"
        ApiStandInServer.endpoint("user/dynamiclist", (call, server) ->
                FeedEndpoints.page(byUser(FeedEndpoints.array(server, "dynamics"), "user_info", uk(call, server)),
                        pageNumber(call), pageSize(call), "list"));
        // magnet tab (MineDraftFragment, DraftVideoListLoader): pages of the works "uk" gave magnets to
        ApiStandInServer.endpoint("user/megnetvideolist", (call, server) -> {
            JSONObject all = server.getObject("megnet_works");
            String uk = call.param("uk", "");
            JSONArray works = all == null ? null : all.optJSONArray(uk.isEmpty() ? "me" : uk);
            return FeedEndpoints.page(works == null ? new JSONArray() : works, pageNumber(call), pageSize(call), "list");
        });
        // invited friends (InvitedFriendsActivity, InviteFriendsDataLoader): pages of the users "uk" invited
        ApiStandInServer.endpoint("invite/invitelist", (call, server) -> {
            JSONObject all = server.getObject("invited");
            JSONArray users = all == null ? null : all.optJSONArray(uk(call, server));
            return FeedEndpoints.page(users == null ? new JSONArray() : users, pageNumber(call), pageSize(call), "list");
        });
        // profile edit (UserInfoEditActivity): each field sent (nickname, sign, sex, birthday, citycode, ...) is
        // written into the signed-in user's profile
        ApiStandInServer.endpoint("user/editprofile", (call, server) -> {
            JSONObject profiles = server.getObject("profiles");
            JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
            if (me == null) {
                throw new ApiStandInServer.ApiError(1, "not signed in");
            }
            for (String field : call.params.keySet()) {
                me.put(field, call.params.get(field));
            }
            return new JSONObject();
        });
    }

    private static String uk(ApiStandInServer.Call call, ApiStandInServer server) {
        String uk = call.param("uk", "");
        if (!uk.isEmpty()) {
            return uk;
        }
        JSONObject profiles = server.getObject("profiles");
        JSONObject me = profiles == null ? null : profiles.optJSONObject("me");
        return me == null ? "" : me.optString("uk");
    }

    /** The items whose user (under the key userKey) is uk. */
    private static JSONArray byUser(JSONArray items, String userKey, String uk) throws JSONException {
        JSONArray mine = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject user = items.getJSONObject(i).optJSONObject(userKey);
            if (user != null && uk.equals(user.optString("uk"))) {
                mine.put(items.getJSONObject(i));
            }
        }
        return mine;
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
            return Math.max(1, Integer.parseInt(call.param("rn", String.valueOf(FeedEndpoints.PAGE_SIZE))));
        } catch (NumberFormatException e) {
            return FeedEndpoints.PAGE_SIZE;
        }
    }
}

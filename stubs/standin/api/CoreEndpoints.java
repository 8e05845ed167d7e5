/* Stand-in for the app's API server: the endpoints of the app core's jobs, each answering from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void install() {
        // upload token (TokenFetcher): a session for the storage host given under "upload_host", and for each
        // object name asked for its URL there and a media id
        ApiStandInServer.endpoint("upload/gettoken", (call, server) -> {
            Object host = server.get("upload_host");
            if (host == null) {
                throw new ApiStandInServer.ApiError(1, "no storage host");
            }
            JSONObject names = new JSONObject();
            for (String name : call.param("oname_list", "").split(",")) {
                if (!name.isEmpty()) {
                    names.put(name, new JSONObject().put("bosurl", host + "/rap/" + name).put("bosobject", name)
                            .put("media_id", "media-" + name));
                }
            }
            return new JSONObject().put("ak", "ak-" + call.param("clientLogTimeId", "")).put("sk", "sk")
                    .put("token", "session-" + call.param("clientLogTimeId", "")).put("bucket", "rap")
                    .put("host", host).put("oname_list", names);
        });
        // IM session sort (SubscribeHelper): of the users asked for (encoded ids), those in "subscribed" (plain ids)
        ApiStandInServer.endpoint("im/subscribeusers", (call, server) -> {
            JSONArray subscribed = server.get("subscribed") instanceof JSONArray ? (JSONArray) server.get("subscribed") : new JSONArray();
            JSONArray items = new JSONArray();
            for (String encoded : call.param("uids", "").split(",")) {
                String uid = com.baidu.searchbox.SocialEncodeUtils.getSocialDecrypt(encoded, "baiduuid_");
                for (int i = 0; i < subscribed.length(); i++) {
                    if (String.valueOf(subscribed.get(i)).equals(uid)) {
                        items.put(new JSONObject().put("uid", subscribed.getLong(i)));
                    }
                }
            }
            return new JSONObject().put("items", items);
        });
        // server config pull (ConfigUpdater): the config given under "config"
        ApiStandInServer.endpoint("system/update", (call, server) -> {
            JSONObject config = server.getObject("config");
            return config == null ? new JSONObject() : config;
        });
        // splash ad (SplashAdManager.fetchOpenScreen): the ad given under "open_screen", else "no ad"
        ApiStandInServer.endpoint("resource/openScreen", (call, server) -> {
            JSONObject ad = server.getObject("open_screen");
            if (ad == null) {
                throw new ApiStandInServer.ApiError(1, "no open screen ad");
            }
            return ad;
        });
        // update service (the client-update SDK's check): the release given under "client_update" when it is
        // newer than the caller's version code
        ApiStandInServer.endpoint("client/update", (call, server) -> {
            JSONObject release = server.getObject("client_update");
            JSONObject answer = new JSONObject();
            long running = Long.parseLong(call.param("versioncode", "0"));
            if (release == null || release.optLong("version_code") <= running) {
                return answer.put("status", "0");
            }
            answer.put("status", "1");
            for (String key : new String[] {"version_code", "version_name", "size", "changelog", "download_url",
                    "force", "show_times", "show_cycle"}) {
                if (release.has(key)) {
                    answer.put(key, release.get(key));
                }
            }
            return answer;
        });
        // the user's magnet (VoteApi.getUserMagnet): the counts given under "magnet" ({megnet, vote_remaining_num})
        ApiStandInServer.endpoint("megnet/getusermegnet", (call, server) -> {
            JSONObject magnet = server.getObject("magnet");
            if (magnet == null) {
                throw new ApiStandInServer.ApiError(1, "no magnet for this user");
            }
            return magnet;
        });
        // a vote (VoteApi.submitVote): takes vote_num of the remaining votes under "magnet" and adds them to the
        // work "vid" in "votes"; refused when fewer remain
        ApiStandInServer.endpoint("summer/auditionvote", (call, server) -> {
            JSONObject magnet = server.getObject("magnet");
            int wanted = Integer.parseInt(call.param("vote_num", "0"));
            int remaining = magnet == null ? 0 : magnet.optInt("vote_remaining_num");
            if (wanted <= 0 || wanted > remaining) {
                throw new ApiStandInServer.ApiError(2, "not enough votes");
            }
            magnet.put("vote_remaining_num", remaining - wanted);
            JSONObject votes = server.getObject("votes");
            if (votes == null) {
                votes = new JSONObject();
                server.put("votes", votes);
            }
            String vid = call.param("vid", "");
            votes.put(vid, votes.optInt(vid) + wanted);
            return new JSONObject().put("vote_total_num", votes.getInt(vid));
        });
        // user search (UserSearchFeed): the users under "users" whose name holds "q", one page by "pn"; the
        // word under "search_default_word" as the search box's hint
        ApiStandInServer.endpoint("recommend/search", (call, server) -> {
            String query = call.param("q", "");
            JSONArray all = FeedEndpoints.array(server, "users");
            JSONArray found = new JSONArray();
            for (int i = 0; i < all.length(); i++) {
                JSONObject user = all.getJSONObject(i);
                if (user.optString("name").contains(query)) {
                    found.put(user);
                }
            }
            int pn = Math.max(1, Integer.parseInt(call.param("pn", "1")));
            JSONObject page = FeedEndpoints.page(found, pn, "user_list");
            Object word = server.get("search_default_word");
            return page.put("default_show_word", word == null ? "" : word.toString());
        });
        // the users one follows (ChatShareHelper, FollowActivity): interact/followlist in FeedEndpoints
        // reports (ReportApi, ActionReporter): each kept under "reports" with the parameters it was sent
        ApiStandInServer.endpoint("system/report", (call, server) -> {
            JSONArray reports = FeedEndpoints.array(server, "reports");
            reports.put(new JSONObject(call.params));
            server.put("reports", reports);
            return new JSONObject();
        });
    }
}

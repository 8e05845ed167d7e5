/* Stand-in for the app's API server: the endpoints of the app core's jobs, each answering from the server's store. */
package standin.api;

import org.json.JSONObject;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void install() {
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
    }
}

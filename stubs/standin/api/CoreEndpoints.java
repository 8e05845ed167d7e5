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
    }
}

/* Stand-in for the app's API server: the endpoint of the publisher's post (com.baidu.searchbox.ugc), keeping
 * each post it is handed. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys: "posts" (array: each publish call's parameters, in order), "publish_error" (a message: the
 * next publish is refused with it).
 */
final class UgcEndpoints {
    private UgcEndpoints() {
    }

    static void install() {
        // the publisher's post (PublishRequestManager): kept under "posts", answered with the post's nid
        ApiStandInServer.endpoint("dynamic/publish", (call, server) -> {
            synchronized (server) {
                Object error = server.get("publish_error");
                if (error != null) {
                    throw new ApiStandInServer.ApiError(1, error.toString());
                }
                JSONArray posts = server.get("posts") instanceof JSONArray
                        ? (JSONArray) server.get("posts") : new JSONArray();
                posts.put(new JSONObject(call.params));
                server.put("posts", posts);
                return new JSONObject().put("nid", "post-" + posts.length());
            }
        });
    }
}

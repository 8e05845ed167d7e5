/* Stand-in for the app's API server: the endpoints of the creation area's publish jobs (video publish, video
 * categories), each answering from the server's store and keeping what a publish hands it. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys (the upload token is app core's, CoreEndpoints): "video_category" (the upload page's categories and tags), "published" (array: each publish call's
 * parameters, kept in order).
 */
final class EditVideoEndpoints {
    private EditVideoEndpoints() {
    }

    static void install() {
        // video publish (editvideo VideoProcessorService, VideoPublishApi.publishVideo): kept under "published"
        ApiStandInServer.Endpoint publish = (call, server) -> {
            synchronized (server) {
                JSONArray published = server.get("published") instanceof JSONArray
                        ? (JSONArray) server.get("published") : new JSONArray();
                published.put(new JSONObject(call.params));
                server.put("published", published);
                return new JSONObject().put("vid", String.valueOf(published.length()));
            }
        };
        ApiStandInServer.endpoint("resource/publishvideo", publish);
        // the upload page's categories (VideoPublishApi.getVideoCategory): as given under "video_category"
        ApiStandInServer.endpoint("resource/getVideoCategoryNew", (call, server) -> {
            JSONObject category = server.getObject("video_category");
            if (category == null) {
                throw new ApiStandInServer.ApiError(1, "no video categories");
            }
            return category;
        });
    }
}

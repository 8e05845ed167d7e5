/* Stand-in for the app's API server: the endpoints of the creation area's publish jobs (upload token, video
 * publish, video categories), each answering from the server's store and keeping what a publish hands it. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys: "bos_host" (the object store's endpoint that upload tokens name, e.g. a "file:" uri of a directory on
 * this machine), "video_category" (the upload page's categories and tags), "published" (array: each publish call's
 * parameters, kept in order).
 */
final class EditVideoEndpoints {
    static final String BUCKET = "rap";

    private EditVideoEndpoints() {
    }

    static void install() {
        // upload token (TokenFetcher): keys for the store and one object per name in "oname_list" (comma separated)
        ApiStandInServer.endpoint("upload/gettoken", (call, server) -> {
            Object host = server.get("bos_host");
            if (host == null) {
                throw new ApiStandInServer.ApiError(1, "no object store");
            }
            JSONObject objects = new JSONObject();
            for (String key : call.param("oname_list", "").split(",")) {
                if (key.isEmpty()) {
                    continue;
                }
                String object = ("1".equals(call.param("type", "0")) ? "video/" : "image/") + key;
                objects.put(key, new JSONObject()
                        .put("bosobject", object)
                        .put("bosurl", host + "/" + BUCKET + "/" + object)
                        .put("media_id", "media_" + key));
            }
            return new JSONObject().put("ak", "standin-ak").put("sk", "standin-sk").put("token", "standin-token")
                    .put("bucket", BUCKET).put("host", host).put("oname_list", objects);
        });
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

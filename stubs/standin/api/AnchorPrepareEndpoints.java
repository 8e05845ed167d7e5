/* Stand-in for the live server's anchor prepare API (the calls of the anchor's prepare screens, sent by its
 * MessageManager to the host the "server_host" setting names): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;

/**
 * Store keys: "categories" (array of the category groups: id, name, tips, child [id, name]); "suitable_groups"
 * (array of the audience groups: id, name, param_name, child [names]); "labels" (array of the known tags).
 */
final class AnchorPrepareEndpoints {

    private AnchorPrepareEndpoints() {
    }

    static void install() {
        // the live categories (AlaLiveCategoryListResp reads "data" as the array of groups)
        ApiStandInServer.endpoint("get_category", (call, server) -> {
            Object categories = server.get("categories");
            return categories instanceof JSONArray ? categories : new JSONArray();
        });
        // the audience groups a live may suit (AlaLiveSuitableResp reads "data" as the array of groups)
        ApiStandInServer.endpoint("match_person", (call, server) -> {
            Object groups = server.get("suitable_groups");
            return groups instanceof JSONArray ? groups : new JSONArray();
        });
        // the known tags that hold the typed "label" (AlaLiveTagResp reads "data" as the array of tags)
        ApiStandInServer.endpoint("get_label", (call, server) -> {
            String label = call.param("label", "").trim();
            JSONArray found = new JSONArray();
            Object labels = server.get("labels");
            if (!label.isEmpty() && labels instanceof JSONArray) {
                JSONArray all = (JSONArray) labels;
                for (int i = 0; i < all.length(); i++) {
                    if (all.optString(i).contains(label)) {
                        found.put(all.optString(i));
                    }
                }
            }
            return found;
        });
    }
}

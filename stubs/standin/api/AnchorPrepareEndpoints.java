/* Stand-in for the live server's anchor prepare API (the calls of the anchor's prepare screens, sent by its
 * MessageManager to the host the "server_host" setting names): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;

/**
 * Store keys: "categories" (array of the category groups: id, name, tips, child [id, name]).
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
    }
}

package common.network.mvideo;

import org.json.JSONObject;

/**
 * Receives the response body parsed as a JSON object, or the failure.
 */
public interface MVideoCallback {

    void onResponse(JSONObject response);

    void onFailure(Exception e);
}

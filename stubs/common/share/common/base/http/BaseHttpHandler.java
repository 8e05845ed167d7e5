/* Stand-in for the social share SDK's HTTP answer handler (an outside SDK that no registry serves): the SDK's
   client hands each answer body to onSuccess, which passes a JSON object or array to the subclass, and each failed
   request to onFailure. */
package common.share.common.base.http;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class BaseHttpHandler {

    /** A body that is neither a JSON object nor an array counts as a failure. */
    public void onSuccess(String content) {
        try {
            Object value = new JSONTokener(content).nextValue();
            if (value instanceof JSONObject) {
                handleJson((JSONObject) value);
            } else if (value instanceof JSONArray) {
                handleArray((JSONArray) value);
            } else {
                handleFailure(new JSONException("not a JSON object or array"), content);
            }
        } catch (JSONException e) {
            handleFailure(e, content);
        }
    }

    public void onFailure(Throwable error, String content) {
        handleFailure(error, content);
    }

    protected void handleJson(JSONObject response) {
    }

    protected void handleArray(JSONArray response) {
    }

    protected void handleFailure(Throwable error, String content) {
    }
}

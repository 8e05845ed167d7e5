/*
 * Callback contract for one share outcome: an error, three completion variants that differ by
 * payload, and cancel.
 */
package common.share;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ShareListener {
    void onError(BaiduException e);

    void onComplete();

    void onComplete(JSONArray response);

    void onComplete(JSONObject response);

    void onCancel();
}

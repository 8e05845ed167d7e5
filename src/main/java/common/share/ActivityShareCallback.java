/*
 * Wraps a ShareListener so that each callback first finishes the given Activity and then forwards
 * the same call, with the same argument, to the wrapped listener if there is one. The activity is
 * finished before the listener runs, on success, cancel and error alike.
 */
package common.share;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityShareCallback implements ShareListener {

    private Activity activity;
    private ShareListener listener;

    /**
     * Neither argument is checked: a null activity throws on the first callback, while a null
     * listener is simply skipped.
     */
    public ActivityShareCallback(Activity activity, ShareListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onError(BaiduException e) {
        activity.finish();

        if (listener != null) listener.onError(e);
    }

    @Override
    public void onComplete() {
        activity.finish();
        if (listener != null) listener.onComplete();

    }

    @Override
    public void onComplete(JSONArray response) {
        activity.finish();
        if (listener != null) listener.onComplete(response);

    }

    @Override
    public void onComplete(JSONObject response) {
        activity.finish();
        if (listener != null) listener.onComplete(response);

    }

    @Override
    public void onCancel() {
        activity.finish();
        if (listener != null) listener.onCancel();

    }
}

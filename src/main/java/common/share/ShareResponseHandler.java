/*
 * Turns responses delivered by BaseHttpHandler into ShareListener callbacks. JSON arrays go
 * straight to onComplete. A JSON object carrying "error_code" becomes onError with a
 * BaiduException built from that code and the response text, and any other object goes to
 * onComplete. Request failures become onError wrapping the Throwable. When a MediaType is set and
 * its text is non-empty, it is added under "mediatype" before the listener is called.
 */
package common.share;

import android.text.TextUtils;

import common.share.common.base.http.BaseHttpHandler;
import common.share.social.core.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareResponseHandler extends BaseHttpHandler {
    protected String requestName;
    protected MediaType mediaType;
    protected ShareListener listener;

    public ShareResponseHandler(String requestName,  ShareListener listener) {
        this.requestName = requestName;
        this.listener = listener;
    }

    public ShareResponseHandler(MediaType type, String requestName,  ShareListener listener) {
        this(requestName, listener);
        this.mediaType = type;
    }

    @Override
    protected void handleArray(JSONArray response) {
        if (listener != null) listener.onComplete(response);

    }

    @Override
    protected void handleJson(JSONObject response) {
        // Only the presence of the key is checked, so an "error_code" of 0 is still reported as an
        // error.
        if (response.has("error_code")) {
            // 反馈错误
            try {
                int errorCode = response.getInt("error_code");
                // Because the put happens before toString, the error text includes the media type.
                if (mediaType != null && !TextUtils.isEmpty(mediaType.toString())) {
                    response.put("mediatype", mediaType);
                }
                if (listener != null) {
                    listener.onError(new BaiduException(errorCode, response.toString()));
                }
            } catch (JSONException e) {
                // Reached when "error_code" cannot be read as an int, e.g. "abc". The message then
                // names requestName instead of carrying the response body.
                if (listener != null) {
                    listener.onError(new BaiduException("response format for " + requestName + " invalid"));
                }
            }

        } else {
            // 反馈正确格式
            if (listener != null) {
                if (mediaType != null && !TextUtils.isEmpty(mediaType.toString())) {
                    if (response != null) {
                        try {
                            response.put("mediatype", mediaType);
                        } catch (JSONException e) {
                            // A failed put only prints the stack trace, and onComplete still runs
                            // with the object unchanged.
                            e.printStackTrace();
                        }
                    }
                }
                listener.onComplete(response);
            }

        }

    }

    @Override
    protected void handleFailure(Throwable error, String content) {
        if (listener != null) {
            // The content argument is not used; only the Throwable is wrapped.
            listener.onError(new BaiduException(error));
        }
    }
}

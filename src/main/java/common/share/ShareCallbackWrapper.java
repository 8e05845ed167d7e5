/*
 * Forwards share callbacks to an optional listener while recording the outcome on the attached
 * ShareContent, then hands that content to the ShareApiClient singleton. Each callback keeps the
 * same order. It first writes the result code: "1" for any of the three completions, "2" for
 * cancel and "0" for error. It then calls the listener and finally notifies the client, so the
 * content already holds the result when either of them reads it.
 */
package common.share;

import common.share.social.share.ShareContent;
import common.share.social.share.handler.ShareApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareCallbackWrapper implements ShareListener {
    protected ShareListener listener = null;
    protected ShareContent shareContent;
    
    /**
     * With this constructor both fields stay null, so callbacks only notify the client and pass it
     * a null content.
     */
    public ShareCallbackWrapper() {

    }

    public ShareCallbackWrapper(ShareListener listener) {
        this.listener = listener;
    }
    
    public ShareCallbackWrapper(ShareListener listener, ShareContent shareContent) {
        this.listener = listener;
        this.shareContent = shareContent;
    }

    @Override
    public void onComplete() {
        if (shareContent != null) {
            shareContent.setShareResult("1");
        }
        if (listener != null) {
            listener.onComplete();
        }
        notifyHandler();
    }

    @Override
    public void onComplete(JSONObject response) {
        if (shareContent != null) {
            shareContent.setShareResult("1");
        }
        if (listener != null) {
            listener.onComplete(response);
        }
        notifyHandler();
    }

    @Override
    public void onComplete(JSONArray response) {
        if (shareContent != null) {
            shareContent.setShareResult("1");
        }
        if (listener != null) {
            listener.onComplete(response);
        }
        notifyHandler();
    }

    @Override
    public void onCancel() {
        if (shareContent != null) {
            shareContent.setShareResult("2");
        }
        if (listener != null) {
            listener.onCancel();
        }
        notifyHandler();
    }

    @Override
    public void onError(BaiduException e) {
        if (shareContent != null) {
            shareContent.setShareResult("0");
        }
        if (listener != null) {
            listener.onError(e);
        }
        notifyHandler();
    }

    /**
     * Content set after a callback has fired does not receive that callback's result code.
     */
    public void setShareContent(ShareContent content) {
        this.shareContent = content;
    }


    /**
     * Runs after every callback even when shareContent is null, so handleShareResult can receive
     * null. The step is skipped only when getInstance returns null.
     */
    private void notifyHandler() {
        ShareApiClient client = ShareApiClient.getInstance();
        if (client != null) {
            client.handleShareResult(shareContent);
        }
    }
}

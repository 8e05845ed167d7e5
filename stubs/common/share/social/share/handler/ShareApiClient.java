/* Stand-in for the social share SDK's result reporter (an outside SDK that no registry serves): the SDK sends each
   share's outcome to its statistics server; here the outcome goes to the log. */
package common.share.social.share.handler;

import android.util.Log;

import common.share.social.share.ShareContent;

public final class ShareApiClient {
    private static final ShareApiClient INSTANCE = new ShareApiClient();

    private ShareApiClient() {
    }

    public static ShareApiClient getInstance() {
        return INSTANCE;
    }

    /** Takes the outcome ("1" done, "2" cancelled, "0" failed) of a share; a null content is ignored. */
    public void handleShareResult(ShareContent content) {
        if (content != null) {
            Log.i("ShareApiClient", content.getShareMediaType() + " share result " + content.getShareResult());
        }
    }
}

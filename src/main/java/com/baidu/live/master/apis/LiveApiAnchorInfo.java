/*
 * Fetches the anchor's info once and serves it from memory afterwards. fetchAnchorInfo answers at
 * once from the kept response when there is one; otherwise it sends a request through a helper
 * that unregisters itself when done. Only responses whose model reports success are kept, and
 * refresh() clears the kept one so the next fetch asks the server again.
 */
package com.baidu.live.master.apis;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveFlashAuthResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

/**
 * The anchor's info (whether the account may sell in flash sales). One shared instance: a
 * successful answer is kept and given to later fetches until refresh() drops it.
 */
public class LiveApiAnchorInfo {

    /**
     * volatile, together with the double check in getInstance, ensures a thread sees the instance
     * only once it is fully built.
     */
    private static volatile LiveApiAnchorInfo instance;

    private volatile LiveFlashAuthResponse anchorInfo;

    private LiveApiAnchorInfo() {
    }

    public static LiveApiAnchorInfo getInstance() {
        if (instance == null) {
            synchronized (LiveApiAnchorInfo.class) {
                if (instance == null) {
                    instance = new LiveApiAnchorInfo();
                }
            }
        }
        return instance;
    }

    /**
     * callback must not be null. On failure it gets a null model and only the message.
     */
    public void fetchAnchorInfo(String puid, String scene, String from, String boundApp, ResultCallback<LiveFlashAuthResponse> callback) {
        // The field is read once into a local, so a refresh() on another thread between the check
        // and the call cannot hand the callback null.
        LiveFlashAuthResponse kept = anchorInfo;
        if (kept != null) {
            callback.onSuccess(kept);
            return;
        }
        // Fetches made before the first answer arrives each send their own request.
        new HttpApiHelper<Request, Response>(LiveCommands.CMD_GET_ANCHORINFO, "live/getanchorinfo", Request.class, Response.class) {

            @Override
            protected void onSuccess(Request request, Response response) {
                // A model that does not report success is still passed on but not kept, so the
                // next fetch asks the server again.
                if (response.model.isSuccess()) {
                    anchorInfo = response.model;
                }
                callback.onSuccess(response.model);
            }

            @Override
            protected void onFailure(Request request, int code, String msg) {
                callback.onFailure(null, msg);
            }

            @Override
            protected void onFinish(Request request) {
                unregister();
            }
        }.register().request(new Request(puid, scene, from, boundApp));
    }

    /**
     * The next fetch asks the server again.
     */
    public void refresh() {
        anchorInfo = null;
    }

    public static class Request extends HttpMessage {
        public Request(String puid, String scene, String from, String boundApp) {
            super(LiveCommands.CMD_GET_ANCHORINFO);
            addParam("user_id", puid);
            addParam("scene", scene);
            addParam("from", from);
            addParam("bound_app", boundApp);
            addParam("format", "json");
            addParam("ie", "utf-8");
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveFlashAuthResponse model;

        public Response() {
            super(LiveCommands.CMD_GET_ANCHORINFO);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // A missing body is parsed as an empty object, so model is never null once decoding
            // has run.
            model = new LiveFlashAuthResponse(json != null ? json : new JSONObject());
        }
    }
}

/*
 * Opens a browser scheme built from the caller's StringBuilder and, in live debug mode, first
 * fetches a debug scheme from a remote config endpoint to wrap it with. A single shared instance
 * caches the fetched debugScheme and debugSchemeFlushAuction values along with an isRequestDone
 * flag. launchScheme and launchFlushAuctionScheme both call requestSchemeConfig, and each fetch
 * stores both values, so one fetch can serve both launch paths. Outside debug mode neither launch
 * method touches the network.
 */
package com.baidu.live.master.apis;

import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.base.BdBaseApplication;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveMiniSchemeData;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiRequestSwanDebugScheme {
    /**
     * Lazily created by getInstance and shared by every caller; it holds the cached schemes.
     */
    private static ApiRequestSwanDebugScheme instance = null;

    /**
     * Passed to HttpApiHelper as the request path for command 1023001.
     */
    private static String debugSchemeUrl = "https://sv.example/zt/activity/api/control?id=54";

    public String debugScheme = null;
    public String debugSchemeFlushAuction = null;
    /**
     * Set to true by both fetch callbacks, on success or failure, and read by both launch methods
     * to decide whether a fetch is still needed.
     */
    public boolean isRequestDone = false;

    public String getDebugScheme() {
        return debugScheme;
    }

    public void setDebugScheme(String debugScheme) {
        this.debugScheme = debugScheme;
    }

    /**
     * Checks for null, then locks on the class and checks again so that only the first caller
     * builds the instance.
     */
    public static ApiRequestSwanDebugScheme getInstance() {
        if (instance == null) {
            synchronized (ApiRequestSwanDebugScheme.class) {
                if (instance == null) {
                    instance = new ApiRequestSwanDebugScheme();
                }
            }
        }
        return instance;
    }

    /**
     * If live debug mode is off, the scheme opens directly with buildScheme and nothing is
     * fetched.
     */
    public void launchScheme(final StringBuilder schemeBuilder, Context context) {
        if (!BdBaseApplication.getInst().isDebugModeLive()) {
            BrowserLauncher.open(context, BrowserLauncher.buildScheme(schemeBuilder.toString()));
            return;
        }
        // In debug mode the debug scheme is fetched from the remote config until a request has completed.
        if (!isRequestDone || getDebugScheme() == null) {
            // Example: on the first call isRequestDone is false, so the config is fetched; if it
            // returns a non-null debugScheme, a later call finds it cached and goes straight to
            // the else branch without a fetch.
            requestSchemeConfig(new ResultCallback<LiveMiniSchemeData>() {
                @Override
                public void onSuccess(LiveMiniSchemeData liveGiftPackResponse) {
                    isRequestDone = true;
                    // Both cached schemes are overwritten from the reply, even though only
                    // debugScheme is used on this path.
                    setDebugScheme(liveGiftPackResponse.debugScheme);
                    setDebugSchemeFlushAuction(liveGiftPackResponse.debugFlushAcutionScheme);
                    // A reply with no debug scheme falls back to the plain scheme, and the cached
                    // null means the next launch fetches again.
                    if (getDebugScheme() != null) {
                        BrowserLauncher.open(context, BrowserLauncher.buildDebugScheme(schemeBuilder.toString(), getDebugScheme()));
                    } else {
                        BrowserLauncher.open(context, BrowserLauncher.buildScheme(schemeBuilder.toString()));
                    }
                }

                @Override
                public void onFailure(@Nullable LiveMiniSchemeData liveGiftPackResponse, String s) {
                    // A failed fetch also marks the request as done, but debugScheme stays unset,
                    // so the next launch still fetches.
                    isRequestDone = true;
                    BrowserLauncher.open(context, BrowserLauncher.buildScheme(schemeBuilder.toString()));
                }
            });
        } else {
            // Reached only when debugScheme is non-null, so buildDebugScheme always gets a value
            // here.
            BrowserLauncher.open(context, BrowserLauncher.buildDebugScheme(schemeBuilder.toString(), getDebugScheme()));
        }
    }

    /**
     * Same flow as launchScheme, but it keys off debugSchemeFlushAuction and falls back to
     * buildFlushAuctionScheme instead of buildScheme.
     */
    public void launchFlushAuctionScheme(final StringBuilder schemeBuilder, Context context) {
        if (!BdBaseApplication.getInst().isDebugModeLive()) {
            BrowserLauncher.open(context, BrowserLauncher.buildFlushAuctionScheme(schemeBuilder.toString()));
            return;
        }
        // A fetch made earlier by launchScheme counts here: if it left debugSchemeFlushAuction
        // non-null, no new request is made.
        if (!isRequestDone || getDebugSchemeFlushAuction() == null) {
            requestSchemeConfig(new ResultCallback<LiveMiniSchemeData>() {
                @Override
                public void onSuccess(LiveMiniSchemeData liveGiftPackResponse) {
                    isRequestDone = true;
                    // Stores both schemes so that a later launchScheme can skip its own fetch.
                    setDebugScheme(liveGiftPackResponse.debugScheme);
                    setDebugSchemeFlushAuction(liveGiftPackResponse.debugFlushAcutionScheme);
                    if (getDebugSchemeFlushAuction() != null) {
                        BrowserLauncher.open(context, BrowserLauncher.buildDebugScheme(schemeBuilder.toString(), getDebugSchemeFlushAuction()));
                    } else {
                        BrowserLauncher.open(context, BrowserLauncher.buildFlushAuctionScheme(schemeBuilder.toString()));
                    }
                }

                @Override
                public void onFailure(@Nullable LiveMiniSchemeData liveGiftPackResponse, String s) {
                    isRequestDone = true;
                    // On failure the flush-auction scheme opens without the debug wrapper.
                    BrowserLauncher.open(context, BrowserLauncher.buildFlushAuctionScheme(schemeBuilder.toString()));
                }
            });
        } else {
            BrowserLauncher.open(context, BrowserLauncher.buildDebugScheme(schemeBuilder.toString(), getDebugSchemeFlushAuction()));
        }
    }

    /**
     * Each call makes a fresh, single-use helper; the callback is invoked without a null check,
     * and only the message is passed on failure.
     */
    private void requestSchemeConfig(ResultCallback<LiveMiniSchemeData> callback) {
        new HttpApiHelper<Request, Response>(1023001, debugSchemeUrl, ApiRequestSwanDebugScheme.Request.class, Response.class) {

            @Override
            protected void onFailure(Request request, int code, String msg) {
                handleFailure(request, code, msg);
            }

            @Override
            protected void onFinish(Request request) {
                handleFinish(request);
            }

            @Override
            protected void onSuccess(Request request, Response response) {
                handleResponse(request, response);
            }

            protected void handleResponse(Request request, Response response) {
                callback.onSuccess(response.model);
            }

            protected void handleFailure(Request request, int code, String msg) {
                callback.onFailure(null, msg);
            }

            protected void handleFinish(Request request) {
                // Pairs with the register() call below so that the helper is released when the
                // request finishes.
                unregister();
            }

        }.register().request(new Request());
    }

    public String getDebugSchemeFlushAuction() {
        return debugSchemeFlushAuction;
    }

    public void setDebugSchemeFlushAuction(String debugSchemeFlushAuction) {
        this.debugSchemeFlushAuction = debugSchemeFlushAuction;
    }

    public static class Request extends HttpMessage {
        /**
         * Sends no parameters; the request is identified only by its command id and the helper's
         * path.
         */
        public Request() {
            super(1023001);
        }
    }

    public static class Response extends JsonHttpResponsedMessage {

        public LiveMiniSchemeData model;

        public Response() {
            super(1023001);
        }

        @Override
        public void decodeLogicInBackGround(int statusCode, JSONObject json) {
            // statusCode is ignored, and the scheme data is built from the JSON body.
            model = new LiveMiniSchemeData(json);
        }
    }
}

/*
 * Sends API requests as form-encoded POSTs over a lazily built OkHttpClient and hands the parsed
 * JSON reply to an MVideoCallback. call picks an Execution or a LegacyExecution runnable from the
 * flags and runs it either on the Dispatcher2.API executor or on the calling thread. The runnable
 * builds the URL and body, adds a signature from the shared SignManager and enqueues the call.
 * MVideoClientCallback then parses the body and passes the result, the failure or the trace
 * headers to the callback, posting them to the main thread unless the flags say otherwise.
 */
package common.network.mvideo;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import common.network.core.NetworkCore;
import common.network.dispatcher.Dispatcher2;
import common.network.sign.SignManager;
import common.network.util.Lazy2;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RealCallUtils;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MVideoClient {
    /**
     * Connect and read timeouts for the OkHttpClient, in milliseconds: 10 s to connect and 20 s
     * per read.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT    = 20000;

    public static final int TIMEOUT = 10000;

    /**
     * Shared instance, set once by init; getInstance returns null until init has run.
     */
    private static MVideoClient sInstance;

    /**
     * Only the first call takes effect and later providers are ignored, so a client with a
     * different provider has to come from getSingleIns.
     */
    public static synchronized void init(HttpUrlProvider provider) {
        if (sInstance != null)
            return;

        sInstance = new MVideoClient(provider);
    }

    public static MVideoClient getInstance() {
        return sInstance;
    }

    /**
     * Returns a new, unshared client with its own lazily built OkHttpClient and signer, leaving
     * the singleton untouched.
     */
    public static MVideoClient getSingleIns(HttpUrlProvider provider) {
        return new MVideoClient(provider);
    }

    private HttpUrlProvider mProvider;

    /**
     * Built on first use (the first request or getCookieJar), so constructing a client builds no
     * OkHttpClient; the timeouts come from the constants above.
     */
    private Lazy2<OkHttpClient> mOkHttpClient = new Lazy2<OkHttpClient>() {
        @Override
        protected OkHttpClient newInstance() {
            return NetworkCore.newOkHttpBuilder()
                    .dispatcher(Dispatcher2.API.addDispatcher())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
    };
    private Lazy2<ExecutorService> mExecutor = new Lazy2<ExecutorService>() {
        @Override
        protected ExecutorService newInstance() {
            return Dispatcher2.API.getExecutor();
        }
    };

    private SignManager mSigner = null;

    /**
     * Bound to the main looper so that callback methods can be posted to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private MVideoClient(HttpUrlProvider provider) {
        mProvider = provider;
    }

    /**
     * The flags choose both the request format (legacy or path-based) and where the runnable runs.
     * Without the executor flag, URL building and signing run on the caller's thread, and only the
     * network call itself is asynchronous through enqueue.
     */
    public void call(MVideoRequest request, MVideoCallback callback, int flags) {
        Runnable runnable;
        if (MVideoFlags.isLegacyMode(flags)) {
            runnable = new LegacyExecution(request, callback, flags);
        } else {
            runnable = new Execution(request, callback, flags);
        }
        if (MVideoFlags.needRequestUseExecutor(flags))
            mExecutor.get().submit(runnable);
        else
            runnable.run();
    }

    public void call(MVideoRequest request, MVideoCallback callback) {
        call(request, callback, 0);
    }

    /**
     * Created lazily under the instance lock, so concurrent requests share one SignManager.
     */
    public synchronized SignManager getSigner() {
        if (mSigner == null)
            mSigner = new SignManager();
        return mSigner;
    }

    /**
     * Calling this forces the OkHttpClient to be built if it has not been built yet.
     */
    public CookieJar getCookieJar() {
        return mOkHttpClient.get().cookieJar();
    }

    /**
     * Bridges OkHttp's Callback to MVideoCallback. When mUseHandler is true every delivery is
     * posted to the main thread; otherwise it runs on OkHttp's callback thread.
     */
    private class MVideoClientCallback implements Callback {
        private MVideoCallback  mCallback;
        private boolean         mUseHandler;

        MVideoClientCallback(MVideoCallback callback, boolean handler) {
            mCallback = callback;
            mUseHandler = handler;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Records the failure for tracing before the callback is told.
            RealCallUtils.traceCallFailed(call);
            onFailure(e);
        }

        private void onFailure(final Exception e) {
            if (mUseHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null)
                            mCallback.onFailure(e);
                    }
                });
            } else {
                if (mCallback != null)
                    mCallback.onFailure(e);
            }
        }

        @Override
        public void onResponse(Call call, final Response response) {
            final ResponseBody body = response.body();
            if (body != null) {
                try {
                    // Reads the whole body as text, and a non-JSON body throws here and goes to
                    // onFailure. When mUseHandler is false, exceptions thrown by the callback's
                    // own onResponse or onTrace are caught by the same block, so the call is
                    // traced as failed and onFailure follows the response.
                    final JSONObject json = new JSONObject(body.string());
                    RealCallUtils.traceCallEnd(call);
                    onResponse(json);
                    // Trace headers are delivered after the response; with the handler, the two
                    // posts keep that order on the main thread.
                    onTrace(response);
                } catch (final Throwable e) {
                    RealCallUtils.traceCallFailed(call);
                    onFailure(new Exception(e));
                }
            } else {
                // A response without a body is reported as a failure rather than as an empty
                // result.
                RealCallUtils.traceCallFailed(call);
                onFailure(new Exception("见鬼了"));
            }
        }

        private void onResponse(final JSONObject json) {
            // Returns early without posting anything when there is no callback.
            if (mCallback == null) {
                return;
            }
            if (mUseHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null)
                            mCallback.onResponse(json);
                    }
                });
            } else if (mCallback != null) {
                mCallback.onResponse(json);
            }
        }

        // Collects tracing headers of the response for callbacks that want them
        private void onTrace(Response response) {
            if (!(mCallback instanceof MVideoCallbackWithTrace))
                return;
            final MVideoCallbackWithTrace callback = (MVideoCallbackWithTrace)mCallback;

            final Map<String, String> trace = new HashMap<>();
            // Header names are compared upper-cased, so the match ignores case; response.header
            // returns the last value when a name repeats.
            for (String key : response.headers().names()) {
                if (key.toUpperCase().contains("TURBONET"))
                    trace.put(key, response.header(key));
                else if (key.toUpperCase().equals("X-BFE-SVBBRERS"))
                    trace.put(key, response.header(key));
            }

            if (mUseHandler) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTrace(trace);
                    }
                });
            } else {
                callback.onTrace(trace);
            }
        }
    }

    /**
     * Builds the path-based request: the api name becomes URL path segments under the app prefix,
     * the parameters go into a form body, and the signature is added as a query parameter.
     */
    private class Execution implements Runnable {
        private MVideoRequest mRequest;
        private MVideoCallback mCallback;
        private int mFlags;

        Execution(MVideoRequest request, MVideoCallback callback, int flags) {
            mRequest = request;
            mCallback = callback;
            mFlags = flags;
        }

        @Override
        public void run() {
            try {
                // encodedPath("/") drops any path the base URL had while keeping its host and
                // query. Example: prefix "app" and api name "feed/list" give
                // /app/feed/list?api_name=list.
                HttpUrl url = mProvider.getHttpUrl().newBuilder()
                        .encodedPath("/")
                        .addPathSegment(mProvider.getAppPrefix())
                        .addPathSegments(mRequest.getApiName())
                        .addQueryParameter("api_name", getApiNameInQuery()).build();
                FormBody.Builder builder = new FormBody.Builder();
                List<Pair<String, String>> params = mRequest.getParameters();
                for (Pair<String, String> param : params) {
                    builder.add(param.first, param.second);
                }

                // The signature covers the decoded query of the URL built so far plus the form
                // parameters, so it is computed before sign itself is added.
                HttpUrl.Builder temp = url.newBuilder();
                try {
                    temp.addQueryParameter("sign", getSigner().signParams(url.query(), params));
                } catch (IllegalArgumentException e) {
                    // When signing is required, the exception reaches the outer catch and the
                    // callback fails; otherwise the request goes out without a sign parameter.
                    if (MVideoFlags.isSignRequired(mFlags)) {
                        throw e;
                    } else {
                        // signing is optional here, send the request unsigned
                    }
                }

                Request request = new Request.Builder()
                        .url(temp.build())
                        .post(builder.build())
                        .header("Content-type", "application/x-www-form-urlencoded")
                        .header("Charset", "UTF-8").build();
                // Response delivery stays off the main thread only when the flags ask for the
                // executor; mUseHandler is the inverse of that flag.
                boolean useHandler = !MVideoFlags.needResponseUseExecutor(mFlags);
                mOkHttpClient.get().newCall(request).enqueue(new MVideoClientCallback(mCallback, useHandler));
            } catch (Exception e) {
                // Errors raised while building the request reach the callback directly on the
                // current thread and are not posted to the main thread.
                if (mCallback != null)
                    mCallback.onFailure(e);
            }
        }

        /**
         * Uses the last path token: "feed/list" gives "list", and "/list" splits into an empty
         * token and "list". A name with no slash, such as "list", has one token and is rejected,
         * and the type thrown depends on the global debug setting.
         */
        private String getApiNameInQuery() {
            String[] tokens = mRequest.getApiName().split("/");
            if (tokens.length >= 2)
                return tokens[tokens.length - 1];

            if (NetworkCore.getGlobalConfig().isDebug())
                throw new InvalidApiNameError(mRequest.getApiName());
            else
                throw new InvalidApiNameException(mRequest.getApiName());
        }
    }

    @Deprecated
    private class LegacyExecution implements Runnable {
        private MVideoRequest mRequest;
        private MVideoCallback mCallback;
        private int mFlags;

        LegacyExecution(MVideoRequest request, MVideoCallback callback, int flags) {
            mRequest = request;
            mCallback = callback;
            mFlags = flags;
        }

        @Override
        public void run() {
            try {
                // placeholder url, only used to encode the parameters as a query string
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.scheme("http").host("http");
                for (Pair<String, String> param : mRequest.getParameters()) {
                    builder.addQueryParameter(param.first, param.second);
                }

                // Example: parameters (a,1) and (b,2) give the query a=1&b=2. That string becomes
                // the value of the single form field named by the api name and is form-encoded
                // once more in the body.
                String query = builder.build().encodedQuery();
                FormBody body = new FormBody.Builder()
                        .add(mRequest.getApiName(), query).build();

                HttpUrl baseUrl;
                // A request that carries its own URL overrides the provider's base URL, and that
                // URL's path is kept as it is.
                if (mRequest instanceof MVideoRequestWithUrl)
                    baseUrl = ((MVideoRequestWithUrl)mRequest).getHttpUrl();
                else
                    baseUrl = mProvider.getHttpUrl();
                HttpUrl.Builder temp = baseUrl.newBuilder();

                temp.addQueryParameter("api_name", mRequest.getApiName());
                try {
                    // Signs the current query (the base query plus api_name), the api name and the
                    // encoded parameter string; sign is then appended as the last query parameter.
                    temp.addQueryParameter("sign", getSigner().signQuery(temp.build().query(), mRequest.getApiName(), query));
                } catch (IllegalArgumentException e) {
                    if (MVideoFlags.isSignRequired(mFlags)) {
                        throw e;
                    } else {
                        // signing is optional here, send the request unsigned
                    }
                }

                Request request = new Request.Builder()
                        .url(temp.build())
                        .post(body)
                        .header("Content-type", "application/x-www-form-urlencoded")
                        .header("Charset", "UTF-8").build();
                boolean useHandler = !MVideoFlags.needResponseUseExecutor(mFlags);
                mOkHttpClient.get().newCall(request).enqueue(new MVideoClientCallback(mCallback, useHandler));
            } catch (Exception e) {
                if (mCallback != null)
                    mCallback.onFailure(e);
            }
        }
    }
}

/*
 * Turns a URI or URL string into a routable request: setUri tells in-app "bdhiphop" links from
 * external ones. For in-app links, parseQuery copies query parameters into an extras Bundle, pulls
 * tab, tag, source, back and launch channel into fields, and records an entry source for visit
 * logging. Callers can then add extras, flags and a callback through chained setters before
 * dispatch hands the builder to SchemeRouter. Constructor arguments such as the log provider and
 * pasteboard text must be in place before setUri runs, because parsing reads them.
 */
package com.baidu.rap.app.scheme;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.Application;
import com.baidu.rap.app.activies.MatrixActivitiesManager;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.scheme.dispatch.SchemeCallback;
import com.baidu.rap.infrastructure.utils.PasteboardManager;

import common.log.LogParamBuilder;
import common.log.LogVisit;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class SchemeBuilder {

    /**
     * Name of the query parameter holding the launch channel; the scheme and pasteboard constants
     * are what parseQuery writes as the message origin.
     */
    public static final String SOURCE_LAUNCH_CHANNEL = "launchChannel";
    public static final String SOURCE_FROM_SCHEME = "scheme";
    public static final String SOURCE_FROM_PASTEBOARD = "pasteboard";
    public static final String SOURCE_FROM_NONE = "none";

    private Uri uri;
    private SchemeCallback callback;
    private Bundle extras;
    private int flags = -1;
    private int enterFlags = -1;
    private int requestCode = -1;
    private int sourceFlags = -1;
    private boolean enterLog = false;
    private SchemeBackInfo backAction = null;
    private boolean external = false;
    private String extra = null;
    private String tab;
    private String tag;
    private String source;
    private String launchChannel;
    /**
     * Emptied after each parse, so a later setUri call does not label the visit as coming from the
     * pasteboard again.
     */
    private String pasteboardText = "";
    /**
     * Only set by the constructor that takes a LogProvider; used as the scheme value in the push
     * click log.
     */
    private String uriString = "";
    private LogProvider logProvider;

    public SchemeBuilder(Uri uri) {
        setUri(uri);
    }

    /**
     * The provider and uriString are assigned before setUri because parsing may send the push
     * click log, which reads both of them.
     */
    public SchemeBuilder(Uri uri, LogProvider logProvider) {
        this.logProvider = logProvider;
        uriString = String.valueOf(uri);
        setUri(uri);
    }

    public SchemeBuilder(String url) {
        setUriString(url);
    }

    /**
     * The paste text has to be stored first: setUriString parses right away and decides from this
     * text whether the visit came from the pasteboard.
     */
    public SchemeBuilder(String url, String pasteText) {
        pasteboardText = pasteText;
        setUriString(url);
    }

    /**
     * Any scheme other than bdhiphop, including a URI with no scheme, marks the builder external
     * and skips parsing. A null uri changes nothing else, so dispatch later returns false.
     */
    public SchemeBuilder setUri(Uri uri) {
        this.uri = uri;
        if (this.uri != null) {
            // 判断是否为外链
            if (TextUtils.equals(this.uri.getScheme(), "bdhiphop")) {
                parseQuery();
            } else {
                external = true;
            }
        }
        return this;
    }

    private void parseQuery() {
        // Reset on every parse so values from an earlier URI do not carry over. A URI with no
        // query leaves them empty and returns before any entry-source logging.
        tab = "";
        tag = "";
        source = "";
        try {
            Set<String> parameterNames = uri.getQueryParameterNames();
            if (parameterNames == null || parameterNames.isEmpty()) {
                return;
            }
            if (extras == null) {
                extras = new Bundle();
            }
            for (String key : parameterNames) {
                // When a key repeats, getQueryParameter gives the first decoded value.
                String value = uri.getQueryParameter(key);
                // params carries a JSON object whose keys are flattened into extras, except three
                // keys that are routed to holders. For example, params={"feedext":"a","id":"7"}
                // stores a in FeedExtHolder and id=7 in extras. The params key itself never
                // reaches extras. A JSON key that shares a name with a query key overwrites it or
                // is overwritten, depending on which is handled later.
                if (key.equals("params")) {
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            Iterator iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String k = (String) iterator.next();
                                if (TextUtils.equals(k, "feedext")) {
                                    FeedExtHolder.getInstance().setFeedExt(jsonObject.optString(k, ""));
                                } else if (TextUtils.equals(k, "activityTask")) {
                                    ActivityTaskHolder.getInstance().setTaskName(jsonObject.optString(k, ""));
                                } else if (TextUtils.equals(k, "eopa_task")) {
                                    MatrixActivitiesManager.Companion.getInstance().parseTask(jsonObject.optString(k));
                                } else {
                                    extras.putString(k, jsonObject.optString(k, ""));
                                }
                            }
                        } catch (Exception e) {
                            Logger2.error("SchemeBuilder", e.toString());
                        }
                    }
                } else {
                    // Every plain query key lands in extras as well as in any matching field
                    // below.
                    extras.putString(key, value);
                    if (TextUtils.equals(key, "tab")) {
                        tab = value;
                    } else if (TextUtils.equals(key, "tag")) {
                        tag = value;
                    } else if (TextUtils.equals(key, "source")) {
                        source = value;
                    } else if (TextUtils.equals(key, "passphrase")) {
                        // A passphrase is handed to PasteboardManager.navigate immediately, during
                        // parsing rather than at dispatch.
                        PasteboardManager.navigate(Application.getApplicationInstance(), value, false);
                    } else if (TextUtils.equals(key, "back")) {
                        backAction = SchemeBackInfo.parse(value);
                    } else if (TextUtils.equals(key, SOURCE_LAUNCH_CHANNEL)){
                        launchChannel = value;
                    }
                }
            }
            // The visit counts as coming from the pasteboard only if paste text was given and the
            // pasteboard manager is enabled; otherwise it counts as coming from the scheme.
            boolean isFromPB = PasteboardManager.getInstance().isEnabled();
            LogVisit.EntrySource entrySource = LogVisit.EntrySource.create()
                    .setPrePage(tab).setPreSubPage(tag).setPd(source).setScheme(uri.toString());
            if (!TextUtils.isEmpty(pasteboardText) && isFromPB) {
                entrySource.setMsgFrom(SOURCE_FROM_PASTEBOARD);
            } else {
                entrySource.setMsgFrom(SOURCE_FROM_SCHEME);
            }
            entrySource.setPasteBoard(pasteboardText);
            // Reads source from extras, so it sees the query value after any params merge.
            logPushClick(extras);
            Logger2.debug("SchemeBuilderTAG","mSource:"+source);
            Logger2.debug("SchemeBuilderTAG","mLaunchChannel:"+launchChannel);

            // launchChannel picks the entry source and active type. A value containing push, e.g.
            // push_daily, gives push and 5; any other non-empty value gives third_part and 3; an
            // absent or empty value gives the default source and 1.
            if (!TextUtils.isEmpty(launchChannel)) {
                if(launchChannel.contains("push")){
                    entrySource.mSource = "push";
                    Application.getApplicationInstance().activeType = "5";
                }else{
                    entrySource.mSource = "third_part";
                    Application.getApplicationInstance().activeType = "3";
                }
            }else{
                entrySource.mSource = LogVisit.DEFAULT_SOURCE;
                Application.getApplicationInstance().activeType = "1";
            }

            LogVisit.get().setEntrySource(entrySource);
            pasteboardText = "";

        } catch (Throwable throwable) {
            Logger2.error("SchemeBuilder", throwable.toString());
        }
    }


    /**
     * Sends one click log with value push_click only when source starts with push and a provider
     * was given. instanceof is false for null, so builders made without a provider never log.
     */
    private void logPushClick(Bundle params) {
        if (params != null) {
            String source = params.getString("source", "");
            if (!TextUtils.isEmpty(source) && source.startsWith("push") && logProvider instanceof LogProvider) {
                AppLog.with(logProvider)
                        .asClick()
                        .ext(LogParamBuilder
                                .create()
                                .withSource(source)
                                .withScheme(uriString))
                        .value("push_click")
                        .send("1547");
            }
        }
    }

    /**
     * A parse failure is logged and leaves a null uri, which setUri accepts.
     */
    public SchemeBuilder setUriString(String urlString) {
        Uri uri = null;
        try {
            uri = Uri.parse(urlString);
        } catch (Throwable throwable) {
            Logger2.error("SchemeBuilder", throwable.toString());
        }
        return setUri(uri);
    }

    public <T> SchemeBuilder setCallback(SchemeCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Merges into the Bundle built from the query, so a caller's key replaces a query value of the
     * same name. When no Bundle exists yet, the passed Bundle object itself is kept.
     */
    public SchemeBuilder setExtras(Bundle extras) {
        if (this.extras != null) {
            this.extras.putAll(extras);
        } else {
            this.extras = extras;
        }
        return this;
    }

    public SchemeBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public SchemeBuilder setEnterLog(boolean isLog) {
        this.enterLog = isLog;
        return this;
    }

    public Uri getUri() {
        return uri;
    }

    public SchemeCallback getCallback() {
        return callback;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public int getEnterFlags() {
        return enterFlags;
    }

    /**
     * Returns defaultValue both when there are no extras and when the key is missing.
     */
    public String getExtraString(String key, String defaultValue) {
        if (extras == null) {
            return defaultValue;
        } else {
            return extras.getString(key, defaultValue);
        }
    }

    public String getStringParam(String key) {
        return getExtraString(key, null);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getSourceFlags() {
        return sourceFlags;
    }

    public boolean isEnterLog() {
        return enterLog;
    }

    public boolean isExternal() {
        return external;
    }

    /**
     * A null uri, left by a failed parse or a null argument, is rejected here before routing.
     */
    public boolean dispatch(Context context) {
        if (uri == null) {
            return false;
        } else {
            return SchemeRouter.getInstance().route(context, this);
        }
    }

    public String getTab() {
        return tab;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    @Nullable
    public SchemeBackInfo getBackAction() {
        return backAction;
    }

    public SchemeBuilder setExtra(@Nullable String extra) {
        this.extra = extra;
        return this;
    }

}

/*
 * Builds one log entry through a fluent chain and sends it. with() wraps a LogProvider. The as*
 * methods set the event type, and value, source, network, itemType and ext fill in other fields.
 * send() completes the entry and passes it to UbcHelper.logEvent under the given key. Page data is
 * read from the provider only inside buildValue, at send time, so the provider's state at that
 * moment is what gets logged. Each instance owns the single LogEntry created with it.
 */
package com.baidu.rap.app.applog;

import android.text.TextUtils;

import common.log.LogEntry;
import common.log.LogParamBuilder;
import common.log.UbcHelper;

import org.json.JSONException;

public class AppLog {

    /**
     * Kept apart from the entry; buildValue copies it in only when non-empty, so a null or empty
     * source leaves the entry's source unset.
     */
    private String mSource;

    private LogEntry mUbcJsonObject = new LogEntry();
    /**
     * Optional caller-supplied ext parameters; buildValue creates an empty builder if none was
     * given, then merges page context keys into it.
     */
    private LogParamBuilder mExtJson;
    private LogProvider mLogProvider;

    private AppLog(LogProvider logProvider) {
        mLogProvider = logProvider;
    }

    public static AppLog with(LogProvider logProvider) {
        return new AppLog(logProvider);
    }

    /**
     * Each as* method passes one fixed type string to setType on the shared entry, for example
     * "show" here or "perf" in asPerformance.
     */
    public AppLog asShow() {
        mUbcJsonObject.setType("show");
        return this;
    }

    public AppLog asRead() {
        mUbcJsonObject.setType("read");
        return this;
    }

    public AppLog asAccess() {
        mUbcJsonObject.setType("access");
        return this;
    }

    public AppLog asH5Show() {
        mUbcJsonObject.setType("h5_show");
        return this;
    }

    public AppLog asDisplay() {
        mUbcJsonObject.setType("display");
        return this;
    }

    public AppLog asClick() {
        mUbcJsonObject.setType("click");
        return this;
    }

    public AppLog asCoverClick() {
        mUbcJsonObject.setType("cover_click");
        return this;
    }

    public AppLog asNotice() {
        mUbcJsonObject.setType("notice");
        return this;
    }

    public AppLog asAction() {
        mUbcJsonObject.setType("action");
        return this;
    }

    public AppLog asPerformance() {
        mUbcJsonObject.setType("perf");
        return this;
    }

    public AppLog value(String value) {
        mUbcJsonObject.setValue(value);
        return this;
    }

    public AppLog source(String source) {
        mSource = source;
        return this;
    }

    public AppLog network(String network) {
        mUbcJsonObject.setNetwork(network);
        return this;
    }

    /**
     * A JSONException from put is printed and dropped, so the chain carries on without item_type.
     */
    public AppLog itemType(String itemType) {
        try {
            mUbcJsonObject.put("item_type", itemType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public AppLog ext(LogParamBuilder jsonObject) {
        mExtJson = jsonObject;
        return this;
    }

    /**
     * buildValue must run first, because it fills page, source and ext on the entry that logEvent
     * then records under key.
     */
    public void send(String key) {
        buildValue();
        UbcHelper.logEvent(key, mUbcJsonObject);
    }

    /**
     * The page is always taken from the provider. The provider's prepage, subpage and presubpage
     * go into ext only when non-empty and not already set by the caller. For example, with ext
     * holding prepage "a" and the provider giving "b", "a" is kept.
     */
    private void buildValue() {
        mUbcJsonObject.setPage(mLogProvider.getPage());
        if (!TextUtils.isEmpty(mSource)) {
            mUbcJsonObject.setSource(mSource);
        }

        if (mExtJson == null) {
            mExtJson = LogParamBuilder.create();
        }
        if (!TextUtils.isEmpty(mLogProvider.getPrepage()) && !mExtJson.has("prepage")) {
            mExtJson.withPrePage(mLogProvider.getPrepage());
        }
        if (!TextUtils.isEmpty(mLogProvider.getSubpage()) && !mExtJson.has("subpage")) {
            mExtJson.withSubPage(mLogProvider.getSubpage());
        }
        if (!TextUtils.isEmpty(mLogProvider.getPresubpage()) && !mExtJson.has("presubpage")) {
            mExtJson.withPreSubPage(mLogProvider.getPresubpage());
        }
        // ext is serialized only after the provider keys have been merged, so they appear in the
        // logged JSON.
        mUbcJsonObject.setExt(mExtJson.toJson());
    }
}

/*
 * Holds one report with a fixed key, which names both the report and any timed item. Setters
 * return this for chaining, and most getters are package-private for the manager. The manager
 * writes its added fields straight into the object returned by getExt.
 */
package com.baidu.live.indicator.report;

import org.json.JSONObject;

public class ReportData {

    private final String key;
    private String type;
    private String page;
    private String value;
    private String from;
    private JSONObject ext;
    private String subpage;
    private String status;
    private String loc;
    private String source;

    public ReportData(String key) {
        this.key = key;
    }

    public ReportData(String key, String type, String page, String value) {
        this.key = key;

        setType(type);
        setPage(page);
        setValue(value);
    }

    public ReportData setType(String type) {
        this.type = type;
        return this;
    }

    public ReportData setPage(String page) {
        this.page = page;
        return this;
    }

    public ReportData setValue(String value) {
        this.value = value;
        return this;
    }

    public ReportData setExt(JSONObject object) {
        this.ext = object;
        return this;
    }

    public ReportData setFrom(String from) {
        this.from = from;
        return this;
    }

    String getKey() {
        return key;
    }

    String getPage() {
        return page;
    }

    String getValue() {
        return value;
    }

    String getType() {
        return type;
    }

    String getLoc() {
        return loc;
    }

    String getSubpage() {
        return subpage;
    }

    String getStatus() {
        return status;
    }

    /**
     * Creates and stores an empty object on first call. Later calls return that same object, so
     * writes into it persist on this ReportData.
     */
    public JSONObject getExt() {
        if (ext == null) {
            ext = new JSONObject();
        }
        return ext;
    }

    /**
     * getFrom and getSource return "" for null, which the manager treats as "use the default".
     */
    public String getFrom() {
        return from == null ? "" : from;
    }

    public String getSource() {
        return source == null ? "" : source;
    }
}

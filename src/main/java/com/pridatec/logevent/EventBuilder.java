/*
 * Builds one log entry through chained calls that set its type, value, page and parameter builder.
 * send() then fills the extension JSON and passes the entry to UbcHelper.logEvent with the
 * caller's source. Instances come only from create(), and each one changes a single entry in
 * place.
 */
package com.pridatec.logevent;

import common.log.LogEntry;
import common.log.LogParamBuilder;
import common.log.UbcHelper;

public class EventBuilder {
    private LogEntry entry;
    private LogParamBuilder paramBuilder;
    private String tag = "yinci";

    private EventBuilder() {
        entry = new LogEntry();
    }

    public static EventBuilder create() {
        return new EventBuilder();
    }

    public EventBuilder access() {
        entry.setType("access");
        return this;
    }

    public EventBuilder click() {
        entry.setType("click");
        return this;
    }

    public EventBuilder withValue(String value) {
        entry.setValue(value);
        return this;
    }

    public EventBuilder withParamBuilder(LogParamBuilder builder) {
        paramBuilder = builder;
        return this;
    }

    public void send(String from) {
        prepareExt();
        UbcHelper.logEvent(from, entry);
    }

    public EventBuilder withPage(String page) {
        entry.setPage(page);
        return this;
    }

    /**
     * If no parameter builder was supplied, a default one is created, so setExt is still called on
     * every send.
     */
    private void prepareExt() {
        if (paramBuilder == null) {
            paramBuilder = LogParamBuilder.create();
        }
        entry.setExt(paramBuilder.toJson());
    }
}

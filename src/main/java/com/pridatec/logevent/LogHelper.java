package com.pridatec.logevent;

/**
 * Starts the events of one page, named by its tag.
 */
public class LogHelper {

    private static final LogHelper INSTANCE = new LogHelper();
    private String tagName;

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public LogHelper setTagName(String tagName) {
        this.tagName = tagName;
        return this;
    }

    public EventBuilder newEvent() {
        return EventBuilder.create();
    }
}

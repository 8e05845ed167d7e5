package com.pridatec.logevent;

/**
 * Hands out the builders that the comment library's statistics are sent with.
 */
public class LogEventSender {

    private static final LogEventSender INSTANCE = new LogEventSender();

    public static LogEventSender getInstance() {
        return INSTANCE;
    }

    public EventBuilder getBuilder() {
        return EventBuilder.create();
    }
}

package com.baidu.live.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The identity a sender gives its messages and listeners, so that a listener that carries one hears
 * only the answers to its own sender's messages.
 */
public class RequestCallback {

    private static final AtomicInteger NEXT = new AtomicInteger();
    private static final RequestCallback DEFAULT = new RequestCallback();

    private final int id = NEXT.incrementAndGet();

    protected RequestCallback() {
    }

    /**
     * @return a new identity, equal to no other
     */
    public static RequestCallback create() {
        return new RequestCallback();
    }

    /**
     * @return the one identity shared by senders that have none of their own
     */
    public static RequestCallback createDefault() {
        return DEFAULT;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RequestCallback#" + id;
    }
}

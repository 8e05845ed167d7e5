package com.baidu.live.master.adp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An identity that a page or model gives its messages and listeners (their tag), so that it can find, cancel and
 * unregister its own ones and tell answers to its own requests from others'.
 */
public final class BdUniqueId {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private final int id;

    private BdUniqueId(int id) {
        this.id = id;
    }

    /**
     * @return a new identity, equal to no other
     */
    public static BdUniqueId gen() {
        return new BdUniqueId(NEXT.incrementAndGet());
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "BdUniqueId#" + id;
    }
}

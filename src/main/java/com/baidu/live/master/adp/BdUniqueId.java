package com.baidu.live.master.adp;

import com.baidu.live.utils.RequestCallback;

/**
 * An identity that a page or model gives its messages and listeners (their tag), so that it can find, cancel and
 * unregister its own ones and tell answers to its own requests from others'. It is the live SDK's request identity
 * (RequestCallback) under the anchor side's name.
 */
public final class BdUniqueId extends RequestCallback {

    private BdUniqueId() {
    }

    /**
     * @return a new identity, equal to no other
     */
    public static BdUniqueId gen() {
        return new BdUniqueId();
    }

    @Override
    public String toString() {
        return "BdUniqueId#" + getId();
    }
}

/*
 * Shared slot for one deferred scheme that dispatchPending fires only while the ready flag is set,
 * then empties so the scheme runs at most once.
 */
package com.baidu.rap.app.scheme;

import android.content.Context;

public class PendingSchemeHandler {
    private static PendingSchemeHandler instance;
    private SchemeBuilder pendingScheme = null;
    private boolean ready = false;

    public static synchronized PendingSchemeHandler getInstance() {
        if (instance == null) {
            instance = new PendingSchemeHandler();
        }
        return instance;
    }

    public void setPendingScheme(SchemeBuilder schemeUri) {
        // Replaces any earlier scheme, so only the latest one is kept.
        this.pendingScheme = schemeUri;
    }

    public void clearPendingScheme() {
        this.pendingScheme = null;
    }

    public void dispatchPending(Context context) {
        // Before setReady, or after clearReady, the call does nothing and the stored scheme is
        // kept for a later attempt.
        if (ready && this.pendingScheme != null) {
            pendingScheme.dispatch(context);
            clearPendingScheme();
        }
    }

    public void setReady() {
        this.ready = true;
    }

    public void clearReady() {
        this.ready = false;
    }
}

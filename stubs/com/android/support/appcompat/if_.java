/*
 * Stand-in for a support helper the code calls under a renamed name (com.android.support.appcompat
 * if_, methods do__5/do__6) whose real library couldn't be identified: it keeps an activity's
 * requested screen orientation across super.onCreate, do__5 reading it before and do__6 putting
 * it back after.
 */
package com.android.support.appcompat;

import android.app.Activity;

public final class if_ {
    private if_() {
    }

    public static int do__5(Activity activity) {
        return activity.getRequestedOrientation();
    }

    public static void do__6(Activity activity, int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}

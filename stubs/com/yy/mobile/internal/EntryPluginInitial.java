/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's start. The SDK's own rooms (its plug-in) are not part of this program, so it registers
 * no actions of its side; the host's actions stay registered for it. */
package com.yy.mobile.internal;

import android.app.Application;

public final class EntryPluginInitial {
    private static Application application;

    private EntryPluginInitial() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void initDisk(Application app) {
        application = app;
    }
}

/* Stand-in for the IM SDK's BIMManager (an outside SDK that no registry serves): here only the SDK's
 * version, which requests report. */
package com.baidu.android.imsdk;

public final class BIMManager {

    /** the version of this stand-in */
    private static final String VERSION = "0.0.0-standin";

    private BIMManager() {
    }

    public static String getVersion() {
        return VERSION;
    }
}

/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): where an installed plug-in lies. */
package com.yy.mobile.internal.yy2union;

import java.io.File;

public class PluginInfo {
    public final String apkPath;
    public final String nativeLibDir;
    public final File odexDir;
    public final String logId;

    public PluginInfo(String apkPath, String nativeLibDir, File odexDir, String logId) {
        this.apkPath = apkPath;
        this.nativeLibDir = nativeLibDir;
        this.odexDir = odexDir;
        this.logId = logId;
    }
}

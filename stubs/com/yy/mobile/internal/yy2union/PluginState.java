/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): a plug-in's version and where it comes from. */
package com.yy.mobile.internal.yy2union;

public class PluginState {
    public final String version;
    public final String path;
    public final int from;

    public PluginState(String version, String path, int from) {
        this.version = version;
        this.path = path;
        this.from = from;
    }
}

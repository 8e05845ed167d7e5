/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): a plug-in load event, as the SDK sends it in JSON. */
package com.yy.mobile.internal.yy2union;

public class PluginLoadInfo {
    public int code;
    public String codeMsg;
    public String pluginName;
    public String logId;
    public int retryTimes;
}

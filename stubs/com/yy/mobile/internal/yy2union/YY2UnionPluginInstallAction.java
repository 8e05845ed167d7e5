/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's plug-in installer. */
package com.yy.mobile.internal.yy2union;

import androidx.core.util.Consumer;

import java.util.List;

import kotlin.Pair;

public interface YY2UnionPluginInstallAction {
    void installPlugin(String packageName, Consumer<Pair<Boolean, PluginInfo>> callback);

    void installPlugin(String packageName, Consumer<Pair<Boolean, PluginInfo>> callback, PluginProcessCallBack processCallBack);

    boolean isPluginLoaded(String packageName);

    void loadPlugin(String packageName, Consumer<Pair<Boolean, PluginInfo>> callback);

    void loadPlugin(String packageName, Consumer<Pair<Boolean, PluginInfo>> callback, PluginProcessCallBack processCallBack);

    PluginState getCurrentPluginState(String packageName);

    List<PluginState> getPluginState(String packageName);
}

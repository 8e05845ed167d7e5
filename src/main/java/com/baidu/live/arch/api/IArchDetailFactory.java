package com.baidu.live.arch.api;

import java.util.List;
import java.util.Map;

/**
 * What one kind of room is made of: its layout manager, the plugins created with it, and the plugins
 * created later, each list under the stage key it is loaded at.
 */
public interface IArchDetailFactory {

    AbsLayoutManager<?> getLayoutManager();

    List<IPluginTemplate> getAnnotatedPlugins();

    Map<String, List<IPluginTemplate>> getLazyPlugins();
}

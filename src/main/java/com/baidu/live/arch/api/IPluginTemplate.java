package com.baidu.live.arch.api;

/**
 * Creates one plugin each time it is asked; factories hand these out so that every room gets its own
 * plugin instances.
 */
public interface IPluginTemplate {

    IPlugin create();
}

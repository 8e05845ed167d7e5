package com.baidu.live.master.view.web;

/**
 * An object a web page can call (a JavaScript interface), under its name.
 */
public interface WebPlugin {
    String getName();
}

package com.baidu.live.master.view.web;

/**
 * What a web page asks of the screen that hosts it.
 */
public interface WebHostCallback {
    /** The page asks to close its host, with the result code given. */
    void finishHost(int resultCode);
}

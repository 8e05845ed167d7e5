/*
 * Callback receiving an integer result type and an error message.
 */
package com.baidu.areffect.logging;

public interface StatusListener {

    void onResult(int type, String errorMsg);
}

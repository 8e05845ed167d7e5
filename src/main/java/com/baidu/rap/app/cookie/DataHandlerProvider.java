/*
 * Lazily creates one shared CloudControlHandler and returns that same instance on every later
 * call.
 */
package com.baidu.rap.app.cookie;

public class DataHandlerProvider {

    private static volatile CloudControlHandler sDataHandler;

    public static synchronized CloudControlHandler getInstance() {
        if (sDataHandler == null) {
            sDataHandler = new CloudControlHandler();
        }
        return sDataHandler;
    }
}

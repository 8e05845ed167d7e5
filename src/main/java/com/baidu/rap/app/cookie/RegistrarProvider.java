/*
 * Lazily creates one shared CloudProcessorRegistrar and returns that same instance on every later
 * call.
 */
package com.baidu.rap.app.cookie;

public class RegistrarProvider {

    private static volatile CloudProcessorRegistrar sRegistrar;

    public static synchronized CloudProcessorRegistrar getInstance() {
        if (sRegistrar == null) {
            sRegistrar = new CloudProcessorRegistrar();
        }
        return sRegistrar;
    }
}

/*
 * Lazily creates one shared LokiIdentityProvider; synchronization makes concurrent first callers
 * get the same object.
 */
package com.baidu.rap.app.identity;

public class IdentityProviderHolder {

    private volatile static LokiIdentityProvider instance;

    public synchronized static LokiIdentityProvider getInstance() {
        if (instance == null) {
            instance = new LokiIdentityProvider();
        }
        return instance;
    }
}

/*
 * Checks whether a component id is loaded, or requests loading it with a completion callback.
 */
package com.baidu.live.master.sdk.callback;

public interface ComponentLoader {
    boolean isComponentLoaded(String id);
    void loadComponent(String id, ComponentLoadCallback callback);
}

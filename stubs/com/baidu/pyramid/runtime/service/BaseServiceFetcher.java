/*
 * Stand-in for the pyramid service registry's BaseServiceFetcher (an outside SDK that no registry serves):
 * creates its service once, on the first request, and hands that one object out after.
 */
package com.baidu.pyramid.runtime.service;

public abstract class BaseServiceFetcher<T> extends ServiceFetcher<T> {
    private T service;

    @Override
    public synchronized T getService() {
        if (service == null) {
            service = createService();
        }
        return service;
    }
}

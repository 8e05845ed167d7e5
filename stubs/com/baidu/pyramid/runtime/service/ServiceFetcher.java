/*
 * Stand-in for the pyramid service registry's ServiceFetcher (an outside SDK that no registry serves):
 * supplies the service object registered under a reference, made anew by createService on each request.
 */
package com.baidu.pyramid.runtime.service;

public abstract class ServiceFetcher<T> {
    protected abstract T createService() throws ServiceNotFoundException;

    public T getService() {
        return createService();
    }
}

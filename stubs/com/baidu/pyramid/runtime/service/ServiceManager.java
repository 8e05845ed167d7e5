/*
 * Stand-in for the pyramid service registry's ServiceManager (an outside SDK that no registry serves): the host
 * registers a fetcher under each reference; getService asks that fetcher, or answers null when none is registered.
 */
package com.baidu.pyramid.runtime.service;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final ConcurrentHashMap<ServiceReference, ServiceFetcher<?>> FETCHERS = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void registerService(ServiceReference reference, ServiceFetcher<T> fetcher) {
        FETCHERS.put(reference, fetcher);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(ServiceReference reference) {
        ServiceFetcher<?> fetcher = FETCHERS.get(reference);
        return fetcher == null ? null : (T) fetcher.getService();
    }
}

/*
 * Stand-in for the pyramid service registry's ServiceFetcher (an outside SDK that no registry serves):
 * supplies the service object registered under a reference.
 */
package com.baidu.pyramid.runtime.service;

public interface ServiceFetcher<T> {
    T getService();
}

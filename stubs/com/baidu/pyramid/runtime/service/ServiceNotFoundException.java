/*
 * Stand-in for the pyramid service registry's ServiceNotFoundException (an outside SDK that no registry serves).
 */
package com.baidu.pyramid.runtime.service;

public class ServiceNotFoundException extends RuntimeException {
    public ServiceNotFoundException(String message) {
        super(message);
    }
}

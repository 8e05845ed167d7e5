/*
 * Keeps one process-wide map from interface class to service in the companion object, so every
 * caller shares it. Registering a class again replaces its earlier service.
 */
package com.baidu.live.arch

import com.baidu.live.arch.api.IService
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide services, shared by every room; one implementation per interface class.
 */
class ServiceManager2 {
    companion object {
        private val services = ConcurrentHashMap<Class<*>, IService>()

        @JvmStatic
        fun <T : IService> registerService(clazz: Class<T>, service: T) {
            services[clazz] = service
        }

        @JvmStatic
        fun unregisterService(clazz: Class<out IService>) {
            services.remove(clazz)
        }

        @JvmStatic
        fun <T : IService> getService(clazz: Class<T>): T? {
            // Class.cast passes null through, so an unregistered class yields null.
            return clazz.cast(services[clazz])
        }
    }
}

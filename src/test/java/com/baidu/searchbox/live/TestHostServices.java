package com.baidu.searchbox.live;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.pyramid.runtime.service.ServiceReference;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host services a test supplies where the app registers none (the app's own come from its
 * Application). The registry is process-wide: {@link #restore()} puts back what each reference
 * answered before.
 */
public class TestHostServices {

    public interface Answer {
        Object answer(Object[] args);
    }

    private final Map<ServiceReference, Object> before = new LinkedHashMap<>();

    /** Registers {@code service} under {@code reference}. */
    public <T> T register(ServiceReference reference, T service) {
        if (!before.containsKey(reference)) {
            before.put(reference, ServiceManager.getService(reference));
        }
        ServiceManager.registerService(reference, new ServiceFetcher<T>() {
            @Override
            protected T createService() {
                return service;
            }
        });
        return service;
    }

    /** Registers a service of {@code type} that answers {@code method}; the others answer their type's default. */
    public <T> T register(ServiceReference reference, Class<T> type, String method, Answer answer) {
        Object service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                return answer.answer(args);
            }
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            return null;
        });
        return register(reference, type.cast(service));
    }

    /** Gives every reference registered here back what it answered before. */
    public void restore() {
        for (Map.Entry<ServiceReference, Object> e : before.entrySet()) {
            Object service = e.getValue();
            ServiceManager.registerService(e.getKey(), new ServiceFetcher<Object>() {
                @Override
                protected Object createService() {
                    return service;
                }
            });
        }
        before.clear();
    }
}

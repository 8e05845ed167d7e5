/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the registry of the actions each side offers the other: a side registers a maker for an action's
 * type, and the other side asks for the action (made once, on the first ask); an action nobody registered is null. */
package com.yy.mobile.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class InternalApiBridge {
    private static final Map<Class<?>, Function0<?>> MAKERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> MADE = new ConcurrentHashMap<>();

    private InternalApiBridge() {
    }

    public static <T> void register(Class<T> type, Function0<? extends T> maker) {
        MAKERS.put(type, maker);
        MADE.remove(type);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getApi(Class<T> type) {
        Object made = MADE.get(type);
        if (made == null) {
            Function0<?> maker = MAKERS.get(type);
            made = maker == null ? null : maker.invoke();
            if (made != null) {
                MADE.put(type, made);
            }
        }
        return (T) made;
    }
}

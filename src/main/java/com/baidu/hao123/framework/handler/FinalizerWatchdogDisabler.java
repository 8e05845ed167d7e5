/*
 * Uses reflection to stop the runtime's finalizer watchdog daemon, calling the stop method
 * declared on its superclass against the static INSTANCE object.
 */
package com.baidu.hao123.framework.handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Interface with Android internals to stop the
 * Finalizer watchdog timer.
 */
public class FinalizerWatchdogDisabler {

    public static void stopFinalizerWatchdog() {
        try {
            Class<?> daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method stop = daemons.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);

            Field instance = daemons.getDeclaredField("INSTANCE");
            instance.setAccessible(true);

            Object watchdog = instance.get(null);

            stop.invoke(watchdog);

        } catch (Throwable t) {
            // Any failure, such as the class or members being absent on this runtime, is only
            // printed, and the watchdog keeps running.
            t.printStackTrace();
        }
    }
}

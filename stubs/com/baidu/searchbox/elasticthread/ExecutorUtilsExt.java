/*
 * Stand-in for the host framework's elastic thread pool (an outside SDK that no registry serves): runs each
 * posted task on a shared pool of background threads; name and priority only label the task.
 */
package com.baidu.searchbox.elasticthread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorUtilsExt {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "elastic-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ExecutorUtilsExt() {
    }

    public static void postOnElastic(Runnable runnable, String name, int priority) {
        POOL.execute(runnable);
    }
}

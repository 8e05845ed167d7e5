/*
 * Holds three static executors shared by the whole app and hands them out through static getters,
 * while the instance from getInstance only forwards execute to the default pool. Pool wraps the
 * default executor so callers can read how many tasks are running and waiting. Every thread comes
 * from Factory, which names it and marks it daemon. The executors are created when the class loads
 * and are not shut down anywhere in this class.
 */
package common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background pools: the default pool (4 threads, queued), a single-thread pool for work
 * that must run in order, and an IO pool that grows as needed. getInstance().execute runs on the
 * default pool.
 */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * Core and maximum are both 4 and the queue is unbounded, so the pool never grows past 4
     * threads and extra tasks wait in the queue. The static block lets even core threads die after
     * 30 idle seconds.
     */
    private static final Pool DEFAULT = new Pool(new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new Factory("default")));

    /**
     * One thread runs tasks one after another in submission order.
     */
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(new Factory("single"));

    /**
     * A SynchronousQueue holds no tasks, so each submit either goes to an idle thread or starts a
     * new one; idle threads end after 60 s.
     */
    private static final ExecutorService IO = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new java.util.concurrent.SynchronousQueue<Runnable>(), new Factory("io"));

    static {
        ((ThreadPoolExecutor) DEFAULT.executor).allowCoreThreadTimeOut(true);
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public static Pool defaultPool() {
        return DEFAULT;
    }

    public static ExecutorService singlePool() {
        return SINGLE;
    }

    public static ExecutorService io() {
        return IO;
    }

    public void execute(Runnable runnable) {
        DEFAULT.execute(runnable);
    }

    /**
     * A pool with its load visible: threads running and tasks waiting.
     */
    public static class Pool {
        private final ThreadPoolExecutor executor;

        Pool(ThreadPoolExecutor executor) {
            this.executor = executor;
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        public int getActiveCount() {
            return executor.getActiveCount();
        }

        public int getQueueSize() {
            return executor.getQueue().size();
        }
    }

    private static class Factory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(1);
        private final String name;

        Factory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Gives threads names like "ThreadPool-io-1", counted per factory from 1.
            Thread t = new Thread(r, "ThreadPool-" + name + "-" + count.getAndIncrement());
            // Daemon threads do not keep the process alive.
            t.setDaemon(true);
            return t;
        }
    }
}

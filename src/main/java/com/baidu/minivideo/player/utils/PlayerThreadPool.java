/*
 * Singleton front for common.executor.ThreadPool that forwards work and queries to the shared
 * default pool, while singleSubmit sends callables to the separate single pool.
 */
package com.baidu.minivideo.player.utils;

import common.executor.ThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class PlayerThreadPool {

    public static final PlayerThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final PlayerThreadPool INSTANCE = new PlayerThreadPool();
    }

    private PlayerThreadPool() {

    }

    public void execute(Runnable runnable) {
        ThreadPool.defaultPool().execute(runnable);
    }

    public int getActiveCount() {
        return ThreadPool.defaultPool().getActiveCount();
    }

    public int getWaitingQueueSize() {
        return ThreadPool.defaultPool().getQueueSize();
    }

    /**
     * The returned Future yields the callable's result; this pool is separate from the one used by
     * execute and by the count methods.
     */
    public <T> Future<T> singleSubmit(Callable<T> callable) {
        return ThreadPool.singlePool().submit(callable);
    }
}

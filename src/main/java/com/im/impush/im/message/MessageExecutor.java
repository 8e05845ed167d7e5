/*
 * Provides one process-wide thread pool for background tasks; getInstance creates it once, and
 * execute hands work to it.
 */
package com.im.impush.im.message;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageExecutor {

    private static final String TAG = "if";

    private static MessageExecutor instance;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU count minus one, kept between 2 and 4: 8 CPUs give 4 and 1 CPU gives 2. The max size for
     * 8 CPUs is 17.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private ThreadPoolExecutor executor = null;

    public static synchronized MessageExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new MessageExecutor();
        }
        return instance;
    }

    public MessageExecutor() {
        // Threads beyond the core size start only once this 128-slot queue is full. A rejected
        // task makes submit throw, and execute catches that and prints it.
        BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue);
        // Idle threads, core ones included, stop after 30 seconds.
        executor.allowCoreThreadTimeOut(true);
    }

    public void execute(Runnable runnable) {
        try {
            executor.submit(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

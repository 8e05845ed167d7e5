package com.huawei.hmf.tasks.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * Provides supports for thread pool management and task execution internally
 *  in order to help {@link com.huawei.hmf.tasks.Task}
 * processing.
 *
 */
public final class ThreadPools {

  /**
   * Underlying instance.
   */
  private static final ThreadPools INSTANCE = new ThreadPools();

  /**
   * Executor to exceute works on main application thread.
   */
  private final Executor mainExecutor;

  public ThreadPools() {
    mainExecutor = new MainThreadExecutor();
  }


  /**
   *  CPU Count.
   */
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

  /**
   * On 4 processors the core size is 5 threads and the max is 9.
   */
  static final int CORE_POOL_SIZE = CPU_COUNT + 1;

  static final int MAX_POOL_SIZE = 2 * CPU_COUNT + 1;

  /**
   * Returns a new instance of ExecutorService for bg-thread execution.
   *
   */
  public static ExecutorService createBackgroundExecutor() {
    // With an unbounded queue, threads are added only up to the core size. Extra work waits in the
    // queue instead of growing the pool toward the max.
    ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
        1, TimeUnit.SECONDS, new LinkedBlockingQueue());
    // Idle threads, core ones included, exit after 1 second, so an unused pool shrinks to no
    // threads.
    threadPoolExecutor.allowCoreThreadTimeOut(true);

    return threadPoolExecutor;
  }

  /**
   * A convenience method for fetching an {@link Executor} that executes works on main thread.
   */
  public static Executor getMainExecutor() {
    return INSTANCE.mainExecutor;
  }


  /**
   * An Executor that runs tasks on the application's main UI thread.
   *
   */
  static final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
      // A new main-looper Handler is made per call; the runnable runs on a later turn of the main
      // loop.
      new Handler(Looper.getMainLooper()).post(runnable);
    }
  }


}

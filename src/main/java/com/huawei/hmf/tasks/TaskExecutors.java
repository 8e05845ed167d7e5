package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.ThreadPools;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Provides utilities for obtaining {@link Executor}s for the common cases of thread pool
 * execution.
 *
 */
public final class TaskExecutors {

  /**
   * Underlying instance.
   */
  private static final TaskExecutors INSTANCE = new TaskExecutors();

  /**
   * Executor to use background work.
   */
  private final ExecutorService backgroundExecutor;


  /**
   * Executor which executes work on the caller's thread.
   */
  private final Executor directExecutor;

  /**
   * Executor which executes work on main thread.
   */
  private final Executor mainExecutor;


  /**
   *  Constructs with the fields.
   */
  private TaskExecutors() {
    // The background pool is built once, when the class is first loaded, and its threads start
    // only when work is submitted.
    backgroundExecutor = ThreadPools.createBackgroundExecutor();
    directExecutor = new DirectExecutor();
    mainExecutor = ThreadPools.getMainExecutor();
  }


  /**
   * A convenience method for fetching an {@link Executor} that executes works on main thread.
   *
   */
  public static Executor getMainExecutor() {
    // Work posted here always runs later on the main thread, never inline, even when the caller is
    // already on it.
    return INSTANCE.mainExecutor;
  }

  /**
   * An Executor that runs tasks on caller's thread.
   *
   */
  static final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
      // Runs inline, so any exception from the runnable reaches the caller of execute.
      runnable.run();
    }
  }


}

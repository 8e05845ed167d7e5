package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CompletionListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 *
 * A completion listener that notifies an {@link OnSuccessListener} when a Task succeeds.
 *
 * @param <TResult> the type of the value returned by the {@code Task}.
 */
public final class OnSuccessCompletion<TResult> implements CompletionListener<TResult> {
  private final Object lock = new Object();

  /** The listener provided by client code. */
  private OnSuccessListener<TResult> listener;
  /** The executor specified by client code. */
  private Executor executor;

  OnSuccessCompletion(Executor executor, OnSuccessListener<TResult> listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final void cancel() {
    // Shares the lock with the delivery runnable, so once this returns no success callback can
    // start.
    synchronized (lock) {
      this.listener = null;
    }
  }

  @Override
  public final void onComplete( final Task<TResult> task) {
    // A cancelled task is never successful, so this alone filters out both failure and
    // cancellation.
    if (!task.isSuccessful()) {
      return;
    }
    if (task.isCanceled()) {
      return;
    }

    executor.execute(new Runnable() {
      @Override
      public final void run() {
        // The listener is checked at run time on the executor thread, so a cancel that lands after
        // onComplete still suppresses the call.
        synchronized (lock) {
          if (listener != null) {
            listener.onSuccess(task.getResult());
          }
        }
      }
    });
  }
}

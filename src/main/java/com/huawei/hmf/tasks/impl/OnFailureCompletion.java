package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CompletionListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * A completion listener that notifies an {@link OnFailureListener} when a Task fails.
 *
 * @param <TResult> the type of the value returned by the {@code Task}.
 */
public final class OnFailureCompletion<TResult> implements CompletionListener<TResult> {
  private final Object lock = new Object();

  /** The listener provided by client code. */
  private OnFailureListener listener;
  /** The executor specified by client code. */
  private Executor executor;

  OnFailureCompletion(Executor executor, OnFailureListener listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final void cancel() {
    synchronized (lock) {
      this.listener = null;
    }
  }

  @Override
  public final void onComplete( final Task<TResult> task) {
    // A task completed by setException with a null exception counts as successful and is skipped
    // here.
    if (task.isSuccessful()) {
      return;
    }
    if (task.isCanceled()) {
      return;
    }

    // The exception is read and the listener checked only when the executor runs this, under the
    // same lock as cancel.
    executor.execute(new Runnable() {
      @Override
      public final void run() {
        synchronized (lock) {
          if (listener != null) {
            listener.onFailure(task.getException());
          }
        }
      }
    });
  }
}

package com.huawei.hmf.tasks.impl;

import com.huawei.hmf.tasks.CompletionListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * An implementation for {@link Task}.
 *
 * <p> This implementation does not do any of the listener threading itself.
 * Instead, all listeners are kept in a queue that is only processed when the
 * taskImpl is completed.
 *
 * <p> The only kind of listener kept here is a {@link CompletionListener}.
 * Success and failure listeners are wrapped in completion listeners.
 *
 * @param <TResult> the type of the value returned by the {@code Task}.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
  /** The mutex grouping all mutable state into one synchronized block. */
  private final Object lock = new Object();
  /** The taskImpl's exception, if it has failed. */
  private  Exception exception;
  /** Set to false at construction, and then turned to true exactly once. */
  private  boolean completed;
  /** The taskImpl's result, if it has been set. */
  private  TResult result;
  /**
   * The taskImpl's cancellation state. Set by cancel() and read by isCanceled(). A cancelled taskImpl
   * is one where cancel() is called before the taskImpl completes.
   */
  private volatile  boolean cancelled;

  /** All {@link CompletionListener}s. Accessed when the mutex is held. */
  private  List<CompletionListener<TResult>> listeners = new ArrayList<CompletionListener<TResult>>();

  /**
   * Callers hold the lock and have already set completed, so each listener sees the final state.
   */
  private void notifyListeners() {
    synchronized (lock) {
      // Each wrapper only hands work to its executor, so client callbacks do not run on this
      // thread unless that executor runs them inline.
      for (CompletionListener<TResult> listener : listeners) {
        try {
          listener.onComplete(this);
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception e) {
          // Checked exceptions are rethrown wrapped in a RuntimeException.
          throw new RuntimeException(e);
        }
      }
      // Safe to drop the list: completed is now true, and addListener checks it under the same
      // lock before touching the list.
      listeners = null;
    }
  }

  /**
   * Adds a {@link CompletionListener} that is invoked when the {@link Task} completes, or
   * immediately if it has already completed.
   */
  private Task<TResult> addListener(CompletionListener<TResult> listener) {
    boolean isComplete;

    synchronized (lock) {
      // Checking and adding under one lock means a listener is either queued before completion or
      // called directly below, never both or neither.
      isComplete = isComplete();
      if (!isComplete) {
        listeners.add(listener);
      }
    }

    if (isComplete) {
      // Called outside the lock, so a wrapper's executor does not run while the task lock is held.
      listener.onComplete(this);
    }

    return this;
  }

  @Override
  public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
    // With no executor given, callbacks go to the main thread.
    return addOnFailureListener(TaskExecutors.getMainExecutor(), listener);
  }

  @Override
  public final Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    return addOnSuccessListener(TaskExecutors.getMainExecutor(), listener);
  }


  /**
   * Adds a failure listener {@link OnFailureListener} for this {@link Task}, notified on the
   * given executor once the task has failed.
   *
   * <p>Multiple failure listeners can be added by invoking {@code addOnFailureListener} several
   * times.
   */
  public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
    return addListener(new OnFailureCompletion<TResult>(executor, listener));
  }

  /**
   * Adds a success listener {@link OnSuccessListener} for this {@link Task}, notified on the
   * given executor once the task has succeeded.
   *
   * <p>Multiple success listeners can be added by invoking {@code addOnSuccessListener} several
   * times.
   */
  public final Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
    return addListener(new OnSuccessCompletion<TResult>(executor, listener));
  }

  /**
   * Sets the error to be a given exception, and wakes any threads that are
   * waiting. Does nothing if the taskImpl is already complete.
   */
  public final void setException( Exception exception) {
    synchronized (lock) {
      // Completion happens once; a later result, exception or cancel is ignored.
      if (completed) {
        return;
      }

      this.completed = true;
      this.exception = exception;
      // Wakes threads waiting on this lock before listeners are notified.
      lock.notifyAll();
      notifyListeners();
    }
  }

  /**
   * Sets the result of a successful taskImpl, and wakes any threads that are waiting
   * for a result. Does nothing if the taskImpl is already complete.
   */
  public final void setResult( TResult result) {
    synchronized (lock) {
      if (completed) {
        return;
      }

      this.completed = true;
      this.result = result;
      lock.notifyAll();
      notifyListeners();
    }
  }

  /**
   * Returns {@code true} if the Task is complete; {@code false}
   * otherwise.
   */
  @Override
  public final boolean isComplete() {
    synchronized (lock) {
      return completed;
    }
  }

  /**
   * Returns {@code true} if the Task was canceled before it completed
   * normally.
   */
  @Override
  public final boolean isCanceled() {
    // The flag is volatile, so it can be read without the lock.
    return cancelled;
  }

  /**
   * Returns true if the Task has completed normally, this means it has
   * not been canceled and no exception was thrown while running.
   */
  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // Cancelled tasks are also complete, so cancellation is excluded explicitly. A null
      // exception counts as success.
      return completed && !isCanceled() && exception == null;
    }
  }

  /**
   * Returns the current result of the Task.
   *
   * Throws a RuntimeException wrapping the exception if the Task failed.
   */
  @Override
  public final TResult getResult() {
    synchronized (lock) {
      // An incomplete or cancelled task has neither an exception nor a result and returns null
      // here.
      if (exception != null) {
        throw new RuntimeException(exception);
      }
      return result;
    }
  }

  /**
   * Returns the Exception that was thrown if the Task failed.
   *
   * Returns {@code null} if no Exception was thrown. If this Task is not
   * yet complete, returns {@code null}.
   */
  @Override
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  /** Marks the taskImpl as cancelled, and wakes any threads that are waiting
   * for a result.
   *
   * @return true if the Task was canceled, false if it could not be cancelled
   * because it was already complete.
   */
  public final boolean cancel() {
    synchronized (lock) {
      if (completed) {
        return false;
      }

      // Cancelling also marks the task complete, so isComplete is true and later setters do
      // nothing.
      this.completed = true;
      this.cancelled = true;
      lock.notifyAll();
      notifyListeners();
      return true;
    }
  }
}

package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskImpl;

/**
 * A {@link TaskCompletionSource} is simple to create a Task and then set its
 * result, exception or cancel state.
 */
public class TaskCompletionSource<TResult> {
  /**
   * Each source owns exactly one task, and every setter goes to it; the first completion wins.
   */
  private final TaskImpl<TResult> task = new TaskImpl<TResult>();

  /**
   * Creates a Task;
   */
  public TaskCompletionSource() {
    super();
  }

  /**
   * Creates a Task that is cancelled when the given lifecycle is destroyed.
   *
   * @param lifecycle the lifecycle to watch
   */
  public TaskCompletionSource(Lifecycle2 lifecycle) {
    super();

    // Destroying the lifecycle cancels the task; if the task is already complete, the cancel call
    // has no effect.
    lifecycle.addOnDestroyListener(new Runnable() {
      @Override
      public void run() {
        task.cancel();
      }
    });
  }

  /**
   * Returns the taskImpl that this {@link TaskCompletionSource} is controlling.
   */
  public Task<TResult> getTask() {
    return task;
  }

  /**
   * Sets the error to be a given exception.
   */
  public void setException( Exception e) {
    // A null exception still completes the task, and it then reports as successful.
    task.setException(e);
  }

  /**
   * Sets the result of the taskImpl, and mark it as completed.
   */
  public void setResult( TResult result) {
    task.setResult(result);
  }

}

package com.huawei.hmf.tasks;

import com.huawei.hmf.tasks.impl.TaskUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for super common {@link Task} operations.
 *
 */
public class Tasks {

  /**
   * Blocks until the Task is complete; prefer {@link Task#addOnSuccessListener(OnSuccessListener)}
   * and {@link Task#addOnFailureListener(OnFailureListener)}.
   *
   * <p>Must not be called on the main application thread.
   *
   * <p>Returns the Task's result if completed successfully.
   *
   * Throws an ExecutionException if the Task did not complete successfully.
   *
   *
   * @param task the Task to block on.
   * @return the result from the Task.
   * @throws ExecutionException if the Task did not complete successfully.
   */
  public static <TResult> TResult await(Task<TResult> task) throws ExecutionException,
      InterruptedException {
    TaskUtils.checkNotMainThread("await must not be called on the UI thread");

    // A completed task is answered at once, with no listener registered.
    if (task.isComplete()) {
      return TaskUtils.getCompletedResult(task);
    }

    TaskUtils.BlockingListener<TResult> printer =
        new TaskUtils.BlockingListener<TResult>();

    // Both listeners are delivered on the main executor, so the latch opens only after the main
    // thread runs one of them. A cancelled task notifies neither listener, so the wait below also
    // checks for cancellation.
    task.addOnSuccessListener(printer).addOnFailureListener(printer);

    // Ends after a success or failure callback counts the latch down, or once the task is cancelled.
    while (!printer.latch.await(50, TimeUnit.MILLISECONDS) && !task.isCanceled()) {
    }
    return TaskUtils.getCompletedResult(task);
  }

  private static TaskUtils helper = new TaskUtils();

}

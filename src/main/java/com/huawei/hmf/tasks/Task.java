package com.huawei.hmf.tasks;

/**
 * A Task represents an asynchronous operation.
 *
 * <p> You can add callbacks to a Task using the {@code addOn*Listener} methods.
 */
public abstract class Task<TResult> {


  /**
   * Adds a failure listener {@link OnFailureListener} for this {@link Task}. The listener is
   * notified once the task has completed with a result that is neither a success nor a
   * cancellation, immediately if the task has already completed.
   *
   * <p>Multiple failure listeners can be added by invoking {@code addOnFailureListener} several
   * times.
   *
   * @param listener the failure listener, should NOT be  null.
   * @return this instance of {@link Task}.
   */
  public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

  /**
   * Adds a success listener {@link OnSuccessListener} for this {@link Task}. The listener is
   * notified once the task has completed successfully, immediately if the task has already
   * completed.
   *
   * <p>Multiple success listeners can be added by invoking {@code addOnSuccessListener} several
   * times.
   *
   * @param listener the success listener, should NOT be  null.
   * @return this instance of {@link Task}.
   */
  public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);


  /**
   * Returns {@code true} if the Task is complete; {@code false}
   * otherwise.
   */
  public abstract boolean isComplete();

  /**
   * Returns {@code true} if the Task was canceled before it completed
   * normally.
   */
  public abstract boolean isCanceled();

  /**
   * Returns true if the Task has completed normally, this means it has
   * not been canceled and no exception was thrown while running.
   */
  public abstract boolean isSuccessful();

  /**
   * Returns the result of the Task.
   *
   * Throws a RuntimeException wrapping the exception if the Task failed.
   */
  public abstract TResult getResult();

  /**
   * Returns the Exception that was thrown if the Task failed.
   *
   * Returns {@code null} if no Exception was thrown. If this Task is not
   *  yet complete, returns {@code null}.
   */
  public abstract Exception getException();
}

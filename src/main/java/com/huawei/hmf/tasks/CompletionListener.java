package com.huawei.hmf.tasks;

/**
 * Listener called when a {@link Task} completes.
 *
 * @param <TResult> the type of the output.
 */
public interface CompletionListener<TResult> {
  /**
   * Called when the listener is cancelled so that the listener cannot be invoked.
   *
   */
  void cancel();

  /**
   * Called when the given {@link Task} completes.
   *
   * @param task Completed task.
   */
  void onComplete( Task<TResult> task);

}

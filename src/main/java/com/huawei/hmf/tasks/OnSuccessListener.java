package com.huawei.hmf.tasks;

/**
 * Listener called when a {@link Task} is completed successfully.
 *
 * @param <TResult> the type of the value returned by the {@code Task}.
 */
public interface OnSuccessListener<TResult> {
  /**
   * Called if and when a {@link Task} completes successfully.
   *
   * Receives as input the result of the Task.
   *
   * @param result the result of the Task.
   */
  void onSuccess(TResult result);
}

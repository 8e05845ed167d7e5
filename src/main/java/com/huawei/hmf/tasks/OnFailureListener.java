package com.huawei.hmf.tasks;

/**
 * Listener called when a {@link Task} fails.
 *
 */
public interface OnFailureListener {
  /**
   * Called if a Task fails.
   *
   * <p>Receives the Exception of the failed Task.
   *
   * @param e the Exception of the failed Task.
   */
  void onFailure( Exception e);

}

package com.huawei.hmf.tasks.impl;

import android.os.Looper;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/**
 * Utility class for super common {@link com.huawei.hmf.tasks.Task} operations.
 *
 */
public final class TaskUtils {


  /**
   * Returns the result of the given taskImpl, if it has completed successfully.
   *
   * <p> Otherwise throws an {@link ExecutionException} with the taskImpl's exception, if any,
   * as its cause.
   *
   * @throws ExecutionException if the taskImpl did not complete successfully
   *
   */
  public static <TResult> TResult getCompletedResult( Task<TResult> task)
      throws ExecutionException {
    // A cancelled task is not successful and has no exception, so it throws an ExecutionException
    // with a null cause.
    if (!task.isSuccessful()) {
      throw new ExecutionException(task.getException());
    }

    return task.getResult();
  }


  /**
   * Checks whether the current thread is not the main application thread.
   *
   * @throws IllegalStateException if the current thread is the main thread.
   */
  public static void checkNotMainThread( String errorMessage) {
    // A thread without a looper gets null from myLooper, which never equals the main looper, so it
    // passes.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException(errorMessage);
    }
  }

  /**
   * A listener used to block on {@link Task} completion.
   *
   * <p> Register this on a taskImpl with
   * {@code taskImpl.addOnFailureListener(blockingListener) } and
   * {@code taskImpl.addOnSuccessListener(blockingListener) }
   */
  public static final class BlockingListener<TResult> implements OnFailureListener,
      OnSuccessListener<TResult> {
    /**
     * The count of 1 is released by whichever callback fires. At most one of the two fires per
     * task, because the success and failure wrappers exclude each other.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onFailure( Exception e) {
      latch.countDown();
    }

    @Override
    public final void onSuccess(TResult result) {
      latch.countDown();
    }
  }
}

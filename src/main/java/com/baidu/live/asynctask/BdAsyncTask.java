package com.baidu.live.asynctask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work run once on a background thread, whose result comes back on the main thread (unless the task was
 * cancelled first).
 *
 * @param <Params>   what execute is given
 * @param <Progress> progress steps (unused)
 * @param <Result>   what the work gives
 */
public abstract class BdAsyncTask<Params, Progress, Result> {

    public enum BdAsyncTaskStatus {
        PENDING,
        RUNNING,
        FINISHED
    }

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile BdAsyncTaskStatus status = BdAsyncTaskStatus.PENDING;
    private volatile boolean cancelled;
    private int priority = Thread.NORM_PRIORITY;

    protected abstract Result doInBackground(Params... params);

    /**
     * Called on the thread that calls execute, before the work starts.
     */
    protected void onPreExecute() {
    }

    /**
     * Called on the main thread with the work's result.
     */
    protected void onPostExecute(Result result) {
    }

    public BdAsyncTaskStatus getStatus() {
        return status;
    }

    /**
     * The priority (a thread priority, 1 to 10) the work runs at.
     */
    public void setPriority(int priority) {
        this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
    }

    /**
     * Drops the result: onPostExecute is not called (work already running still finishes).
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @SafeVarargs
    public final BdAsyncTask<Params, Progress, Result> execute(final Params... params) {
        status = BdAsyncTaskStatus.RUNNING;
        onPreExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setPriority(priority);
                final Result result = cancelled ? null : doInBackground(params);
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        status = BdAsyncTaskStatus.FINISHED;
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
        return this;
    }
}

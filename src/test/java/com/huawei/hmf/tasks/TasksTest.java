package com.huawei.hmf.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    private final List<String> calls = new ArrayList<>();

    private void listen(Task<String> task) {
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                calls.add("success " + result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                calls.add("failure " + e.getMessage());
            }
        });
    }

    @Test
    public void listenersRunOnTheMainThreadOnceAndFirstCompletionWins() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        listen(source.getTask());
        source.setResult("a");
        source.setException(new Exception("late"));
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success a]", calls.toString());

        // a listener added after completion is still told
        listen(source.getTask());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success a, success a]", calls.toString());

        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        listen(failing.getTask());
        failing.setException(new Exception("boom"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failure boom", calls.get(2));
        assertFalse(failing.getTask().isSuccessful());
    }

    @Test
    public void destroyedLifecycleCancelsTheTask() {
        final List<Runnable> onDestroy = new ArrayList<>();
        Lifecycle2 lifecycle = new Lifecycle2() {
            @Override
            public Lifecycle2 addOnDestroyListener(Runnable runnable) {
                onDestroy.add(runnable);
                return this;
            }

            @Override
            public boolean isDestroyed() {
                return !onDestroy.isEmpty();
            }
        };
        TaskCompletionSource<String> source = new TaskCompletionSource<>(lifecycle);
        listen(source.getTask());
        onDestroy.get(0).run();
        source.setResult("ignored");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(source.getTask().isCanceled());
        assertTrue(source.getTask().isComplete());
        assertNull(source.getTask().getResult());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void awaitBlocksOffTheMainThreadUntilTheResultArrives() throws Exception {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        FutureTask<String> waiter = new FutureTask<>(() -> Tasks.await(source.getTask()));
        new Thread(waiter).start();
        Thread.sleep(50);
        source.setResult("done");
        while (!waiter.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("done", waiter.get());

        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        Exception cause = new Exception("bad");
        failed.setException(cause);
        FutureTask<String> failedWaiter = new FutureTask<>(() -> Tasks.await(failed.getTask()));
        new Thread(failedWaiter).start();
        try {
            failedWaiter.get();
            throw new AssertionError("no error");
        } catch (ExecutionException e) {
            assertSame(cause, e.getCause().getCause());
        }

        try {
            Tasks.await(source.getTask());
            throw new AssertionError("await ran on the main thread");
        } catch (IllegalStateException expected) {
        }
    }
}

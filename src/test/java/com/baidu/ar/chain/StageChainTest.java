/*
 * Checks how StageChain hands one stage's output to the next, how an error skips ahead to a stage
 * that overrides reportError, and how cancel stops a chain. It covers stages appended after the
 * root has already run and stages appended before start.
 */
package com.baidu.ar.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.ar.callback.ICallbackWith;
import com.baidu.ar.callback.IError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageChainTest {

    /** Adds a number to its input, or fails when the input is negative. */
    static class AddStage extends Stage<Integer, Integer> {
        final int add;
        Integer seen;

        AddStage(int add) {
            this.add = add;
        }

        @Override
        protected void execute(Integer in, ICallbackWith<Integer> callback, IError errorCallback) {
            seen = in;
            if (in < 0) {
                errorCallback.onError(7, "negative", null);
            } else {
                callback.run(in + add);
            }
        }

        @Override
        protected void onCancel() {
        }
    }

    @Test
    public void resultMovesThroughStagesAppendedAfterTheRootFinished() {
        AddStage last = new AddStage(100);
        // The root runs at once on input 1 and yields 2. Each later append still receives the
        // stored result, so 2 + 10 = 12 reaches the last stage.
        StageChain.startChain(new AddStage(1), 1).append(new AddStage(10)).append(last);
        assertEquals(Integer.valueOf(12), last.seen);
    }

    /** Records the error that reaches it instead of passing it on. */
    static class CatchStage extends AddStage {
        String error;

        CatchStage() {
            super(0);
        }

        @Override
        protected void reportError(int errorCode, String errorMessage, IError errorCallback) {
            error = errorCode + ":" + errorMessage;
        }
    }

    @Test
    public void errorSkipsLaterStagesAndReachesTheHandler() {
        AddStage middle = new AddStage(10);
        CatchStage handler = new CatchStage();
        // Input -5 makes the root report code 7. The stage in between never executes, and the
        // error lands in CatchStage.reportError as 7:negative.
        StageChain.startChain(new AddStage(1), -5).append(middle).append(handler);
        assertNull(middle.seen);
        assertNull(handler.seen);
        assertEquals("7:negative", handler.error);

        CatchStage late = new CatchStage();
        AddStage root = new AddStage(1);
        // Same path when the chain is complete before the root starts.
        new StageChain(root).append(new AddStage(10)).append(late);
        root.start(-1);
        assertEquals("7:negative", late.error);
    }

    @Test
    public void cancelStopsTheChain() {
        AddStage root = new AddStage(1);
        AddStage next = new AddStage(1);
        ChainLink link = new StageChain(root).append(next);
        // Cancelling through the link returned by append, before start, keeps even the root from
        // executing.
        link.cancel();
        root.start(1);
        assertNull(root.seen);
        assertNull(next.seen);
    }
}

/*
 * Defines a blocking deque where offer pushes to the head and remove takes from the head, so the
 * most recently offered item comes out first.
 */
package com.baidu.live.master.replay.utils;

import java.util.concurrent.LinkedBlockingDeque;

public class ThreadPool {

    public static final String TAG = "ThreadPool";

    /** Executor为LIFO调度 */
    private enum QueueProcessingType {
        FIFO, LIFO
    }

    /** LIFO机制的阻塞双端队列 */
    private static class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {

        private static final long serialVersionUID = -4114786347960826192L;

        @Override
        public boolean offer(T e) {
            return super.offerFirst(e);
        }

        @Override
        public T remove() {
            return super.removeFirst();
        }
    }
}

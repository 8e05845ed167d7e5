/*
 * Declares a singleton field, a run counter, a queue-order enum and a deque whose offer inserts at
 * the head, so removal returns the newest item. No executor is built here.
 */
package common.db;

import java.util.concurrent.LinkedBlockingDeque;

public class ThreadPoolForLog {

	public static final String TAG = "ThreadPool";
	private static ThreadPoolForLog instance;

	public static int runIndex;

	private enum QueueProcessingType {
		FIFO, LIFO
	}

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

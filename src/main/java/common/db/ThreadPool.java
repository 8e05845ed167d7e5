/*
 * Runs Runnable tasks on one shared pool of two non-daemon threads at priority 4. getInstance
 * builds the singleton lazily, and its constructor creates the executor. execute submits a task,
 * first rebuilding the executor if it is missing or shut down, and counts each submission in
 * runIndex. queueType is fixed to FIFO, so tasks wait in an unbounded LinkedBlockingQueue. The
 * LIFO deque would instead run the newest waiting task first.
 */
package common.db;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 自定义新建丶复用的线程池
 */
public class ThreadPool {

	public static final String TAG = "ThreadPool";
	private final QueueProcessingType queueType = QueueProcessingType.FIFO;
	private static ThreadPool instance;

	private Executor executor;

	/**
	 * 执行了多少次
	 */
	public static int runIndex;

	private enum QueueProcessingType {
		FIFO, LIFO
	}

	// 访问其方式
	private ThreadPool() {
		if (executor == null) {
			executor = createExecutor("haokanThread", 2 , 4, queueType);

		}
	}

	public static ThreadPool getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	// 双重检查加锁
	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new ThreadPool();
		}
	}

	/**
	 * 创建新的线程池
	 * 
	 * @param threadName 线程名前缀
	 * @param core 线程数
	 * @param priority 线程优先级
	 * @param queueType FIFO 先进先出，LIFO 后进先出
	 * @return 线程池
	 */
	private static Executor createExecutor(String threadName, int core, int priority, QueueProcessingType queueType) {
		BlockingQueue<Runnable> taskQueue = queueType == QueueProcessingType.FIFO ? new LinkedBlockingQueue<Runnable>()
				: new LIFOLinkedBlockingDeque<Runnable>();
		// Core and maximum sizes are equal, so the pool never grows past two threads and the zero
		// keep-alive never retires them. Extra tasks wait in the unbounded queue.
		return new ThreadPoolExecutor(core, core, 0L, TimeUnit.MILLISECONDS, taskQueue, new NamedThreadFactory(
				threadName, priority));
	}

	private static class LIFOLinkedBlockingDeque<T> extends LinkedBlockingDeque<T> {
		private static final long serialVersionUID = -4114786347960826192L;

		/**
		 * ThreadPoolExecutor queues a task through offer, so inserting at the head makes idle
		 * workers take the most recent task first.
		 */
		@Override
		public boolean offer(T e) {
			return super.offerFirst(e);
		}

		@Override
		public T remove() {
			return super.removeFirst();
		}
	}

	/**
	 * 新建设定优先级的线程
	 */
	private static class NamedThreadFactory implements ThreadFactory {
		private final AtomicInteger threadNumber = new AtomicInteger(1);
		private final String namePrefix;
		private final int priority;
		private final ThreadGroup group;
		private static final AtomicInteger poolNumber = new AtomicInteger(1);

		public NamedThreadFactory(String threadName, int priority) {
			this.priority = priority;
			SecurityManager s = System.getSecurityManager();
			group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
			// With threadName "haokanThread", the first factory names its threads
			// "haokanThread-pool-1-thread-1", then "-thread-2" and so on. poolNumber is static, so
			// a rebuilt executor's threads say pool-2.
			namePrefix = new StringBuilder(threadName).append("-pool-").append(poolNumber.getAndIncrement())
					.append("-thread-").toString();
		}

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
			if (t.isDaemon())
				t.setDaemon(false);
			t.setPriority(priority);
			return t;
		}
	}

	/**
	 * 提交任务执行，线程池已关闭时重新创建
	 * 
	 * @param task 要执行的任务
	 * @param string 未使用
	 */
	public void execute(NoOpTask task, String string) {
		// The cast relies on the executor being the ThreadPoolExecutor that createExecutor
		// returns.
		if (executor == null || ((ExecutorService) executor).isShutdown())
			executor = createExecutor("haokanThread", 2, 4, queueType);
		runIndex++;
		executor.execute(task);
	}
}

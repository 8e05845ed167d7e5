package common.db;

/**
 * Task that does nothing; can be run on {@link ThreadPool}.
 */
public class NoOpTask implements Runnable {

	/**
	 * Empty body: running it only advances ThreadPool.runIndex and briefly occupies a worker.
	 */
	@Override
	public void run() {
	}
}

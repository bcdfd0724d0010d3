/*
 * Holds one eagerly built cached pool for the whole SDK; each task goes straight to it, an idle
 * thread is reused and a new one starts when none is free.
 */
package cn.zy.sdk.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The SDK's one worker pool (fusion's ThreadManager hands on to it). */
public class ThreadManager {

	private static final ThreadManager INSTANCE = new ThreadManager();

	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "zy_sdk_worker");
		// Daemon workers never keep the JVM alive on their own.
		t.setDaemon(true);
		return t;
	});

	public static ThreadManager getInstance() {
		return INSTANCE;
	}

	public ExecutorService getThreadPool() {
		return pool;
	}

	public void execute(Runnable runnable) {
		pool.execute(runnable);
	}

	public Future<?> submit(Runnable runnable) {
		return pool.submit(runnable);
	}
}

/*
 * A singleton that holds no state of its own. Each call looks up
 * cn.zy.sdk.download.ThreadManager.getInstance() again and forwards to it.
 */
package fusion.zy.communal.utils.various;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** The fusion layer's name for the SDK's one pool (cn.zy.sdk.download.ThreadManager). */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public ExecutorService getThreadPool() {
        return cn.zy.sdk.download.ThreadManager.getInstance().getThreadPool();
    }

    public void execute(Runnable runnable) {
        cn.zy.sdk.download.ThreadManager.getInstance().execute(runnable);
    }

    /**
     * The returned Future lets the caller wait for the task or cancel it.
     */
    public Future<?> submit(Runnable runnable) {
        return cn.zy.sdk.download.ThreadManager.getInstance().submit(runnable);
    }
}

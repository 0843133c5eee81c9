/*
 * Wraps one ThreadPoolExecutor that runs Work tasks, with a core size one above the processor
 * count (4 CPUs give 5 threads) and an unbounded queue. clearJob replaces the executor with a new
 * one, so callers go through execute rather than holding the executor.
 */
package net.sytador.qpost.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.common.Work;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;

public class ThreadPoolManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2;
    private static final int KEEP_ALIVE = 20;
    private ThreadPoolExecutor threadPoolExecutor;

    public ThreadPoolManager() {
        init();
    }

    private void init() {
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Work work) {
        if (threadPoolExecutor == null && DeviceInfo.isLogin()) {
            init();
        }

        if (threadPoolExecutor != null) {
            // Drops a still-queued copy of the same work first, so submitting it again moves it to
            // the back of the queue instead of queuing it twice.
            threadPoolExecutor.remove(work);
            threadPoolExecutor.execute(work);
        }
    }

    public void clearJob() {
        // Nothing happens unless a task is running; shutdownNow interrupts running tasks and
        // discards queued ones.
        if (threadPoolExecutor != null && threadPoolExecutor.getActiveCount() > 0) {
            try {
                threadPoolExecutor.shutdownNow();
                threadPoolExecutor = null;
                init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

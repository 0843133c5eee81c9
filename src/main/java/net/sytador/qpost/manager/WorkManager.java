/*
 * Runs Work and BackWork tasks on a shared thread pool. The pool is rebuilt lazily when it is null
 * and DeviceInfo reports a logged-in user. clearJob discards a busy pool and starts a fresh one.
 */
package net.sytador.qpost.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sytador.qpost.common.BackWork;
import net.sytador.qpost.common.Work;
import net.sytador.qpost.common.WorkQueue;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;

public class WorkManager {
    public static final int MAX_THREAD_SIZE = 4;

    private ThreadPoolExecutor threadPoolExecutor;

    public WorkManager() {
        init();
    }

    public void init() {
        // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of adding
        // threads, so at most MAX_THREAD_SIZE run at once.
        threadPoolExecutor = new ThreadPoolExecutor(MAX_THREAD_SIZE, MAX_THREAD_SIZE * 2, 20, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void execute(Work work) {
        // When the pool is null and no user is logged in, the work is not run at all.
        if (threadPoolExecutor == null && DeviceInfo.isLogin()) {
            init();
        }

        if (threadPoolExecutor != null) {
            // Removing first keeps this instance from sitting in the queue twice. A task that is
            // already running is not affected.
            threadPoolExecutor.remove(work);
            threadPoolExecutor.execute(work);
        }
    }

    public void execute(BackWork backWork) {
        if (threadPoolExecutor == null && DeviceInfo.isLogin()) {
            init();
        }

        if (threadPoolExecutor != null) {
            threadPoolExecutor.remove(backWork);
            threadPoolExecutor.execute(backWork);
        }
    }

    public void execute(WorkQueue backWorks) {
        // Runs on the caller's thread, not on the pool.
        backWorks.run();
    }

    public void clearJob() {
        if (threadPoolExecutor != null) {
            // Only a pool with running tasks is replaced. shutdownNow interrupts those tasks and
            // drops the queued ones before init creates the new pool.
            if (threadPoolExecutor.getActiveCount() > 0) {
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
}

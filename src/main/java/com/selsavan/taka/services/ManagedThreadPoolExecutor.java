/*
 * Runs background tasks on a pool of 10 to 25 threads whose 128-slot queue and thread factory are
 * static, so every instance shares them. When the queue is full and all threads are busy, the
 * nested policy logs the rejection and then drops the oldest queued task to make room for the new
 * one.
 */
package com.selsavan.taka.services;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public final class ManagedThreadPoolExecutor extends ThreadPoolExecutor implements DomoThreadPoolExecutor {

    private static final int CORE_POOL_SIZE = 10;
    private static final int MAXIMUM_POOL_SIZE = 25;
    private static final int KEEP_ALIVE = 1;

    /**
     * Threads beyond the core 10 start only when this queue is full: with 10 threads busy and 128
     * tasks waiting, the next task starts an eleventh thread.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(128);

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "Network AsyncTask #" + mCount.getAndIncrement());
        }
    };

    public ManagedThreadPoolExecutor() {
        super(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                sPoolWorkQueue, sThreadFactory, new DiscardOldestAndLogPolicy());
    }

    public void cleanup() {
        shutdownNow();
    }

    public static final class DiscardOldestAndLogPolicy
            extends DiscardOldestPolicy {

        private DiscardOldestAndLogPolicy() {
        }

        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            Timber.wtf("Rejected Thread", e);
            super.rejectedExecution(r, e);
        }
    }
}

/*
 * Runs network request tasks on one shared static executor. submit queues any task and returns its
 * Future.
 */
package com.brivezo.net.core;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Worker pool of the network requests (10 threads, idle ones end after 30 s).
 */
public class ThreadPoolManager {

    /**
     * Core and maximum size are both 10 and the queue is unbounded. So an eleventh concurrent task
     * waits in the queue instead of getting a new thread.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(10, 10, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http-request");
            // Daemon threads do not keep the JVM alive at exit.
            thread.setDaemon(true);
            return thread;
        }
    });

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}

/*
 * Exposes one static Executor for network work, built once in the static block. Because the queue
 * is unbounded, at most 10 tasks run at a time and the rest wait.
 */
package com.brivezo.rxnet.threadpool;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求的线程池（10个线程，空闲30秒后结束）
 */
public class ThreadPoolManager {

    public static final Executor eventExecutor;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 10, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "rx-http-request");
                thread.setDaemon(true);
                return thread;
            }
        });
        // Lets even the core threads end after 30 idle seconds, so an idle app keeps no pool
        // threads.
        executor.allowCoreThreadTimeOut(true);
        eventExecutor = executor;
    }
}

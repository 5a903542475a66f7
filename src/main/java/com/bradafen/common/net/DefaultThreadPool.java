package com.bradafen.common.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池
 */
public class DefaultThreadPool {
    private static final int POOL_SIZE = 5;
    private static DefaultThreadPool instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);

    private DefaultThreadPool() {
    }

    public static synchronized DefaultThreadPool getInstance() {
        if (instance == null) {
            instance = new DefaultThreadPool();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

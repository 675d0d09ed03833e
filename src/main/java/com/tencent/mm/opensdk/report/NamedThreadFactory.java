package com.tencent.mm.opensdk.report;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the reporter's threads and keeps them from holding the process open. */
final class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    NamedThreadFactory(Reporter reporter) {
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "PayReporter-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}

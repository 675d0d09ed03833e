/*
 * Runnable that hands the reporter it was built with to PayReporter.flushPending, which sends its
 * queued events.
 */
package com.tencent.mm.opensdk.report;

/** Sends what the reporter has queued. */
final class FlushTask implements Runnable {

    private final PayReporter reporter;

    FlushTask(PayReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        PayReporter.flushPending(reporter);
    }
}

/*
 * Runnable holding one batch of events, built with a reporter, that passes the batch to
 * PayReporter.sendReport when it runs.
 */
package com.tencent.mm.opensdk.report;

import java.util.List;

/** Sends one batch of events. */
final class ReportTask implements Runnable {

    private final PayReporter reporter;
    private final List<ReportEvent> events;

    ReportTask(PayReporter reporter, List<ReportEvent> events) {
        this.reporter = reporter;
        this.events = events;
    }

    @Override
    public void run() {
        PayReporter.sendReport(events);
    }
}

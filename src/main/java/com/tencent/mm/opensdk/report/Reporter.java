package com.tencent.mm.opensdk.report;

import java.util.List;

/** Sends report events, at once (async) or queued until flush. */
public interface Reporter {

    void report(List<ReportEvent> events, boolean async);

    void flush();
}

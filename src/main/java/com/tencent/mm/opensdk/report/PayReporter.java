/*
 * Sends report events as a URL-encoded form POST whose events field is a JSON array. When async,
 * report hands a copied batch to a two-thread pool. Otherwise it appends the events to a capped
 * pending list, which flush later drains on the same pool. sendEvents builds the JSON, then the
 * body, then posts, and stops at the first step that yields null.
 */
package com.tencent.mm.opensdk.report;

import com.tencent.mm.opensdk.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayReporter implements Reporter {

    private static final String TAG = "MicroMsg.SDK.PayReport";

    private static final String REPORT_URL = "https://log.wechatpay.cn/mmpayendpointreport/opensdkreport";
    private static final int TIMEOUT_MS = 5000;
    private static final String APP_ID = "<KEY_ID>";

    /**
     * Because the pool is fixed at two threads, at most two report or flush tasks run at the same
     * time.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new NamedThreadFactory(this));
    /**
     * Guarded by synchronizing on the list itself; each access in this class takes that lock.
     */
    final List<ReportEvent> pendingEvents = new ArrayList<>();

    // 同步上报时会处理 pendingEvents，加上最大堆积上线，满之后丢弃最早的，还有新事件就加进去
    private static final int MAX_PENDING = 200;

    @Override
    public void report(List<ReportEvent> events, boolean async) {
        if (events == null || events.isEmpty()) {
            return;
        }
        try {
            if (async) {
                // The caller's list is copied so later changes to it do not affect the queued
                // batch.
                List<ReportEvent> batch = new ArrayList<>(events);
                executor.execute(new ReportTask(this, batch));
            } else {
                synchronized (pendingEvents) {
                    pendingEvents.addAll(events);
                    // The oldest events are dropped from the front: 190 pending plus 20 new gives
                    // 210, so the loop removes the first 10.
                    while (pendingEvents.size() > MAX_PENDING) {
                        pendingEvents.remove(0);
                    }
                }
            }
        } catch (Throwable t) {
            // Also catches the pool rejecting the task, as after shutdown. The events are then
            // lost and only a warning is logged.
            Log.w(TAG, "report drop: " + t.getMessage());
        }
    }

    @Override
    public void flush() {
        try {
            executor.execute(new FlushTask(this));
        } catch (Throwable t) {
            Log.w(TAG, "flush drop: " + t.getMessage());
        }
    }

    // 取出并清空堆积的事件后上报
    static void flushPending(PayReporter reporter) {
        List<ReportEvent> snapshot;
        synchronized (reporter.pendingEvents) {
            if (reporter.pendingEvents.isEmpty()) {
                return;
            }
            // The list is copied and cleared under the lock, and the send happens outside it. New
            // report calls are therefore not blocked during the network request, and events added
            // meanwhile wait for the next flush.
            snapshot = new ArrayList<>(reporter.pendingEvents);
            reporter.pendingEvents.clear();
        }
        sendEvents(snapshot);
    }

    static void sendReport(List<ReportEvent> events) {
        sendEvents(events);
    }

    private static void sendEvents(List<ReportEvent> events) {
        String eventsJson = buildEventsJson(events);
        if (eventsJson == null) {
            return;
        }
        String body = buildBody(eventsJson);
        if (body == null) {
            return;
        }
        postBody(body);
    }

    private static String buildBody(String eventsJson) {
        try {
            StringBuilder sb = new StringBuilder();
            // Both fields are URL-encoded, so the body is plain ASCII form data.
            sb.append("keyid=").append(URLEncoder.encode(APP_ID, "UTF-8"));
            sb.append("&events=").append(URLEncoder.encode(eventsJson, "UTF-8"));
            return sb.toString();
        } catch (Throwable t) {
            Log.w(TAG, "buildBody fail: " + t.getMessage());
            return null;
        }
    }

    private static String buildEventsJson(List<ReportEvent> events) {
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < events.size(); i++) {
                ReportEvent ev = events.get(i);
                // Null events, and events whose toJson returns null, are skipped instead of
                // failing the whole batch.
                if (ev == null) {
                    continue;
                }
                JSONObject obj = ev.toJson();
                if (obj != null) {
                    array.put(obj);
                }
            }
            // A batch that produced no JSON objects sends no request.
            if (array.length() == 0) {
                return null;
            }
            return array.toString();
        } catch (Throwable t) {
            Log.w(TAG, "buildEventsJson fail: " + t.getMessage());
            return null;
        }
    }

    // body 是纯 ascii（urlencoded 后），getBytes("UTF-8") 不会抛异常
    private static boolean postBody(String body) {
        boolean ok = false;
        HttpURLConnection conn = null;
        OutputStream os = null;
        try {
            URL url = new URL(REPORT_URL);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Connect and each read time out after TIMEOUT_MS (5000 ms). A timeout surfaces as an
            // IOException, which is caught below.
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            byte[] data = body.getBytes("UTF-8");
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            os = conn.getOutputStream();
            os.write(data);
            os.flush();

            int code = conn.getResponseCode();
            // Only a 2xx status counts as success; for any other status the error stream is read
            // instead of the input stream.
            ok = (code >= 200 && code < 300);
            // 读完丢弃
            InputStream drain = ok ? conn.getInputStream() : conn.getErrorStream();
            drainStream(drain);
            if (!ok) {
                Log.w(TAG, "report http code=" + code);
            }
        } catch (IOException e) {
            Log.w(TAG, "report io ex: " + e.getMessage());
        } catch (Throwable t) {
            Log.w(TAG, "report ex: " + t.getMessage());
        } finally {
            // The stream and the connection are closed in separate try blocks, so a failure
            // closing the stream still lets disconnect run.
            try {
                if (os != null) os.close();
            } catch (Throwable ignore) {
            }
            try {
                if (conn != null) conn.disconnect();
            } catch (Throwable ignore) {
            }
        }
        return ok;
    }

    private static void drainStream(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            byte[] buf = new byte[512];
            // The 512-byte buffer is reused until end of stream and the bytes are discarded. The
            // stream is closed even if a read fails.
            while (in.read(buf) != -1) {
                // drain
            }
        } catch (Throwable ignore) {
        } finally {
            try {
                in.close();
            } catch (Throwable ignore) {
            }
        }
    }
}

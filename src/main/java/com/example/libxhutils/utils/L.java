package com.example.libxhutils.utils;

import android.util.Log;

/**
 * App log. Set up once with init(tag)...bulid(); LogLevel.NONE silences it. Each message can be
 * followed by the methods that led to the call: methodCount of them, skipping methodOffset.
 */
public final class L {

    public enum LogLevel {
        FULL, NONE
    }

    private static String tag = "L";
    private static LogLevel logLevel = LogLevel.FULL;
    private static int methodCount = 0;
    private static int methodOffset = 0;

    private L() {
    }

    public static Settings init(String tag) {
        return new Settings(tag);
    }

    public static void d(String message) {
        if (logLevel == LogLevel.NONE) {
            return;
        }
        Log.d(tag, message + callers());
    }

    private static String callers() {
        if (methodCount <= 0) {
            return "";
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // trace[0] is callers(), trace[1] is d(), trace[2] the caller of d().
        int start = 2 + methodOffset;
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < trace.length && i < start + methodCount; i++) {
            sb.append("\n  at ").append(trace[i]);
        }
        return sb.toString();
    }

    public static final class Settings {

        private final String tag;
        private LogLevel logLevel = LogLevel.FULL;
        private int methodCount = 0;
        private int methodOffset = 0;

        private Settings(String tag) {
            this.tag = tag;
        }

        public Settings logLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Settings methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Settings methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        /**
         * Makes these settings the log's settings.
         */
        public void bulid() {
            L.tag = tag;
            L.logLevel = logLevel;
            L.methodCount = methodCount;
            L.methodOffset = methodOffset;
        }
    }
}

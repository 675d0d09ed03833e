package com.example.libxhutils.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A hidden entry opened by tapping two views in a set order. The pattern names the order: each
 * 'L' stands for a tap on the left view and each 'R' for a tap on the right view (case ignored,
 * other characters skipped). When the taps spell the whole pattern, each within 3 s of the one
 * before, onFinish runs and counting starts again. A wrong tap restarts the count. onDestory takes
 * the click listeners off both views.
 */
public class StartHiddenManager {

    public interface OnClickFinish {
        void onFinish();
    }

    private static final long MAX_TAP_GAP = 3000;

    private final View left;
    private final View right;
    private final String pattern;
    private final OnClickFinish onClickFinish;

    private int matched;
    private long lastTapTime;

    public StartHiddenManager(View left, View right, String pattern, OnClickFinish onClickFinish) {
        this.left = left;
        this.right = right;
        this.pattern = pattern == null ? "" : pattern.toUpperCase().replaceAll("[^LR]", "");
        this.onClickFinish = onClickFinish;
        left.setOnClickListener(v -> onTap('L'));
        right.setOnClickListener(v -> onTap('R'));
    }

    private void onTap(char side) {
        if (pattern.isEmpty()) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (matched > 0 && now - lastTapTime > MAX_TAP_GAP) {
            matched = 0;
        }
        lastTapTime = now;
        if (pattern.charAt(matched) == side) {
            matched++;
        } else {
            matched = pattern.charAt(0) == side ? 1 : 0;
        }
        if (matched == pattern.length()) {
            matched = 0;
            if (onClickFinish != null) {
                onClickFinish.onFinish();
            }
        }
    }

    public void onDestory() {
        left.setOnClickListener(null);
        right.setOnClickListener(null);
    }
}

package com.pelvivel.appcommon.tagtext2;

/**
 * A range of characters in a text: start inclusive, end exclusive.
 */
public class Interval {
    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ")";
    }
}

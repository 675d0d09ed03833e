// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

/** A piece of a lyric line and its kind ("0" normal, "1" special, "2" Chinese). */
public class LineRow {

    private final String lineRow;
    private final String type;

    public LineRow(String lineRow, String type) {
        this.lineRow = lineRow;
        this.type = type;
    }

    public String getLineRow() {
        return lineRow;
    }

    public String getType() {
        return type;
    }
}

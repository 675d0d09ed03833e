// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

/** One drawn line of a lyric row: its text, height, padding below, and where it was last drawn. */
public class LrcShowRow {

    public String Data;
    public int RowHeight;
    public int RowPadding;
    public float YPosition;
    private String type = "0";

    public LrcShowRow(int position, String data, int rowHeight, int rowPadding) {
        this.Data = data;
        this.RowHeight = rowHeight;
        this.RowPadding = rowPadding;
    }

    public String getType() {
        return type;
    }
}

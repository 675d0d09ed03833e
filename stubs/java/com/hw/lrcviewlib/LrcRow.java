// Stand-in for the LrcView library (com.hw.lrcviewlib), not served by any registry: only the members the in-tree LrcView uses.
package com.hw.lrcviewlib;

import java.util.ArrayList;
import java.util.List;

/** One lyric row: its text, its start time (ms, and as shown), and the lines it is drawn as. */
public class LrcRow {

    public String TimeText;
    public long CurrentRowTime;
    public int ContentHeight;
    private final String rowData;
    private final List<LrcShowRow> showRows = new ArrayList<>();

    public LrcRow(String rowData, String timeText, long currentRowTime) {
        this.rowData = rowData;
        this.TimeText = timeText;
        this.CurrentRowTime = currentRowTime;
    }

    public String getRowData() {
        return rowData;
    }

    public List<LrcShowRow> getShowRows() {
        return showRows;
    }

    public boolean hasData() {
        return rowData != null && !rowData.trim().isEmpty();
    }
}

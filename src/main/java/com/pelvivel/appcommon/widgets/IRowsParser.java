package com.pelvivel.appcommon.widgets;

import com.example.libxhnet.oldapi.bean.LrcRow;

import java.util.List;

/**
 * Turns one line of an .lrc lyric ("[mm:ss.xx]text") into its rows, one per time tag.
 */
public interface IRowsParser {
    List<LrcRow> parse(String lrcRowDada);
}

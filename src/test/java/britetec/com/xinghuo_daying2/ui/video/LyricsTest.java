package britetec.com.xinghuo_daying2.ui.video;

import static org.junit.Assert.assertEquals;

import com.example.libxhnet.oldapi.bean.LrcRow;
import com.pelvivel.appcommon.widgets.MyLrcDataBuilder;

import org.junit.Test;

import java.util.List;

/** Listening with lyrics: the .lrc text of a listening is read into timed rows, in time order, as the lyric view shows them. */
public class LyricsTest {
    @Test
    public void lrcLinesBecomeRowsSortedByTheirTime() {
        String lrc = "[00:12.00]W: Have you finished the report?\n"
                + "\n"
                + "[00:03.00]Section A Conversation One\n"
                + "[01:05.00]M: Not yet, I need another day.\n"
                + "no time tag here\n";

        List<LrcRow> rows = new MyLrcDataBuilder().Build(lrc, new LrcParser());

        assertEquals(3, rows.size());
        assertEquals("Section A Conversation One", rows.get(0).getRowData());
        assertEquals(3_000, rows.get(0).getCurrentRowTime());
        assertEquals("W: Have you finished the report?", rows.get(1).getRowData());
        assertEquals(12_000, rows.get(1).getCurrentRowTime());
        assertEquals("01:05.00", rows.get(2).getTimeText());
        assertEquals(65_000, rows.get(2).getCurrentRowTime());
    }
}

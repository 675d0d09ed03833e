/*
 * Seeds DataSet2 with three download records in two courses and opens the video-cache screen. It
 * checks that the list shows one row per course with a count line, then clicks the second course's
 * row and reads the Intent that opens its download list. The @After removes the three records.
 * DataSet2 is reached through static methods and the sandbox outlives a test, so the records could
 * otherwise remain for later tests.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.activity2.DownloadListActivity;
import britetec.com.xinghuo_daying.video_player.DataSet2;
import britetec.com.xinghuo_daying.video_player.DownloadInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** The video cache: the courses with downloaded videos and their counts; a course opens its download management. */
@RunWith(StubServerTestRunner.class)
public class MyVideoWrongChcheTest {
    @After
    public void forget() {
        // Each removal passes the lesson name that was the second constructor argument when the
        // record was added.
        DataSet2.removeDownloadInfo("第一课 听力入门");
        DataSet2.removeDownloadInfo("第二课 长对话");
        DataSet2.removeDownloadInfo("第一课 写作框架");
    }

    @Test
    public void theCoursesWithDownloadsAreListedAndOneOpensItsDownloads() throws Exception {
        // what DownloadActivity records: two lessons of one course (one finished, one waiting), one of another
        DataSet2.addDownloadInfo(new DownloadInfo2("v1", "第一课 听力入门", "四级听力", 100, null, 400, new Date()));
        // The third argument is the course; v1 and v2 share one, so three records make two course
        // rows.
        DataSet2.addDownloadInfo(new DownloadInfo2("v2", "第二课 长对话", "四级听力", 0, null, 100, new Date()));
        DataSet2.addDownloadInfo(new DownloadInfo2("v3", "第一课 写作框架", "六级写作", 100, null, 400, new Date()));
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyVideoWrongChche.class));

        ListView list = (ListView) screen.findViewById(R.id.lvVideoChche);
        // Layout creates the list's rows, which both visibleTexts and getChildAt below depend on.
        ProgramStart.layOut(list);
        List<String> texts = ProgramStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("四级听力"));
        // This count line belongs to the course with two records, one counted as downloaded and
        // one as downloading.
        assertTrue(texts.toString(), texts.contains("已下载1个，1个下载中"));
        assertTrue(texts.toString(), texts.contains("六级写作"));

        // The adapter's items are the course names themselves, with the shared course at position
        // 0 and the other at position 1.
        assertEquals("六级写作", list.getItemAtPosition(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), next.getComponent().getClassName());
        // The ncName extra carries the chosen course's name to the download list.
        assertEquals("六级写作", next.getStringExtra("ncName"));
    }
}

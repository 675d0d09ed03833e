/*
 * Tests the new-type part of the paper cache. The test puts a listening paper on disk as a
 * download would leave it: a folder with one 2048-byte audio file under spark_new_listen1, plus a
 * NewTypeListenChapterTitle record with the same name. It then opens MyWrongChche, moves to its
 * second tab and taps the paper. It opens the NewTypeCacheActivity intent that the tap started,
 * and deletes from there. The final checks cover both halves of the pair: the folder on disk and
 * the record looked up by name. The root folder is removed after each test.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The paper cache's new-type page lists a downloaded new-type paper; it opens the paper's cache, which deletes it. */
@RunWith(StubServerTestRunner.class)
public class NewTypeCacheTest {
    private final File root = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_new_listen1");

    @After
    public void clean() {
        // Runs even after a failure, so the staged folder never reaches another test.
        GetFileSizeUtil.deleteDir(root);
    }

    @Test
    public void aDownloadedNewTypePaperIsListedOpenedAndDeleted() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        // what NewTypeListenActivity leaves: the paper's folder with a chapter's audio, and the paper's record
        File paper = new File(root, "新题型听力第一套");
        paper.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(paper, "c1.mp3"))) {
            out.write(new byte[2048]);
        }
        ORMLiteDaoNewTypeUtils records = new ORMLiteDaoNewTypeUtils(RuntimeEnvironment.getApplication());
        NewTypeListenChapterTitle record = new NewTypeListenChapterTitle();
        record.setId("np1");
        record.setName("新题型听力第一套");
        records.addWsld(record);

        Activity cache = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyWrongChche.class));
        ViewPager pages = (ViewPager) cache.findViewById(R.id.vpWrongChche);
        // setCurrentItem(1) selects the second tab, and settle runs pending main-thread work so
        // that the page and its list exist before they are looked up.
        pages.setCurrentItem(1);
        ProgramStart.settle();
        ListView list = (ListView) pages.getChildAt(1).findViewById(R.id.lvMusicCache);
        ProgramStart.layOut(list);
        assertTrue(ProgramStart.visibleTexts(list).toString(), ProgramStart.visibleTexts(list).contains("新题型听力第一套"));
        // performItemClick calls the list's item listener as a tap would. Robolectric records the
        // started intent instead of launching it, so the test reads the intent back from the
        // shadow and opens it itself.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(cache).getNextStartedActivity();
        assertEquals(NewTypeCacheActivity.class.getName(), open.getComponent().getClassName());

        Activity screen = ProgramStart.open(open);
        // The 2048-byte file shows as "2.00K", since 2048 / 1024 = 2 with two decimals, after four
        // spaces that follow the file name.
        assertTrue(ProgramStart.visibleTexts(screen.getWindow().getDecorView()).contains("c1.mp3    2.00K"));
        // Deleting from this screen, not from the list screen, must still remove both the folder
        // and the record.
        ProgramStart.clickText(screen, "删除");
        assertFalse(paper.exists());
        assertTrue(records.qryWsld("新题型听力第一套").isEmpty());
    }
}

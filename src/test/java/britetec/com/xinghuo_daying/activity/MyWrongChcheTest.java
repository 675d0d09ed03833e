/*
 * Tests for the MyWrongChche cache screen, run under StubServerTestRunner. Each test first puts on
 * external storage what a download would leave: a paper folder named after the paper, and a
 * NewExercisesRecord with the same name in the ORMLite store. It then drives the screen with
 * ProgramStart helpers. The first test lists the papers, checks one and deletes it, then confirms
 * that both the folder and the record are gone. The second test recreates the activity and finds
 * each ViewPager tab's fragment by its pager tag, to show that each tab still reads its own
 * folder. Both tests share one root folder, which is wiped after every test.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.NewExercisesRecord;
import britetec.com.xinghuo_daying.utils.GetFileSizeUtil;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewExercisesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The paper cache: the downloaded real exams that have their record are listed, and a checked one is deleted. */
@RunWith(StubServerTestRunner.class)
public class MyWrongChcheTest {
    /**
     * Both tests put their folders under this root, and clean() removes the root afterwards, so
     * the listing only ever sees what the current test made.
     */
    private final File root = new File(Environment.getExternalStorageDirectory() + "/spark_download/spark_real_exam1");

    @After
    public void clean() {
        // This runs after each test, even a failing one, so a folder left behind cannot change the
        // next test's listing assertions.
        GetFileSizeUtil.deleteDir(root);
    }

    @Test
    public void theDownloadedPapersAreListedAndACheckedOneIsDeleted() throws Exception {
        // The level lives in the AppHolder singleton, which outlasts a single test, so it is set
        // explicitly before the screen opens.
        AppHolder.getInstance().setLevelType("01");
        // what RealExamCategoryActivity leaves: the paper's folder with its audio, and its record
        File paper = new File(root, "2026年6月四级真题");
        paper.mkdirs();
        // try-with-resources closes the stream, so the 2048-byte file is fully on disk before the
        // screen reads the folder.
        try (FileOutputStream out = new FileOutputStream(new File(paper, "p1.mp3"))) {
            out.write(new byte[2048]);
        }
        new File(root, "半途而废的下载").mkdirs();
        ORMLiteDaoNewExercisesUtils records = new ORMLiteDaoNewExercisesUtils(RuntimeEnvironment.getApplication());
        NewExercisesRecord record = new NewExercisesRecord();
        record.setId("re1");
        record.setName("2026年6月四级真题");
        records.addWsld(record);

        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MyWrongChche.class)
                .putExtra("title", "CET_4试卷缓存"));
        ListView list = (ListView) screen.findViewById(R.id.lvMusicCache);
        // A ListView only has row views after a layout pass, so the list is laid out before its
        // texts are read.
        ProgramStart.layOut(list);
        List<String> texts = ProgramStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.contains("2026年6月四级真题"));
        assertFalse(texts.toString(), texts.contains("半途而废的下载"));

        ((CheckBox) list.getChildAt(0).findViewById(R.id.my_delete1)).setChecked(true);
        // Checking a box shows the delete bar, and the button text carries the number of checked
        // papers, here 1.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llWrongChcheDelete).getVisibility());
        assertEquals("删除(1)", ((TextView) screen.findViewById(R.id.tvWrongChcheDelete)).getText().toString());
        // One click has two effects: the folder is removed from disk and the record from the
        // store, and the next two assertions check both.
        screen.findViewById(R.id.tvWrongChcheDelete).performClick();

        assertFalse(paper.exists());
        assertTrue(records.qryWsld("2026年6月四级真题").isEmpty());
        // The list is laid out again so that the rows reflect the adapter after the deletion, not
        // the rows built before it.
        ProgramStart.layOut(list);
        assertFalse(ProgramStart.visibleTexts(list).contains("2026年6月四级真题"));
    }

    @Test
    public void aRecreatedScreenKeepsEachTabsOwnFolder() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        File paper = new File(root, "2026年6月四级真题");
        // No audio file is written here, because only the folder and the record are needed for the
        // paper to be listed.
        paper.mkdirs();
        ORMLiteDaoNewExercisesUtils records = new ORMLiteDaoNewExercisesUtils(RuntimeEnvironment.getApplication());
        NewExercisesRecord record = new NewExercisesRecord();
        record.setId("re1");
        record.setName("2026年6月四级真题");
        records.addWsld(record);

        // the screen turned: Android rebuilds its tabs' fragments
        ActivityController<MyWrongChche> controller = Robolectric.buildActivity(MyWrongChche.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWrongChche.class).putExtra("title", "CET_4试卷缓存")).setup();
        // recreate() destroys the activity and builds it again, and the FragmentManager restores
        // the tab fragments from their saved state. A fragment that lost its folder on restore
        // would list the wrong papers.
        controller.recreate();
        ProgramStart.settle();
        // "android:switcher:<pager id>:<position>" is the tag the support FragmentPagerAdapter
        // gives each page's fragment, so position 0 is the first tab, where the staged real-exam
        // paper must appear.
        Fragment realExams = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpWrongChche + ":0");
        ListView list = (ListView) realExams.getView().findViewById(R.id.lvMusicCache);
        ProgramStart.layOut(list);
        assertTrue(ProgramStart.visibleTexts(list).toString(), ProgramStart.visibleTexts(list).contains("2026年6月四级真题"));
        // the 新题型听力 tab lists its own folder, not the real exams'
        Fragment newType = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpWrongChche + ":1");
        list = (ListView) newType.getView().findViewById(R.id.lvMusicCache);
        ProgramStart.layOut(list);
        List<String> texts = ProgramStart.visibleTexts(list);
        assertFalse(texts.toString(), texts.contains("2026年6月四级真题"));
    }
}

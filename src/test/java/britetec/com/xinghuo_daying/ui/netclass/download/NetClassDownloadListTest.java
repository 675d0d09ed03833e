package britetec.com.xinghuo_daying.ui.netclass.download;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** The net class download manager (DownloadActivity's "下载管理"): its two pages survive the phone turning. */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NetClassDownloadListTest {
    @Test
    public void theScreenTurnedAndLeftKeepsWorking() throws Exception {
        ActivityController<DownloadListActivity> controller = Robolectric.buildActivity(DownloadListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadListActivity.class).putExtra("ncName", "h1网课下载")).setup();
        ProgramStart.settle();
        // the phone turned: the pager gets back the pages the fragment manager kept
        controller.recreate();
        ProgramStart.settle();
        controller.pause();
        List<String> texts = ProgramStart.visibleTexts(controller.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("编辑"));
    }
}

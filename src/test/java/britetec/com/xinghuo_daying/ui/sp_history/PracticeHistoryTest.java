package britetec.com.xinghuo_daying.ui.sp_history;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The earlier version's practice history: opened as the home and mine tabs open it, it lists the server's records. */
@RunWith(StubServerTestRunner.class)
public class PracticeHistoryTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theHistoryListsThePracticeRecordsOfTheFirstPage() throws Exception {
        ProgramStart.logInEarlier();
        // TRouter.go("special_history_list") starts SPHistoryActivity with no extras
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPHistoryActivity.class));

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /specials/reports/records?start=0"));
        ProgramStart.layOut(screen.findViewById(R.id.rv_sp_history_list));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("练习记录"));
        // the signed-in user's records: the two the data file keeps of the user (spRecords), by their questions' names
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力 短篇新闻 News 1"));
        assertTrue(texts.toString(), texts.contains("2026年6月四级阅读 仔细阅读 Passage 1"));
    }
}

/*
 * Tests NewTypeListenActivity against the stub server at levels 01 and 02. The first test checks
 * the level title, the year and a single paper in the grid. Tapping that paper must show the
 * download dialog and store the paper's record, id "ntp1" with three chapters, in the ORMLite
 * store under the paper's name. The second test removes the stored year list and goes offline, and
 * expects an empty year list. The third test repeats the tap at level 02, where the paper has one
 * chapter. Since AppHolder keeps the level between tests, @After sets it back to 01.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 新题型听力: the level's papers by year from the server; a paper's tap fetches its chapters, keeps them and offers the download. */
@RunWith(StubServerTestRunner.class)
public class NewTypeListenTest {
    @After
    public void backToTheFirstLevel() {
        // The third test switches to level 02; resetting here keeps other tests from starting at
        // that level.
        AppHolder.getInstance().setLevelType("01");
    }

    @Test
    public void aPapersTapKeepsItsChaptersAndOffersTheDownload() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        // as the earlier home opens it
        Activity home = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewTypeListenActivity.class));
        ProgramStart.layOut(home.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("CET-4新题型听力"));
        assertTrue(texts.toString(), texts.contains("2026年"));

        GridView papers = ProgramStart.find(home.getWindow().getDecorView(), GridView.class);
        // getChildCount counts only the item views already built; after the layout pass this is
        // every paper the stub gives for level 01, which is one.
        assertEquals(1, papers.getChildCount());
        papers.getChildAt(0).performClick();
        // Settling runs pending work, so the fetched chapters are handled before the dialog and
        // the store are checked.
        ProgramStart.settle();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否下载该套音频?", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        // The record is found by the paper's name, not its id; it carries the id and its chapter
        // list (ntlcList) as kept by the tap.
        List<NewTypeListenChapterTitle> kept = new ORMLiteDaoNewTypeUtils(home).qryWsld("2026年6月四级新题型听力");
        assertEquals(1, kept.size());
        assertEquals("ntp1", kept.get(0).getId());
        // The chapters are kept in the order the server gives, so index 0 is N1.
        assertEquals(3, kept.get(0).getNtlcList().size());
        assertEquals("N1 Conversation 1", kept.get(0).getNtlcList().get(0).getName());
    }

    @Test
    public void offlineWithNothingKeptTheScreenOpensEmpty() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        // nothing kept: no year list stored by an earlier visit
        ORMLiteDaoNewTypeUtils kept = new ORMLiteDaoNewTypeUtils(RuntimeEnvironment.getApplication());
        // qryWsldForId finds every record stored under this id, and each one is deleted in turn,
        // so the screen cannot fall back on anything stored.
        for (NewTypeListenChapterTitle years : kept.qryWsldForId("250")) {
            kept.deleteWsld(years);
        }
        // With no active network info, the connectivity check reports offline, so the screen
        // cannot fetch the years either.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewTypeListenActivity.class));
        // The screen must open with an adapter of zero items, not fail, when both the network and
        // the store give nothing.
        assertEquals(0, ((ListView) home.findViewById(R.id.lvListenPaperYear)).getAdapter().getCount());
    }

    @Test
    public void aPaperOfOneChapterOffersTheDownloadToo() throws Exception {
        // Level 02 switches to the other level's stub data; the first paper there has one chapter,
        // and @After restores 01.
        AppHolder.getInstance().setLevelType("02");
        Activity home = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewTypeListenActivity.class));
        ProgramStart.layOut(home.getWindow().getDecorView());
        GridView papers = ProgramStart.find(home.getWindow().getDecorView(), GridView.class);
        papers.getChildAt(0).performClick();
        ProgramStart.settle();

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("是否下载该套音频?", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
    }
}

/*
 * Drives the listening screens through intents against the stub server and checks what they show
 * and what they request. Each test opens ListenMainActivity or ListenSYActivity, lays out the
 * views it needs, then taps a view or a text. Because a click under Robolectric only records the
 * started intent, the test reads that intent from the shadow application and opens it itself.
 * Request checks read StubServer.shared().requests, one list shared by every screen of the test.
 * The grade key 532648787350438272 has listening categories and h3xNoCategories has none.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** The listening home's 双语精听 opens its list screen for the grade, which lists the papers of its first category and year; its search icon opens the search page over it, and back closes the search first. */
@RunWith(StubServerTestRunner.class)
public class BilingualListTest {
    @Test
    public void theBilingualListOpensForTheGradeAndItsSearchClosesOnBack() throws Exception {
        // The action string is kept, but setClass makes the intent explicit, so it always resolves
        // to ListenMainActivity.
        Activity home = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenMainActivity")
                .setClass(RuntimeEnvironment.getApplication(), ListenMainActivity.class).putExtra("grade_key", "532648787350438272"));
        RecyclerView modes = home.findViewById(R.id.function_list);
        // RecyclerView adds its item views only in a layout pass; without this pass getChildAt(0)
        // below would return null.
        ProgramStart.layOut(modes);
        // the first mode, 双语精听
        modes.getChildAt(0).performClick();
        // The click only queues the intent in the shadow application; open turns it into the
        // activity that the rest of the test uses.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = ProgramStart.open(next);

        assertTrue(list instanceof ListenSYActivity);
        assertTrue(ProgramStart.visibleTexts(list.getWindow().getDecorView()).contains("双语精听"));
        List<String> sent = StubServer.shared().requests;
        // The lock is the list's own monitor, so any writer that also locks it cannot add a
        // request while the stream runs.
        synchronized (sent) {
            // its tabs: the grade's listening categories
            assertTrue(sent.toString(), sent.stream().anyMatch(r -> r.startsWith("GET /common/getTabsBody?")
                    && r.contains("type=1") && r.contains("parentKey=532648787350438272")));
        }
        // the first category's first year lists its papers
        ProgramStart.settle();
        // The paper rows sit in rv_list inside the vp_lesson page, and that list needs its own
        // layout pass before its rows exist.
        ProgramStart.layOut(list.findViewById(R.id.vp_lesson).findViewById(R.id.rv_list));
        assertTrue(ProgramStart.visibleTexts(list.getWindow().getDecorView()).contains("2026年6月四级听力 第一套"));

        View search = list.findViewById(R.id.fl_search);
        // The search container starts hidden; the icon shows it and puts ListenSearchFragment in
        // it.
        assertEquals(View.GONE, search.getVisibility());
        list.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertTrue(ProgramStart.shows(list, britetec.com.xinghuo_daying2.ui.listen.fragment.ListenSearchFragment.class));

        // Back is pressed twice: the first press only hides the search container and leaves the
        // activity open, and the second press finishes it.
        list.onBackPressed();
        assertEquals(View.GONE, search.getVisibility());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    /** 逐句听 on a piece of the list opens it on its sentence pages, the first of which shows the piece's first sentence. */
    @Test
    public void aPieceOfTheListShowsItsSentences() throws Exception {
        // This test logs in and restores the first-start state in the finally block, so a failing
        // assertion still leaves that state for the next test.
        ProgramStart.logIn(ProgramStart.launch());
        // the sentence player service, which Robolectric binds only when handed it
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The binder comes from a created SentenceService whose onBind is called with a null
        // intent.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.pelvivel.appcommon.services.SentenceService.class), org.robolectric.Robolectric.buildService(
                com.pelvivel.appcommon.services.SentenceService.class).create().get().onBind(null));
        try {
            Activity home = ProgramStart.open(new Intent(app, ListenMainActivity.class).putExtra("grade_key", "532648787350438272"));
            RecyclerView modes = home.findViewById(R.id.function_list);
            ProgramStart.layOut(modes);
            modes.getChildAt(0).performClick();
            Activity list = ProgramStart.open(Shadows.shadowOf(app).getNextStartedActivity());
            ProgramStart.layOut(list.findViewById(R.id.vp_lesson).findViewById(R.id.rv_list));
            ProgramStart.clickText(list, "逐句听");
            Activity piece = ProgramStart.open(Shadows.shadowOf(app).getNextStartedActivity());
            ProgramStart.layOut(piece.getWindow().getDecorView());
            ProgramStart.settle();
            ProgramStart.layOut(piece.getWindow().getDecorView());
            List<String> texts = ProgramStart.visibleTexts(piece.getWindow().getDecorView());
            // The piece page gets a layout, a settle and a second layout before the test looks for
            // its first sentence and the counter 1/2 of its two sentence pages.
            assertTrue(texts.toString(), texts.contains("A new city library opens next Saturday.") && texts.contains("1/2"));
        } finally {
            ProgramStart.firstStartState();
        }
    }

    /** 在线模考 lists, under the grade's categories, the listening exams of the first category only. */
    @Test
    public void theMockExamsListTheFirstCategorysExams() throws Exception {
        // Type 3 with the title 在线模考 opens ListenSYActivity directly in its mock-exam form;
        // setPackage keeps the implicit action inside this application.
        Activity list = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenSYActivity")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("title", "在线模考").putExtra("type", "3").putExtra("grade_key", "532648787350438272"));
        // The loop runs layout and settle twice, then two more layouts follow, so views made by
        // one round's results are laid out in the next round.
        for (int i = 0; i < 2; i++) {
            ProgramStart.layOut(list.getWindow().getDecorView());
            ProgramStart.settle();
        }
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.layOut(list.findViewById(R.id.vp_lesson).findViewById(R.id.rv_list));

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        // Both categories appear as tabs, yet only the 四级 exam and its learner count are listed,
        // which shows that only the first category's exams were loaded.
        assertTrue(texts.toString(), texts.contains("四级") && texts.contains("六级"));
        assertTrue(texts.toString(), texts.contains("2026年6月四级听力模考") && texts.contains("420人已学"));
        assertFalse(texts.toString(), texts.contains("2026年6月六级听力模考"));
    }

    /** A grade without listening categories: 双语精听 says it has no data instead of loading for ever. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGradeWithoutCategoriesShowsNoData() throws Exception {
        // The qualifier on this test fixes a 360 by 640 dp xxhdpi screen.
        Activity home = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenMainActivity")
                .setClass(RuntimeEnvironment.getApplication(), ListenMainActivity.class).putExtra("grade_key", "h3xNoCategories"));
        RecyclerView modes = home.findViewById(R.id.function_list);
        ProgramStart.layOut(modes);
        modes.getChildAt(0).performClick();
        Activity list = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        // No layout or settle comes first here: the empty-state text must be present as soon as
        // the list opens, and the loading text must be gone.
        assertTrue(texts.toString(), texts.contains("暂无数据") && !texts.contains("正在加载...."));
    }
}

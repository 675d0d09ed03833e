/*
 * Tests NewTypeListenListActivity for paper "ntp1" against the stub server. The first test reads
 * the first tab's ListView: it expects the N-named chapters and not the C-named one. A tap on "N2
 * Conversation 2" must start ListenActivity with the paper's id and name and a serialized chapter
 * list. The second test runs the same activity through recreate() and checks that the restored tab
 * still shows the same filtered chapters.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A new-type paper's sections: the first tab lists the server's chapters of its type; a chapter's tap opens the answering screen. */
@RunWith(StubServerTestRunner.class)
public class NewTypeListenListTest {

    @Test
    public void theTabListsItsChaptersAndATapOpensTheAnswering() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        Activity paper = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), NewTypeListenListActivity.class)
                .putExtra("paperId", "ntp1")
                .putExtra("paperName", "2026年6月四级新题型听力"));
        // The whole decor view is laid out so that the ListView inside the first page builds its
        // rows.
        ProgramStart.layOut(paper.getWindow().getDecorView());
        // the first tab's page: its type's chapters only
        ListView chapters = ProgramStart.find(paper.getWindow().getDecorView(), ListView.class);
        List<String> texts = ProgramStart.visibleTexts(chapters);
        assertTrue(texts.toString(), texts.contains("N1 Conversation 1"));
        assertTrue(texts.toString(), texts.contains("N2 Conversation 2"));
        // The C-named chapter must be missing; its absence is what shows that the tab filters
        // chapters by type instead of listing them all.
        assertFalse(texts.toString(), texts.contains("C1 Passage 1"));

        android.view.View row = ProgramStart.rowOf(paper, "N2 Conversation 2", android.view.View.NO_ID);
        // getPositionForView maps the row back to its adapter position, so the click reports N2's
        // real position instead of a guessed index.
        chapters.performItemClick(row, chapters.getPositionForView(row), 0);
        Intent listen = shadowOf(paper).getNextStartedActivity();
        assertEquals(ListenActivity.class.getName(), listen.getComponent().getClassName());
        assertEquals("ntp1", listen.getStringExtra("paperId"));
        assertEquals("2026年6月四级新题型听力", listen.getStringExtra("paperName"));
        // The cast is unchecked because getSerializableExtra returns Serializable. Three chapters
        // travel in the intent, the same count that NewTypeListenTest finds stored for ntp1, even
        // though the tab shows only the N-named ones.
        assertEquals(3, ((List<NewTypeListenChapter>) listen.getSerializableExtra("chapter")).size());
    }

    @Test
    public void aRecreatedScreenStillListsThePapersChapters() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        // the screen turned: Android rebuilds the tab's fragment from what it saved
        ActivityController<NewTypeListenListActivity> controller = Robolectric.buildActivity(NewTypeListenListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewTypeListenListActivity.class)
                        .putExtra("paperId", "ntp1")
                        .putExtra("paperName", "2026年6月四级新题型听力")).setup();
        // Settling before recreate() lets the first load finish, so the test covers restoring a
        // fragment that already had chapters.
        ProgramStart.settle();
        controller.recreate();
        ProgramStart.settle();
        // After recreate(), controller.get() returns the new activity instance, so the layout and
        // lookup run on the rebuilt screen.
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        ListView chapters = ProgramStart.find(controller.get().getWindow().getDecorView(), ListView.class);
        List<String> texts = ProgramStart.visibleTexts(chapters);
        assertTrue(texts.toString(), texts.contains("N1 Conversation 1"));
        assertFalse(texts.toString(), texts.contains("C1 Passage 1"));
    }
}

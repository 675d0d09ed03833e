package britetec.com.xinghuo_daying2.ui.netLesson.myLesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** My lesson: an owned course lists its chapters, and a chapter tapped open lists its lessons. */
@RunWith(StubServerTestRunner.class)
public class OwnedLessonChaptersTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void anOwnedCourseListsItsChaptersAndAChapterOpensToItsLessons() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // k1 is the account's own course (data.json: account.ownedCourses); its catalogue has one chapter of one lesson
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonActivity")
                .putExtra("key", "k1"));
        assertEquals(MineLessonActivity.class, mine.getClass());
        assertFalse("an owned course stays open", mine.isFinishing());
        View decor = mine.getWindow().getDecorView();
        ProgramStart.layOut(decor);
        List<String> texts = ProgramStart.visibleTexts(decor);
        assertTrue(texts.toString(), texts.contains("第一章 高频词"));
        assertFalse("the chapter starts closed: " + texts, texts.contains("第1讲 高频动词"));

        // the user taps the chapter's row: it opens onto its lessons
        chapterRow(decor).performClick();
        ProgramStart.settle();
        ProgramStart.layOut(decor);
        texts = ProgramStart.visibleTexts(decor);
        assertTrue(texts.toString(), texts.contains("第1讲 高频动词"));

        // a replay lesson (liveType 1, liveState 4) opens its room: common/getMTCloudUrl's replay of the lesson, on the
        // current (CC) platform, as the catalogue's lessons are
        View lesson = lessonRow(decor, "第1讲 高频动词");
        lesson.performClick();
        ProgramStart.settle();
        Intent replay = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.CCReplayActivity", replay.getAction());
    }

    @Test
    public void aLessonsCommentIsListedUnderItsWriterAndKeptByTheServer() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonActivity")
                .putExtra("key", "k1"));
        View decor = mine.getWindow().getDecorView();
        ProgramStart.layOut(decor);
        chapterRow(decor).performClick();
        ProgramStart.settle();
        ProgramStart.layOut(decor);
        // the lesson's 点评 (its showCommentBtn): 写评价, the text, 发布
        ProgramStart.clickText(mine, "点评");
        Intent toComments = ProgramStart.nextStarted(mine);
        Activity comments = ProgramStart.open(toComments);
        ProgramStart.clickText(comments, "写评价");
        ((TextView) comments.findViewById(R.id.edit_com)).setText("例句好记，讲得清楚");
        ProgramStart.clickText(comments, "发布");
        ProgramStart.layOut(comments.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(comments.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("全部评论（1条）") && texts.contains("小星") && texts.contains("例句好记，讲得清楚"));

        // opened again without the program's own note of it (as on a fresh install): the server says it is written
        com.pelvivel.libutils.data.MmkvUtils.getInstance().set_common("commented_r11", "");
        assertFalse(ProgramStart.open(toComments).findViewById(R.id.btn_com).isShown());
    }

    /** The row (a child of an inner list) that holds the lesson's title. */
    private static View lessonRow(View decor, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        decor.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The list row (a child of the list) that holds the chapter's title. */
    private static View chapterRow(View decor) {
        RecyclerView list = ProgramStart.find(decor, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (ProgramStart.visibleTexts(child).contains("第一章 高频词")) {
                return child;
            }
        }
        throw new AssertionError("no chapter row in " + ProgramStart.visibleTexts(decor));
    }
}

/*
 * Checks the graduate book setting against the shared stub server. The test opens the selection
 * screen, taps a book's title and opens the book screen its tap starts. It then checks the book's
 * request and chapter headings, taps a lesson and reads that lesson's video screen. Each step's
 * screen is the next intent started through the application, taken from its shadow.
 */
package britetec.com.xinghuo_daying.ui.graduate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.ui.assorted.famous.detail.FamousDetailActivity;
import britetec.com.xinghuo_daying.ui.graduate.gbook.GraduateBookActivity;
import britetec.com.xinghuo_daying.ui.graduate.gselect.GraduateSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** 图书设置 of the graduate home: a book chosen from the list opens with its chapters, and a lesson opens its videos. */
@RunWith(StubServerTestRunner.class)
public class GraduateBookTest {

    @Test
    public void aChosenBookShowsItsChaptersAndALessonOpensItsVideos() throws Exception {
        // as the graduate home's book setting opens it: TRouter.go("graduate_select")
        App.getAppContext().mCurActivityExtra = new HashMap<>();
        Activity select = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), GraduateSelectActivity.class));
        List<String> texts = ProgramStart.visibleTexts(select.getWindow().getDecorView());
        // Both groups must show: a plain title and one with 真题精讲 after it.
        assertTrue(texts.toString(), texts.contains("考研英语一") && texts.contains("考研英语二 真题精讲"));

        // The tap goes to the first title's 真题精讲 entry, whose book is gb1 in the request checked
        // below.
        ProgramStart.clickText(select, "考研英语一 真题精讲");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GraduateBookActivity.class.getName(), next.getComponent().getClassName());
        Activity book = ProgramStart.open(next);
        // The request must match exactly, so the book's id has to be the last part of the path.
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /kys/support/gb1"));
        texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一章 新题型与听力") && texts.contains("第二章 写作"));
        // Rules out a heading that pairs the first chapter's number with the second chapter's
        // name.
        assertFalse(texts.toString(), texts.contains("第一章 写作"));

        // The lesson is chosen by its shown title, and its screen is FamousDetailActivity.
        ProgramStart.clickText(book, "李老师讲写作");
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamousDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity videos = ProgramStart.open(next);
        // The video screen lists the lesson's title together with its video titles.
        texts = ProgramStart.visibleTexts(videos.getWindow().getDecorView());
        // the teacher's lesson videos, asked of the stand-in by the lesson's id
        assertTrue(texts.toString(), texts.contains("李老师讲写作") && texts.contains("写作开头段的三种写法"));
    }
}

/*
 * Opens the book detail screen by its intent action with book key b1 and type "2", then checks it
 * through the texts visible under its window's decor view. Taps on tabs and categories go through
 * ProgramStart by their visible text. The study-page test reads the next intent queued for
 * starting and checks its action and extras. After each test, ProgramStart.firstStartState runs,
 * so changes a test makes, such as its log-in, do not carry into the next one.
 */
package britetec.com.xinghuo_daying2.ui.books.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Book detail: a book opened from a book list shows its title and its tabs; the resource tab lists the resources of
 * its first category, and choosing another category lists that one's; a resource opens its study page.
 */
@RunWith(StubServerTestRunner.class)
public class BookDetailTest {
    /**
     * Runs after every test in this class, whether the test passed or failed.
     */
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theResourceTabListsTheChosenCategorysResources() throws Exception {
        // what the book lists (BookListFragment, MyBooksFragment2) start for a tapped book
        Activity detail = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.BookDetailActivityNew1")
                .putExtra("key", "b1").putExtra("type", "2"));

        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        // The list of visible texts is each check's failure message, so a failing check prints
        // everything the screen showed.
        assertTrue(texts.toString(), texts.contains("四级真题详解"));
        assertTrue(texts.toString(), texts.contains("配套资源") && texts.contains("逐句精析"));
        // Both category names show at once, but only the first category's resources are listed, so
        // Unit 2's audio stays absent until Unit 2 is chosen.
        assertTrue(texts.toString(), texts.contains("Unit 1") && texts.contains("Unit 2"));
        assertTrue(texts.toString(), texts.contains("Unit 1 听力原文音频") && texts.contains("Unit 1 精讲视频"));
        assertFalse(texts.toString(), texts.contains("Unit 2 听力原文音频"));

        // Choosing the second category replaces the listed resources: Unit 2's audio must appear
        // and Unit 1's video must go.
        ProgramStart.clickText(detail, "Unit 2");

        texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 2 听力原文音频"));
        assertFalse(texts.toString(), texts.contains("Unit 1 精讲视频"));
    }

    @Test
    public void theSentenceTabListsTheBooksWordLists() throws Exception {
        Activity detail = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.BookDetailActivityNew1")
                .putExtra("key", "b1").putExtra("type", "2"));
        ProgramStart.clickText(detail, "逐句精析");
        // Settling and laying out three times in turn lets a load started in one round be bound
        // into views by a later round, before the texts are read.
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(detail.getWindow().getDecorView());
        }
        // the app's version (189) loads the tab's lists (goods/getBookTabResources of b1t2)
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级高频词 Part 1"));
    }

    @Test
    public void aResourceOfTheBookOpensItsStudyPage() throws Exception {
        Activity detail = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.BookDetailActivityNew1")
                .putExtra("key", "b1").putExtra("type", "2"));
        // The resource is tapped only after logging in, so the tap is checked as a signed-in
        // user's.
        ProgramStart.logIn(detail);

        TextView resource = shown(detail.getWindow().getDecorView(), "Unit 1 精讲视频");
        assertNotNull(ProgramStart.visibleTexts(detail.getWindow().getDecorView()).toString(), resource);
        // The record of the last tap is cleared so the click below is not taken as a quick second
        // tap.
        ProgramStart.forgetLastTap();
        ((View) resource.getParent()).performClick();
        ProgramStart.settle();

        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("britetec.com.xinghuo_daying.hs.act.KaoYanNewActIndex1", next.getAction());
        // The study page gets the resource's key in query1 and its name in query2.
        assertEquals("b1r2", next.getStringExtra("query1"));
        assertEquals("Unit 1 精讲视频", next.getStringExtra("query2"));
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given string, or null
     * if there is none. A view that is not shown cuts off its whole subtree. Children are searched
     * in index order, so when two views match, the earlier one in layout order is returned.
     */
    private static TextView shown(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

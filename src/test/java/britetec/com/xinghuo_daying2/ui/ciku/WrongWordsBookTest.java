/*
 * Drives the wrong-words list screen through ProgramStart with the word book key "s1" and checks
 * what it renders from the runner's server responses. The first test only reads the list. The
 * second opens the practice from the list, answers the first word right, then reopens the list
 * with the same intent to see that word gone. The @After hook calls ProgramStart.firstStartState
 * after each test, so the login done in the second test does not carry into the next one.
 */
package britetec.com.xinghuo_daying2.ui.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The challenge's wrong-words book (闯关错词本): the word book holding wrong words of the lesson, and those words; a word
 * answered right in its practice leaves the book.
 */
@RunWith(StubServerTestRunner.class)
public class WrongWordsBookTest {
    @Test
    public void theBookListsTheWrongWordsOfItsWordBook() throws Exception {
        // as the kaoyan lesson's 错词本 opens it (MineLessonKYActivity)
        Activity book = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShuaciErrorWordListActivity.class)
                .putExtra(ShuaciErrorWordListActivity.Companion.getSUPPORTING_KEY(), "s1"));
        // Lays out rv1 so its rows exist as child views before their texts are collected.
        ProgramStart.layOut(book.findViewById(R.id.rv1));
        assertEquals("四级核心词汇", ((TextView) book.findViewById(R.id.tv_title_type)).getText().toString());
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("ability") && texts.contains("absorb"));
        // "abandon" must be absent because the list holds only the book's wrong words, not every
        // word of the book.
        assertTrue(texts.toString(), !texts.contains("abandon"));
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_0).getVisibility());
    }

    @After
    public void loggedOut() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aWordAnsweredRightInThePracticeLeavesTheBook() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Intent bookIntent = new Intent(RuntimeEnvironment.getApplication(), ShuaciErrorWordListActivity.class)
                .putExtra(ShuaciErrorWordListActivity.Companion.getSUPPORTING_KEY(), "s1");
        Activity book = ProgramStart.open(bookIntent);
        ProgramStart.layOut(book.findViewById(R.id.rv1));
        // Clicking tv0 only records a started intent, which is read from the book's shadow and
        // opened explicitly.
        book.findViewById(R.id.tv0).performClick();

        // the practice of the book's words: the first, "ability", with its meaning among the choices
        Activity practice = ProgramStart.open(Shadows.shadowOf(book).getNextStartedActivity());
        assertEquals(ShuacicgDoErrorActivity.class, practice.getClass());
        ProgramStart.layOut(practice.getWindow().getDecorView());
        assertEquals("ability", ((TextView) practice.findViewById(R.id.tv_name)).getText().toString());
        // Picking the row with the meaning of "ability" answers it right, and settle lets that
        // result finish before the list is reopened.
        ProgramStart.rowOf(practice, "n. 能力；才能", R.id.ctl_item).performClick();
        ProgramStart.settle();

        // Reopening with the same intent makes the list load again, so the check sees the book
        // after the answer, with the unanswered "absorb" still in it.
        book = ProgramStart.open(bookIntent);
        ProgramStart.layOut(book.findViewById(R.id.rv1));
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), !texts.contains("ability") && texts.contains("absorb"));
    }
}

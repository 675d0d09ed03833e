/*
 * Walks the graduate word list from book to unit to group to words. Each next screen is opened
 * from the intent that the previous click started, and the texts shown at each level are checked.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** 考研词表: the word books, a book's units, a unit's groups and a group's words. */
@RunWith(StubServerTestRunner.class)
public class PmWordBooksTest {

    @Test
    public void aWordBookLeadsThroughItsUnitsAndGroupsToItsWords() throws Exception {
        // as the graduate home's word button opens it: TRouter.go("PmWordBooksActivity")
        Activity books = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PmWordBooksActivity.class));
        RecyclerView bookList = books.findViewById(R.id.rlv_books);
        ProgramStart.layOut(bookList);
        // Exactly two books are expected in the laid-out list before the first one is clicked.
        assertEquals(2, bookList.getAdapter().getItemCount());

        bookList.getChildAt(0).performClick();
        Activity units = ProgramStart.open(next());
        List<String> unitTexts = ProgramStart.visibleTexts(units.getWindow().getDecorView());
        assertTrue(unitTexts.toString(), unitTexts.contains("Unit 1 高频词"));
        assertTrue(unitTexts.toString(), unitTexts.contains("Unit 2 中频词"));
        // Unit 1 动词词组 must be absent, so the units screen is checked to filter its units rather
        // than list every one.
        assertFalse(unitTexts.toString(), unitTexts.contains("Unit 1 动词词组"));

        ((RecyclerView) units.findViewById(R.id.rlv_seconds)).getChildAt(0).performClick();
        Activity groups = ProgramStart.open(next());
        ((RecyclerView) groups.findViewById(R.id.rlv_word_list)).getChildAt(1).performClick();
        // The second group (child 1) was clicked, so this words screen must show 第二组 with academic
        // and accelerate, and not abandon.
        Activity words = ProgramStart.open(next());
        ProgramStart.layOut(words.findViewById(R.id.rlv_word_list));
        List<String> wordTexts = ProgramStart.visibleTexts(words.getWindow().getDecorView());
        assertTrue(wordTexts.toString(), wordTexts.contains("第二组"));
        assertTrue(wordTexts.toString(), wordTexts.contains("academic"));
        assertTrue(wordTexts.toString(), wordTexts.contains("accelerate"));
        assertFalse(wordTexts.toString(), wordTexts.contains("abandon"));
    }

    /**
     * Reads from the application's shadow, which records activities started from any context. Each
     * call takes the next recorded intent, so the calls must follow the clicks in order.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

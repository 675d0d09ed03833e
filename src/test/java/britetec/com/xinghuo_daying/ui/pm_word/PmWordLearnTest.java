/*
 * Follows the same path as the word books test: first book, first unit, second group. It then
 * checks that 开始学习 starts the word detail screen with the group's words serialized in the intent's
 * Entity extra.
 */
package britetec.com.xinghuo_daying.ui.pm_word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.model.WordListEntity;
import britetec.com.xinghuo_daying.ui.pm_word.word_detail.PmWordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 考研词表: a group's "开始学习" opens the word study with the group's words. */
@RunWith(StubServerTestRunner.class)
public class PmWordLearnTest {

    @Test
    public void startLearningOpensTheGroupsWords() throws Exception {
        Activity books = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PmWordBooksActivity.class));
        RecyclerView bookList = books.findViewById(R.id.rlv_books);
        ProgramStart.layOut(bookList);
        bookList.getChildAt(0).performClick();
        Activity units = ProgramStart.open(next());
        ((RecyclerView) units.findViewById(R.id.rlv_seconds)).getChildAt(0).performClick();
        Activity groups = ProgramStart.open(next());
        ((RecyclerView) groups.findViewById(R.id.rlv_word_list)).getChildAt(1).performClick();
        Activity words = ProgramStart.open(next());

        ProgramStart.clickText(words, "开始学习");
        Intent study = next();
        assertEquals(PmWordDetailActivity.class.getName(), study.getComponent().getClassName());
        // The WordListEntity travels as a Serializable extra; academic is one of the second
        // group's words in the word books test.
        assertTrue(((WordListEntity) study.getSerializableExtra("Entity")).getWords().stream()
                .anyMatch(w -> "academic".equals(w.getName())));
        // Opening the study intent last checks that the detail screen can start from that extra
        // without throwing.
        ProgramStart.open(study);
    }

    /**
     * Each call takes the next intent started anywhere in the application, in the order the clicks
     * started them.
     */
    private static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

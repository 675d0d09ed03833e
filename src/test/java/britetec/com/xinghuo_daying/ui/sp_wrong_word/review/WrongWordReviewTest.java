package britetec.com.xinghuo_daying.ui.sp_wrong_word.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.ui.sp_words.show.WordShowActivity;
import britetec.com.xinghuo_daying.ui.sp_wrong_word.list.SPWrongWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The wrong-word book's review: "复习" hands the book's words on to the cards, and their review opens with them. */
@RunWith(StubServerTestRunner.class)
public class WrongWordReviewTest {
    @Before
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theBooksWordsGoOnToTheirReview() throws Exception {
        // the signed-in user's book
        ProgramStart.logInEarlier();
        Activity book = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPWrongWordActivity.class));
        assertTrue(ProgramStart.visibleTexts(book.getWindow().getDecorView()).contains("共2个单词"));
        ProgramStart.clickText(book, "复习");
        Intent show = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WordShowActivity.class.getName(), show.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<SPWord> words = new ArrayList<>((List<SPWord>) App.getAppContext().mCurActivityExtra.get("words"));

        // as the word cards hand on to the review after their last card
        Intent review = new Intent(RuntimeEnvironment.getApplication(), WrongWordReviewActivity.class)
                .putExtra("current", 0).putExtra("total", words.size()).putExtra("words", words).putExtra("islast", true);
        Activity reviewing = ProgramStart.open(review);
        List<String> texts = ProgramStart.visibleTexts(reviewing.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("消灭错词"));
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("abundant"));
    }
}

package britetec.com.xinghuo_daying.ui.sp_wrong_word.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.SPWord;
import britetec.com.xinghuo_daying.ui.sp_words.show.WordShowActivity;
import britetec.com.xinghuo_daying.ui.sp_wrong_word.list.SPWrongWordActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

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

    /**
     * The review is re-created while its first card is shown (a configuration change: Android re-creates the cards the
     * pager kept), and the card's five seconds run out: the card turns to the word's detail and the word is queued again.
     */
    @Test
    public void aReCreatedReviewTurnsTheCardWhoseTimeRunsOut() throws Exception {
        ProgramStart.logInEarlier();
        ArrayList<SPWord> words = new Gson().fromJson("[{\"id\":\"w1\",\"name\":\"abandon\",\"options\":[]},"
                + "{\"id\":\"w2\",\"name\":\"abundant\",\"options\":[]}]", new TypeToken<ArrayList<SPWord>>() { }.getType());
        ActivityController<WrongWordReviewActivity> controller = Robolectric.buildActivity(WrongWordReviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongWordReviewActivity.class)
                        .putExtra("current", 0).putExtra("total", 2).putExtra("words", words)).setup();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        controller.windowFocusChanged(true);
        controller.recreate();
        ProgramStart.settle();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        controller.windowFocusChanged(true);
        // the five seconds of the card's countdown, its ticks shown as they come
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ProgramStart.settle();
        ViewPager cards = controller.get().findViewById(R.id.vp_word_review);
        assertEquals(3, cards.getAdapter().getCount());
        View first = ((ViewGroup) cards.getChildAt(0)).getChildAt(0);
        assertTrue(ProgramStart.visibleTexts(first).contains("abandon"));
        assertEquals(View.GONE, first.findViewById(R.id.ll_word_topic).getVisibility());
    }
}

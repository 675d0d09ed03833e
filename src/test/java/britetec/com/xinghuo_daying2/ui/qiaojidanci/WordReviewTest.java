package britetec.com.xinghuo_daying2.ui.qiaojidanci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.adapters.QjdcAdapter5;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi.QjdcfxAct1;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/** Word review: the review page lists the words due for review of the chosen book; its start asks for a new review. */
@RunWith(StubServerTestRunner.class)
public class WordReviewTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theReviewListsTheDueWordsAndStartsANewReview() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc4");
        Activity words = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.QjdcAct0"));
        words.findViewById(R.id.ll2).performClick();
        Activity review = ProgramStart.open(shadowOf(words).getNextStartedActivity());
        assertEquals(QjdcfxAct1.class, review.getClass());

        androidx.recyclerview.widget.RecyclerView due = dueList(review.getWindow().getDecorView());
        // FuXiPresenter's reply comes through a Retrofit callback on the main looper: wait for it
        for (int i = 0; i < 10 && due.getAdapter().getItemCount() == 0; i++) {
            ProgramStart.settle();
        }
        assertEquals("abandon and vivid are due", 2, due.getAdapter().getItemCount());
        ProgramStart.layOut(due);
        List<String> texts = ProgramStart.visibleTexts(review.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon"));
        assertTrue(texts.toString(), texts.contains("四级核心词汇"));

        // nothing half-reviewed (fxType 0): the start asks for a new review (flag 1)
        review.findViewById(R.id.tvccc1).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.contains("GET /word/userReviewljStart?wordClassifyKey=wc4&flag=1"));
        // the size popup's 确定 (word/saveUserfxReview): the review asks its first of 2 words (word/userReviewWord)
        review.findViewById(R.id.tv_confirm).performClick();
        ProgramStart.settle();
        Activity session = ProgramStart.open(shadowOf(review).getNextStartedActivity());
        ProgramStart.settle();
        ProgramStart.layOut(session.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(session.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1/2") && texts.contains("[əˈbændən]") && texts.contains("v. 放弃；抛弃"));

        // the right meaning, then next (word/rememberWordResult; taps count 800 ms after the page shows): the next word
        ProgramStart.rowOf(session, "v. 放弃；抛弃 ", R.id.rl1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        session.findViewById(R.id.llc455).performClick();
        ProgramStart.settle();
        ProgramStart.layOut(session.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(session.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2/2") && texts.contains("[ˈvɪvɪd]"));
    }

    /** The review list (the list of QjdcAdapter5). */
    private static androidx.recyclerview.widget.RecyclerView dueList(android.view.View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof QjdcAdapter5) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = dueList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

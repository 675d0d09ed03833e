package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.XHConfigKt;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The earlier version's word check, reached from a scanned word code (type 9) through the word books, a group and its
 * word cards: a word left unanswered until its time runs out turns to its card; a wrong option shows its cross; the
 * right one completes the group.
 */
@RunWith(StubServerTestRunner.class)
public class ReviewDetectionTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aWordWhoseTimeRunsOutTurnsToItsCard() throws Exception {
        Activity review = openReview();
        assertEquals("abolish", ((TextView) ProgramStart.onScreen(review, R.id.tv_word)).getText().toString());
        // no answer: the word's countdown (about 5.4 s) runs out, and the question turns to the word's card
        View page = review.findViewById(R.id.viewpager);
        long until = System.currentTimeMillis() + 15_000;
        while (page.findViewById(R.id.rl_doProblems).getVisibility() == View.VISIBLE && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ProgramStart.layOut(review.getWindow().getDecorView());
        assertFalse(page.findViewById(R.id.tv_word).isShown());
        TextView meaning = page.findViewById(R.id.tv_property);
        assertTrue(meaning.isShown() && meaning.getHeight() > 0);
        assertEquals("v. 废除", meaning.getText().toString());
        assertEquals("abolish", ((TextView) page.findViewById(R.id.tv_word2)).getText().toString());
    }

    @Test
    public void aWrongOptionMarksItsCross() throws Exception {
        Activity review = openReview();
        ListView options = (ListView) ProgramStart.onScreen(review, R.id.lv_options);
        ViewGroup wrong = (ViewGroup) options.getChildAt(1);
        assertEquals("保存", ((TextView) wrong.findViewById(R.id.tv_option)).getText().toString());
        options.performItemClick(wrong, 1, 1);
        ProgramStart.settle();
        // the row's marks: the tick and the cross under its line's fourth view
        ViewGroup marks = (ViewGroup) ((ViewGroup) wrong.getChildAt(0)).getChildAt(3);
        assertTrue(marks.getChildAt(1).getVisibility() == View.VISIBLE && marks.getChildAt(0).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theRightOptionCompletesTheGroup() throws Exception {
        Activity review = openReview();
        ListView options = (ListView) ProgramStart.onScreen(review, R.id.lv_options);
        options.performItemClick(options.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Activity done = ProgramStart.open(ProgramStart.nextStarted(review));
        List<String> texts = ProgramStart.visibleTexts(done.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("本组单词已经全部背完啦~"));
        // this group's one word; the words of the user's reported groups (大纲词第2组's two)
        assertEquals("1", ((TextView) done.findViewById(R.id.tv_review_word_num_tital)).getText().toString());
        assertEquals("2", ((TextView) done.findViewById(R.id.tv_grasp_word_num_tital)).getText().toString());
    }

    /**
     * Signed in, a page's 扫码 reads the data's word code (type 9); its word books (四级大纲词: the words of the reported
     * group done), the book's first group (the user's 错词本 beside), 学习 and a drag past its one word card open the
     * check of that word.
     */
    private static Activity openReview() throws Exception {
        ProgramStart.signInEarlierLogin();
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "bookdetail?id=42"));
        Object bridge = shadowOf(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class)).getJavascriptInterface("WebViewJavascriptBridgeNative");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "toScan", "", "");
        ProgramStart.settle();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, 0, new Intent()
                .putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", new ArrayList<>(List.of("https://m.app.example/scan/w9001"))));
        ProgramStart.settle();
        Activity books = ProgramStart.open(shadowOf(page).getNextStartedActivity());
        ProgramStart.layOut(books.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(books.getWindow().getDecorView()).containsAll(List.of("2", "/3")));
        Activity groups = next(books, R.id.lv_back_word);
        List<String> texts = ProgramStart.visibleTexts(groups.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大纲词第1组") && texts.contains("掌握度: 50%"));
        // 错词本: the user's wrong words
        texts = ProgramStart.visibleTexts(next(groups, R.id.llRightContent).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("共1个单词") && texts.contains("adjacent"));
        Activity cards = next(next(groups, R.id.lv_outline), R.id.tv_study);
        View pager = cards.findViewById(R.id.viewpager);
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 10, 0));
        return ProgramStart.open(ProgramStart.nextStarted(cards));
    }

    /** The screen a click on the view of that id (a list: its first row) opens, laid out. */
    private static Activity next(Activity screen, int id) throws Exception {
        ProgramStart.layOut(screen.getWindow().getDecorView());
        View view = screen.findViewById(id);
        (view instanceof ListView ? ((ListView) view).getChildAt(0) : view).performClick();
        Activity next = ProgramStart.open(ProgramStart.nextStarted(screen));
        ProgramStart.layOut(next.getWindow().getDecorView());
        return next;
    }
}

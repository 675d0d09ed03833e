package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The earlier version's word study, reached from a scanned word code (type 9): the word books, a book's groups and the
 * user's 错词本, and the groups' word cards and checks, from the first group to the book's last.
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReviewDetectionTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Signed in, a page's 扫码 reads the data's word code: its word books (四级大纲词 with its picture, the words of the
     * reported group done), the book's groups and, by a tap on its word, the user's 错词本 (no 学习 or 复习检测 there).
     * The first group's one word, left until its time runs out, turns to its card, and a swipe past it ends the group
     * in its report (each count beside its label). 下一组 opens the book's last group: a wrong option of its first word
     * shows its cross and, once the word's sound ends, its card; a swipe turns to the next word, answered right it ends
     * the group, and that report's 下一组 keeps the last group.
     */
    @Test
    public void aBooksGroupsAreStudiedToTheLast() throws Exception {
        ProgramStart.signInEarlierLogin();
        // the words' sound, which the stand-in serves: a second long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.shared().baseUrl() + "media/exam/exq1.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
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
        // the book's picture, from the stand-in's media/ (the loader hands its results over in batches, 200 ms apart)
        ImageView picture = books.findViewById(R.id.iv_word_group);
        for (long until = System.currentTimeMillis() + 10_000; picture.getDrawable() == null && System.currentTimeMillis() < until; ) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            ProgramStart.settle();
        }
        ProgramStart.layOut(books.getWindow().getDecorView());
        assertTrue("the book's picture", picture.getDrawable() != null && picture.getHeight() > 0);
        Activity groups = next(books, R.id.lv_back_word);
        List<String> texts = ProgramStart.visibleTexts(groups.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大纲词第1组") && texts.contains("掌握度: 50%"));

        // 错词本, tapped where its word lies: the user's wrong words, without a group's 学习 and 复习检测
        tapWhere(groups, groups.findViewById(R.id.tvRightText));
        Intent wrongBook = ProgramStart.nextStarted(groups);
        assertTrue("a tap on 错词本 opens it", wrongBook != null && wrongBook.getComponent() != null
                && wrongBook.getComponent().getClassName().equals(WordsListActivity.class.getName()));
        Activity wrongWords = ProgramStart.open(wrongBook);
        ProgramStart.layOut(wrongWords.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(wrongWords.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("共1个单词") && texts.contains("adjacent"));
        assertFalse(texts.toString(), texts.contains("学习") || texts.contains("复习检测"));

        // the first group: its word, unanswered until its time runs out (about 5.4 s), turns to its card
        ProgramStart.layOut(groups.getWindow().getDecorView());
        ((ListView) groups.findViewById(R.id.lv_outline)).getChildAt(0).performClick();
        ActivityController<WordsListActivity> list = Robolectric.buildActivity(WordsListActivity.class, ProgramStart.nextStarted(groups)).setup();
        ProgramStart.settle();
        Activity review = study(list.get(), 1);
        assertEquals("abolish", ((TextView) ProgramStart.onScreen(review, R.id.tv_word)).getText().toString());
        View pager = review.findViewById(R.id.viewpager);
        long until = System.currentTimeMillis() + 15_000;
        while (pager.findViewById(R.id.rl_doProblems).getVisibility() == View.VISIBLE && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ProgramStart.layOut(review.getWindow().getDecorView());
        assertFalse(pager.findViewById(R.id.tv_word).isShown());
        TextView meaning = pager.findViewById(R.id.tv_property);
        assertTrue(meaning.isShown() && meaning.getHeight() > 0);
        assertEquals("v. 废除", meaning.getText().toString());
        assertEquals("abolish", ((TextView) pager.findViewById(R.id.tv_word2)).getText().toString());

        // a swipe past the card: the group's report, this group's one word and the words of the user's reported
        // groups (大纲词第2组's two), each count beside its label
        swipeLeft(pager);
        Activity done = ProgramStart.open(ProgramStart.nextStarted(review));
        ProgramStart.layOut(done.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(done.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("本组单词已经全部背完啦~"));
        assertEquals("1", ((TextView) done.findViewById(R.id.tv_review_word_num_tital)).getText().toString());
        assertEquals("2", ((TextView) done.findViewById(R.id.tv_grasp_word_num_tital)).getText().toString());
        assertTrue(beside(done.findViewById(R.id.tv_review_word), done.findViewById(R.id.tv_review_word_num_tital)));
        assertTrue(beside(done.findViewById(R.id.tv_grasp_word), done.findViewById(R.id.tv_grasp_word_num_tital)));

        // 下一组: the book's last group; a wrong option of its first word marks its cross (the tick and the cross under
        // its row's line's fourth view), and once the word's sound (on the stand-in) ends, the word turns to its card
        ProgramStart.clickText(done, "下一组");
        bringBack(list, ProgramStart.nextStarted(done));
        assertTrue(ProgramStart.visibleTexts(list.get().getWindow().getDecorView()).contains("大纲词第2组"));
        review = study(list.get(), 2);
        ListView options = (ListView) ProgramStart.onScreen(review, R.id.lv_options);
        ViewGroup wrong = (ViewGroup) options.getChildAt(0);
        assertEquals("分散", ((TextView) wrong.findViewById(R.id.tv_option)).getText().toString());
        options.performItemClick(wrong, 0, 0);
        ViewGroup marks = (ViewGroup) ((ViewGroup) wrong.getChildAt(0)).getChildAt(3);
        assertTrue(marks.getChildAt(1).getVisibility() == View.VISIBLE && marks.getChildAt(0).getVisibility() != View.VISIBLE);
        ViewPager words = review.findViewById(R.id.viewpager);
        View card = pageOf(words, "accumulate").findViewById(R.id.rl_wordShow);
        for (until = System.currentTimeMillis() + 10_000; card.getVisibility() != View.VISIBLE && System.currentTimeMillis() < until; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("the card after the sound", View.VISIBLE, card.getVisibility());

        // a swipe turns to the second word; answered right, the last group's report, whose 下一组 keeps the last group
        ProgramStart.layOut(review.getWindow().getDecorView());
        swipeLeft(words);
        assertEquals(1, words.getCurrentItem());
        ProgramStart.layOut(review.getWindow().getDecorView());
        options = pageOf(words, "adjacent").findViewById(R.id.lv_options);
        options.performItemClick(options.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        done = ProgramStart.open(ProgramStart.nextStarted(review));
        assertEquals("2", ((TextView) done.findViewById(R.id.tv_review_word_num_tital)).getText().toString());
        ProgramStart.clickText(done, "下一组");
        bringBack(list, ProgramStart.nextStarted(done));
        texts = ProgramStart.visibleTexts(list.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("大纲词第2组") && texts.contains("共2个单词"));
    }

    /**
     * A swipe on a group's last word before it is answered keeps the word: the group does not end, and the word turns
     * to its card once its time runs out.
     */
    @Test
    public void aSwipeBeforeTheLastWordIsAnsweredKeepsIt() throws Exception {
        ProgramStart.signInEarlierLogin();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.shared().baseUrl() + "media/exam/exq1.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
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
        Activity groups = next(books, R.id.lv_back_word);
        ((ListView) groups.findViewById(R.id.lv_outline)).getChildAt(0).performClick();
        ActivityController<WordsListActivity> list = Robolectric.buildActivity(WordsListActivity.class, ProgramStart.nextStarted(groups)).setup();
        ProgramStart.settle();
        Activity review = study(list.get(), 1);
        View pager = review.findViewById(R.id.viewpager);
        while (shadowOf(review).getNextStartedActivity() != null) {
            // the screens started on the way here
        }

        swipeLeft(pager);
        assertEquals(null, shadowOf(review).getNextStartedActivity());
        assertFalse(review.isFinishing());
        long until = System.currentTimeMillis() + 15_000;
        while (pager.findViewById(R.id.rl_doProblems).getVisibility() == View.VISIBLE && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, pager.findViewById(R.id.rl_wordShow).getVisibility());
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

    /** The check a group's 学习 opens past its word cards (a swipe left on each), laid out. */
    private static Activity study(Activity list, int cards) throws Exception {
        Activity shown = next(list, R.id.tv_study);
        for (int card = 0; card < cards; card++) {
            swipeLeft(shown.findViewById(R.id.viewpager));
        }
        Activity review = ProgramStart.open(ProgramStart.nextStarted(shown));
        ProgramStart.layOut(review.getWindow().getDecorView());
        return review;
    }

    /** The words list (singleTask) brought back to the front by the intent a report started, laid out. */
    private static void bringBack(ActivityController<WordsListActivity> list, Intent intent) {
        assertEquals(WordsListActivity.class.getName(), intent.getComponent().getClassName());
        list.pause().stop().newIntent(intent).restart().resume();
        ProgramStart.settle();
        ProgramStart.layOut(list.get().getWindow().getDecorView());
    }

    /** A finger's swipe left along the pager's top edge, as the touch reaches it; then settles. */
    private static void swipeLeft(View pager) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        for (int step = 1; step <= 4; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 25, MotionEvent.ACTION_MOVE, 1000 - step * 200, 10, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 125, MotionEvent.ACTION_UP, 200, 10, 0));
        ProgramStart.settle();
    }

    /** A finger's tap where the view lies on the laid-out screen, as the window delivers it; then settles. */
    private static void tapWhere(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
    }

    /** Whether the count stands on its label's line, right after it. */
    private static boolean beside(View label, View count) {
        int[] labelAt = new int[2];
        int[] countAt = new int[2];
        label.getLocationInWindow(labelAt);
        count.getLocationInWindow(countAt);
        return Math.abs(countAt[1] - labelAt[1]) < label.getHeight() && countAt[0] == labelAt[0] + label.getWidth();
    }

    /** The pager's page of that word. */
    private static View pageOf(ViewGroup pager, String word) {
        for (int index = 0; index < pager.getChildCount(); index++) {
            if (word.contentEquals(((TextView) pager.getChildAt(index).findViewById(R.id.tv_word)).getText())) {
                return pager.getChildAt(index);
            }
        }
        throw new AssertionError("no page of " + word);
    }
}

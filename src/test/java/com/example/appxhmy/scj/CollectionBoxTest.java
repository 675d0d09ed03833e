/*
 * Opens three mine-tab lists and checks what they show: new words, wrong words and notes. listOf
 * launches the program, signs in, shows the mine tab, clicks the entry by view id, then opens and
 * lays out the screen it started. It keeps that screen in the list field for later taps.
 * tapWhereItLies sends a real down and up touch to the decor view at the middle of a view, so the
 * touch goes to whatever view lies on top there. tapOpensChoices uses it to check that each
 * filter's popup opens and closes.
 */
package com.example.appxhmy.scj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The mine tab's new words, wrong words and notes list what the signed-in user collected, got wrong or noted. */
@RunWith(StubServerTestRunner.class)
public class CollectionBoxTest {
    /**
     * Before and after each test, resets the program to its first-start state.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    /**
     * Set only by listOf; tapOpensChoices(list, …) needs listOf to have run first, or list is
     * null.
     */
    private Activity list;

    /** The texts of the list the mine tab's entry opens, for a signed-in user. */
    private List<String> listOf(int entry) throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        EventBus.getDefault().post("mine");
        ProgramStart.settle();
        // The entry is clicked by its view id, not its text, so each test names which of the three
        // lists it means.
        main.findViewById(entry).performClick();
        ProgramStart.settle();
        list = ProgramStart.open(shadowOf(main).getNextStartedActivity());
        // Only the list's RecyclerView is laid out here; tapWhereItLies lays out the whole window
        // before it taps.
        ProgramStart.layOut(list.findViewById(R.id.baserecycleview_recycler_view1));
        return ProgramStart.visibleTexts(list.getWindow().getDecorView());
    }

    /** A finger's tap on the shown word where it lies on the laid-out screen; then settles. */
    static void tapWord(Activity activity, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches any view whose text contains the word, ignoring case; the
        // first match is taken, and an empty result throws on get(0).
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        tapWhereItLies(activity, found.get(0));
    }

    private static void tapWhereItLies(Activity activity, View view) {
        View decor = activity.getWindow().getDecorView();
        // Lays out first so that the location and size read below are current.
        ProgramStart.layOut(decor);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the view's middle: a view at (40, 200) that is 100 wide and 30 high is tapped at
        // (90, 215).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share one down time, and the up comes 50 ms later, well within the
        // platform's long-press timeout, so the pair counts as a tap.
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle();
    }

    /** A finger's tap on the shown word opens its filter's choices (a popup), which a tap on its close (收起) closes. */
    static void tapOpensChoices(Activity activity, String word) {
        tapWord(activity, word);
        // The popup is looked up in the activity's view tree after the tap; null means the word
        // opened no choices.
        com.lxj.xpopup.core.BasePopupView choices = ProgramStart.find(activity.getWindow().getDecorView(), com.lxj.xpopup.core.BasePopupView.class);
        assertNotNull("a tap on " + word + " opens nothing", choices);
        tapWhereItLies(activity, choices.findViewById(R.id.tv_close));
        assertFalse(word + "'s choices stay open after a tap on their close", choices.isShow());
    }

    @Test
    public void theNewWordsAreTheUsersCollectedWordsNewestFirst() throws Exception {
        List<String> texts = listOf(R.id.tv_mine_scj2);
        assertTrue(texts.toString(), texts.contains("四级核心词汇") && texts.contains("按时间倒序"));
        // indexOf is -1 for a missing word, so vivid must be present and come before abandon, the
        // newest-first order that 按时间倒序 names.
        assertTrue(texts.toString(), texts.indexOf("vivid") >= 0 && texts.indexOf("vivid") < texts.indexOf("abandon"));
        tapOpensChoices(list, "四级核心词汇");
        tapOpensChoices(list, "按时间倒序");
    }

    @Test
    public void theWrongWordsAreTheUsersWrongWords() throws Exception {
        List<String> texts = listOf(R.id.tv_mine_scj4);
        // vivid, which is in the new-words list, must not appear among the wrong words, so the two
        // lists draw on different data.
        assertTrue(texts.toString(), texts.contains("absorb") && texts.contains("scrutiny") && !texts.contains("vivid"));
        tapOpensChoices(list, "四级核心词汇");
        tapOpensChoices(list, "按时间倒序");
    }

    @Test
    public void theNotesListThePapersTheUserNotedIn() throws Exception {
        List<String> texts = listOf(R.id.tv_mine_scj5);
        assertTrue(texts.toString(), texts.contains("英语四级") && texts.contains("2024年6月四级真题（第一套）"));
    }
}

/*
 * Drives the search screen through the ProgramStart helpers against the stub server. pressEnter
 * sends one Enter press and then settles, so the server's replies are already shown when a test
 * reads the screen. Some tests check what was sent by counting the requests StubServer logged
 * after a marker. Others lay out the view tree and then read its visible texts. Search history is
 * read back through SearchCommManager's singleton.
 */
package britetec.com.xinghuo_daying2.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.search.part1.searchhuancun.SearchCommManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** Search: the home page's search box opens the search screen; its hot words come up, and a keyword finds courses. */
@RunWith(StubServerTestRunner.class)
public class SearchTest {
    /** One press of the keyboard's Enter: the key goes down and comes up. */
    private static void pressEnter(EditText query) {
        // Down and then up go to the field as one press; the first test checks that this pair
        // leads to a single search request.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Runs the queued work and the stub's replies before the caller asserts anything.
        ProgramStart.settle();
    }

    @Test
    public void oneEnterSearchesOnceAndListsEachCourseOnce() throws Exception {
        Activity search = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.SearchListActivity2"));
        EditText query = search.findViewById(R.id.edit_query1);
        query.setText("听力");
        // Marks the size of the request log, so subList(before, size) holds only what this Enter
        // caused.
        int before = StubServer.shared().requests.size();
        pressEnter(query);

        // A count of 2 here would mean both key events started a search.
        assertEquals(1, StubServer.shared().requests.subList(before, StubServer.shared().requests.size()).stream()
                .filter(r -> r.contains("/v1/search/list")).count());
        // Rows are read only after a layout pass; one match for the title shows the result list
        // holds no duplicates.
        ProgramStart.layOut(search.getWindow().getDecorView());
        assertEquals(1, ProgramStart.visibleTexts(search.getWindow().getDecorView()).stream()
                .filter("四级听力突破"::equals).count());
    }
    @Test
    public void hotWordsShowAndAKeywordListsTheCoursesFoundAndIsKeptInTheHistory() throws Exception {
        // the intent Shouy2Fragment1 starts from its search icon
        Activity search = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.SearchListActivity2"));
        // The hot words are read straight after opening, with no search yet.
        List<String> texts = ProgramStart.visibleTexts(search.getWindow().getDecorView());
        // v1/bookShop/search/suggestions
        assertTrue(texts.toString(), texts.contains("四级听力") && texts.contains("六级作文"));

        EditText query = search.findViewById(R.id.edit_query1);
        query.setText("听力");
        pressEnter(query);

        // the results pager below the 课程/图书 tabs, laid out at a phone's size
        ProgramStart.layOut(search.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(search.getWindow().getDecorView());
        // v1/search/list: the courses tab shows what the server found
        assertTrue(texts.toString(), texts.contains("四级听力突破"));
        // After this one search, entry 0 under "search_history1" is the word just searched.
        assertEquals("听力", SearchCommManager.getInstance().get_history20("search_history1", 5).get(0).getText_content());

        // a word no course holds finds none
        query.setText("化学");
        // A word with no match must replace the earlier results rather than add to them.
        pressEnter(query);
        ProgramStart.layOut(search.getWindow().getDecorView());
        assertFalse(ProgramStart.visibleTexts(search.getWindow().getDecorView()).contains("四级听力突破"));
    }

    @Test
    public void aSecondSearchShowsEachCoursesOwnPrice() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        main.findViewById(R.id.ivss1).performClick();
        ProgramStart.settle();
        // The screen started by the search icon is taken from the application's record of started
        // activities.
        Activity search = ProgramStart.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText query = search.findViewById(R.id.edit_query1);
        // Two searches on one screen, so the second one fills rows the first one already bound.
        for (String word : new String[] {"四级", "听力"}) {
            query.setText(word);
            pressEnter(query);
            // After each search, each SearchFrag21's list is laid out so that its rows get bound.
            for (androidx.fragment.app.Fragment page : ((androidx.fragment.app.FragmentActivity) search).getSupportFragmentManager().getFragments()) {
                if (page instanceof SearchFrag21) {
                    ProgramStart.layOut(page.requireView().findViewById(R.id.baserecycleview_recycler_view1));
                }
            }
        }
        // 听力 finds 四级听力突破 first, in the row that showed 四级词汇精讲 (free, 1200 bought): its own price and buyers
        List<String> texts = ProgramStart.visibleTexts(search.getWindow().getDecorView());
        int row = texts.indexOf("四级听力突破");
        // The title and the four texts after it, in screen order; subList throws if fewer than
        // five follow the title.
        assertEquals(texts.toString(), List.of("四级听力突破", "20", "真题精听", "¥49", "860"), texts.subList(row, row + 5));
    }

    /**
     * A fixed phone size, so layout and taps behave the same from run to run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void clearingTheHistoryAndConfirmingTakesItOffTheScreen() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        main.findViewById(R.id.ivss1).performClick();
        Activity search = ProgramStart.open(ProgramStart.nextStarted(main));
        EditText query = search.findViewById(R.id.edit_query1);
        query.setText("听力");
        pressEnter(query);
        // back to the history: a touch on the field shows 清除, which empties it
        ProgramStart.layOut(search.getWindow().getDecorView());
        ProgramStart.tap(query);
        ProgramStart.clickText(search, "清除");
        ProgramStart.layOut(search.getWindow().getDecorView());
        // The history still lists 听力 after the field is cleared.
        assertTrue(ProgramStart.visibleTexts(search.getWindow().getDecorView()).contains("听力"));

        ProgramStart.clickText(search, "清空历史");
        // tv3 is the confirm dialog's button; the test checks its label before tapping it.
        TextView confirm = (TextView) ProgramStart.onScreen(search, R.id.tv3);
        assertEquals("确定", confirm.getText().toString());
        ProgramStart.tap(confirm);

        ProgramStart.layOut(search.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(search.getWindow().getDecorView());
        // Once the history is empty, both its entries and the 清空历史 control are gone.
        assertFalse(texts.toString(), texts.contains("听力") || texts.contains("清空历史"));
    }
}

/*
 * Each test reaches the 我的 page the same way: it starts the page's action directly, with a "name"
 * extra, then clicks one of its rows and opens the intent that click recorded. The Before/After
 * reset and the stub server behind the runner are the only state the tests share. Only the second
 * test launches and logs in first. So the favourites filter and the back-key handling are checked
 * straight from the first-start state.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.My1PopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

/**
 * 我的 → 收藏夹: the favourites list opens and its book filter shows the first word book the server lists; 我的 → 我的词书
 * lists the words the user learned.
 */
@RunWith(StubServerTestRunner.class)
public class QjdcFavouritesTest {
    /**
     * Running the reset both before and after keeps one test's login or stored book key from
     * reaching the next test.
     */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void favouritesOpenWithTheFirstWordBookAsFilter() throws Exception {
        // No launch or login here: the favourites filter is expected to show a book even from the
        // first-start state.
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        my.findViewById(R.id.my_rl1).performClick();
        // The click only records the intent; open is what starts and shows the favourites page.
        Intent next = Shadows.shadowOf(my).getNextStartedActivity();
        Activity favourites = ProgramStart.open(next);

        assertTrue(favourites instanceof QjdcmyAct2);
        List<String> texts = ProgramStart.visibleTexts(favourites.getWindow().getDecorView());
        // The filter's label is the first book the stub server lists for the user.
        assertTrue(texts.toString(), texts.contains("四级核心词汇"));
    }

    @Test
    public void myWordBooksListTheWordsTheUsersPlanLearned() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        my.findViewById(R.id.my_rl3).performClick();
        Activity books = ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        // The rows of this list bind only after it is laid out, so its texts are read afterwards.
        ProgramStart.layOut(books.findViewById(R.id.baserecycleview_recycler_view0));
        // 我的词书 (word/userCollectList flag 3): the two words the plan in 四级核心词汇 learned, not a word only collected
        List<String> texts = ProgramStart.visibleTexts(books.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid") && !texts.contains("scrutiny"));
    }

    /**
     * Only this test fixes a phone screen size, so the popup gets laid out with room.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backClosesTheWordBookFilter() throws Exception {
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        my.findViewById(R.id.my_rl1).performClick();
        Activity favourites = ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        // Settling lets the My1PopupView finish attaching before the test looks for it.
        favourites.findViewById(R.id.fx_llll1).performClick();
        ProgramStart.settle();
        View decor = favourites.getWindow().getDecorView();
        assertNotNull(ProgramStart.find(decor, My1PopupView.class));

        // Down then up, sent through the window's callback, make a complete back press for the
        // popup to take.
        favourites.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        favourites.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ProgramStart.settle();
        // the popup is set to close on back: it closes, and the list stays open
        assertNull(ProgramStart.find(decor, My1PopupView.class));
        // The activity not finishing shows the popup consumed the back press.
        assertFalse(favourites.isFinishing());
    }
}

package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentEditTextBottomPopup21;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

/**
 * 我的 → 收藏夹: the user's collected words (word/userCollectList) are listed; a row opens that word's detail, whose note
 * written is listed in 笔记本 till deleted there.
 */
@RunWith(StubServerTestRunner.class)
public class QjdcFavouriteWordTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aFavouriteRowOpensTheWordDetail() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        my.findViewById(R.id.my_rl1).performClick();
        Activity favourites = ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        // the list's rows bind once it is laid out at a screen's size
        ProgramStart.layOut(favourites.findViewById(R.id.baserecycleview_recycler_view0));
        List<String> texts = ProgramStart.visibleTexts(favourites.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid") && texts.contains("scrutiny"));

        ProgramStart.rowOf(favourites, "vivid", R.id.rl1).performClick();
        Intent next = Shadows.shadowOf(favourites).getNextStartedActivity();
        assertEquals("收藏夹", next.getStringExtra("name"));
        Activity detail = ProgramStart.open(next);

        assertTrue(detail instanceof QjdcmyAct3);
        List<String> shown = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("vivid") && shown.contains("[ˈvɪvɪd]"));
        // back has room on the laid-out page and leaves it
        ProgramStart.tap(ProgramStart.onScreen(detail, R.id.ivback1));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aListPageMadeWithoutABundleListsTheFavourites() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        my.findViewById(R.id.my_rl1).performClick();
        QjdcmyAct2 favourites = (QjdcmyAct2) ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        // the list page from newInstance(null): no arguments, the list it shows (收藏夹) is the stored one all the same
        favourites.getSupportFragmentManager().beginTransaction()
                .replace(R.id.my1_page_0_item_2, QjdcMyComF3.newInstance(null)).commitNow();
        ProgramStart.settle();
        ProgramStart.layOut(favourites.findViewById(R.id.baserecycleview_recycler_view0));
        List<String> texts = ProgramStart.visibleTexts(favourites.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid") && texts.contains("scrutiny"));
    }

    @Test
    public void aNoteWrittenOnAWordIsInTheNotebookTillDeleted() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity my = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.QjdcmyAct1").putExtra("name", "我的"));
        // 收藏夹's abandon: its page's 笔记 (word/userCommentPage), a note written and saved (v1/note/word/save)
        Activity word = wordPage(my, R.id.my_rl1, "abandon");
        ProgramStart.tap(ProgramStart.onScreen(word, R.id.tv_right4));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.view.View popup = ProgramStart.find(word.getWindow().getDecorView(), CommentEditTextBottomPopup21.class);
        ((android.widget.TextView) popup.findViewById(R.id.et_comment)).setText("abandon ship 弃船");
        popup.findViewById(R.id.tv1).performClick();
        ProgramStart.settle();

        // 笔记本 lists abandon; its page shows the note (word/userNoteList) and deletes it (word/delUserNote)
        Activity note = wordPage(my, R.id.my_rl2, "abandon");
        assertTrue(ProgramStart.visibleTexts(note.getWindow().getDecorView()).contains("abandon ship 弃船"));
        note.findViewById(R.id.tv_del_bj1).performClick();
        ProgramStart.clickText(note, "确定");
        my.findViewById(R.id.my_rl2).performClick();
        Activity notebook = ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        ProgramStart.layOut(notebook.findViewById(R.id.baserecycleview_recycler_view0));
        List<String> texts = ProgramStart.visibleTexts(notebook.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("vivid") && !texts.contains("abandon"));
    }

    /** A list of 我的 (its entry's id) opened, and the page of its word's row. */
    private static Activity wordPage(Activity my, int entry, String word) throws Exception {
        my.findViewById(entry).performClick();
        Activity list = ProgramStart.open(Shadows.shadowOf(my).getNextStartedActivity());
        ProgramStart.layOut(list.findViewById(R.id.baserecycleview_recycler_view0));
        ProgramStart.rowOf(list, word, R.id.rl1).performClick();
        return ProgramStart.open(Shadows.shadowOf(list).getNextStartedActivity());
    }
}

package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.widgets.CommentPopup2;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * The memorising session: the word page's "背词" opens it on the session's first word, fetched from the server; an
 * answered word leads to the book's next, and the day's list shows it memorised; the day's words memorised are checked.
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WordSessionTest {
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theSessionShowsTheFirstWordWithItsProgress() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("wordClassifyKey", "wc4");
        Activity words = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.QjdcAct0"));
        words.findViewById(R.id.ll1).performClick();
        ProgramStart.settle();

        Activity session = ProgramStart.open(shadowOf(words).getNextStartedActivity());
        assertEquals(QjdcbcAct1.class, session.getClass());
        assertTrue(ProgramStart.shows(session, QjdcbcAct1F1.class));
        assertTrue(StubServer.shared().requests.contains("GET /word/studyWord?wordClassifyKey=wc4&key=ccr1"));
        List<String> texts = ProgramStart.visibleTexts(session.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("2/4500")
                && texts.contains("还剩 225天完成计划，继续加油！"));

        // 不认识, then 下一个 (word/rememberWordResult, flag 1; taps count 800 ms after a page shows): the book's next word
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        ProgramStart.clickText(session, "不认识");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        // on the laid-out page 下一个 stands below the word's details, with room to be tapped
        ProgramStart.layOut(session.getWindow().getDecorView());
        android.view.View next = session.findViewById(R.id.tvccc1);
        assertTrue(next.isShown() && next.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(next);
        texts = ProgramStart.visibleTexts(session.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("vivid"));

        // 今日背词列表 (word/userStydyList): the day's words from the one memorised first today, abandon waiting for its check
        // it and back show their pictures on the laid-out page
        android.widget.ImageView todays = (android.widget.ImageView) ProgramStart.onScreen(session, R.id.tv_right5);
        assertTrue(todays.getDrawable() != null && ((android.widget.ImageView) session.findViewById(R.id.ivback1)).getDrawable() != null);
        ProgramStart.tap(todays);
        android.view.View list = ProgramStart.find(session.getWindow().getDecorView(), CommentPopup2.class);
        ProgramStart.layOut(list);
        texts = ProgramStart.visibleTexts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("今日背词列表", "abandon", "待检测", "vivid")));

        // vivid memorised ends the day's words: the plan checks the words memorised (word/userJcWordList), abandon with
        // its meanings to choose from, then, abandon answered (word/rememberWordResult, flag 2), vivid
        ((com.lxj.xpopup.core.BasePopupView) list).dismiss();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        ProgramStart.clickText(session, "不认识");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        ProgramStart.layOut(session.getWindow().getDecorView());
        ProgramStart.tap(session.findViewById(R.id.tvccc1));
        assertTrue(ProgramStart.shows(session, QjdcbcAct1F3.class));
        texts = ProgramStart.visibleTexts(session.findViewById(R.id.container_framelayout1));
        assertTrue(texts.toString(), texts.containsAll(List.of("abandon", "v. 放弃；抛弃", "adj. 生动的；鲜艳的")));
        ProgramStart.rowOf(session, "v. 放弃；抛弃 ", R.id.rl1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        session.findViewById(R.id.llc455).performClick();
        ProgramStart.settle();
        texts = ProgramStart.visibleTexts(session.findViewById(R.id.container_framelayout1));
        assertTrue(texts.toString(), texts.contains("vivid") && texts.contains("[ˈvɪvɪd]"));
    }
}

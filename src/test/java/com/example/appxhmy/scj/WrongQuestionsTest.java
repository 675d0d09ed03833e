package com.example.appxhmy.scj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.MineFragment2;
import com.example.appxhmy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/** The mine tab's wrong-question book (ScjAct3): it opens on the user's first stage and asks for that stage's papers. */
@RunWith(StubServerTestRunner.class)
public class WrongQuestionsTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theWrongQuestionBookOpensOnTheFirstStage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        EventBus.getDefault().post("mine");
        ProgramStart.settle();
        assertTrue(ProgramStart.shows(main, MineFragment2.class));

        main.findViewById(R.id.tv_mine_scj3).performClick();
        ProgramStart.settle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.ScjAct3", started.getAction());
        Activity book = ProgramStart.open(started);
        assertTrue("wrong-question list shown", ProgramStart.shows(book, ScjFragmentItem31.class));

        ProgramStart.layOut(book.findViewById(R.id.baserecycleview_recycler_view1));
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("英语四级"));
        // the paper of the stage answered wrong in the user's attempt (up2406: B where A is right)
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）"));
        synchronized (StubServer.shared().requests) {
            assertTrue(StubServer.shared().requests.stream()
                    .anyMatch(r -> r.contains("favorites/errorQuestion/paper/list")));
        }
        CollectionBoxTest.tapOpensChoices(book, "英语四级");
        CollectionBoxTest.tapOpensChoices(book, "答对1次自动移除");

        // 英语六级, then 累计答对3次自动移除 in the sheet: the stand-in keeps the count and the list stays on 六级's papers
        CollectionBoxTest.tapWord(book, "英语四级");
        CollectionBoxTest.tapWord(book, "英语六级");
        CollectionBoxTest.tapWord(book, "答对1次自动移除");
        CollectionBoxTest.tapWord(book, "累计答对3次自动移除");
        CollectionBoxTest.tapWord(book, "确定");
        synchronized (StubServer.shared().requests) {
            assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.endsWith("paper/setErrorCancelNumber?number=3")));
        }
        ProgramStart.layOut(book.findViewById(R.id.baserecycleview_recycler_view1));
        texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("累计答对3次自动移除") && texts.contains("英语六级"));
        assertTrue(texts.toString(), texts.contains("2024年12月六级真题（第一套）") && !texts.contains("2024年6月四级真题（第一套）"));
    }
}

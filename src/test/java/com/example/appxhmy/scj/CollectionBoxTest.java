package com.example.appxhmy.scj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    /** The texts of the list the mine tab's entry opens, for a signed-in user. */
    private static List<String> listOf(int entry) throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        EventBus.getDefault().post("mine");
        ProgramStart.settle();
        main.findViewById(entry).performClick();
        ProgramStart.settle();
        Activity list = ProgramStart.open(shadowOf(main).getNextStartedActivity());
        ProgramStart.layOut(list.findViewById(R.id.baserecycleview_recycler_view1));
        return ProgramStart.visibleTexts(list.getWindow().getDecorView());
    }

    @Test
    public void theNewWordsAreTheUsersCollectedWordsNewestFirst() throws Exception {
        List<String> texts = listOf(R.id.tv_mine_scj2);
        assertTrue(texts.toString(), texts.contains("四级核心词汇") && texts.contains("按时间倒序"));
        assertTrue(texts.toString(), texts.indexOf("vivid") >= 0 && texts.indexOf("vivid") < texts.indexOf("abandon"));
    }

    @Test
    public void theWrongWordsAreTheUsersWrongWords() throws Exception {
        List<String> texts = listOf(R.id.tv_mine_scj4);
        assertTrue(texts.toString(), texts.contains("absorb") && texts.contains("scrutiny") && !texts.contains("vivid"));
    }

    @Test
    public void theNotesListThePapersTheUserNotedIn() throws Exception {
        List<String> texts = listOf(R.id.tv_mine_scj5);
        assertTrue(texts.toString(), texts.contains("英语四级") && texts.contains("2024年6月四级真题（第一套）"));
    }
}

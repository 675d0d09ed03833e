package com.example.appxhmy.scj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

/** Collection: the favourites open on the collected questions of the user's first stage; one opens its questions. */
@RunWith(StubServerTestRunner.class)
public class CollectionTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theCollectedPapersOfTheFirstStageAreListedAndOpen() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the mine tab's favourites entry (MineFragment2HandleEvent15) starts
        Activity collection = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ScjAct1"));
        assertTrue("collection shown", ProgramStart.shows(collection, ScjFragment1.class));

        // v1/favorites/exerciseStageList, then v1/favorites/question/list of its first stage
        ProgramStart.layOut(collection.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(collection.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("收藏夹") && texts.contains("试题") && texts.contains("英语四级"));
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && texts.contains("共1个题目"));
        CollectionBoxTest.tapOpensChoices(collection, "英语四级");

        ProgramStart.rowOf(collection, "2024年6月四级真题（第一套）", R.id.ll11232).performClick();
        ProgramStart.settle();
        Intent questions = shadowOf(collection).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.TikuExamErrorAndCollectActivity1", questions.getAction());
        assertEquals("p2406", questions.getStringExtra("key"));
        assertEquals("c2406", questions.getStringExtra("cat_key"));
    }

    /** The favourites made again (a turn of the device) keep one list: the restored one, not a second over it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTurnKeepsOneList() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        org.robolectric.android.controller.ActivityController<ScjAct1> collection = org.robolectric.Robolectric
                .buildActivity(ScjAct1.class, new Intent(main.getPackageName() + ".hs.act.ScjAct1")).setup();
        ProgramStart.settle();
        collection.recreate();
        ProgramStart.settle();
        assertEquals(1, collection.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScjFragment1).count());
    }

    /** Back while the stage choices of 试题 are open closes them (the popup's dismiss on back), not nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void backClosesTheStageChoices() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity collection = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ScjAct1"));
        CollectionBoxTest.tapWord(collection, "英语四级");
        com.lxj.xpopup.core.BasePopupView choices = ProgramStart.find(collection.getWindow().getDecorView(), com.lxj.xpopup.core.BasePopupView.class);
        assertNotNull("a tap on 英语四级 opens nothing", choices);
        collection.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        collection.getWindow().getCallback().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ProgramStart.settle();
        assertFalse("the stage choices stay open after Back", choices.isShow());
        assertFalse(collection.isFinishing());
    }

    /**
     * 收藏夹's 音频, 单词 and 词汇 list what data.json's account collected: its audio piece and word list
     * (user/addCollection's keys), its collected words ("userWords" of flag 1), newest first; 按字母A-Z
     * lists the shown book's words from A to Z.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOtherTabsListWhatTheUserCollected() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity collection = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ScjAct1"));
        List<String> audios = tab(collection, "音频");
        assertTrue(audios.toString(), audios.contains("Unit 2 听力原文音频") && audios.contains("02:58"));
        List<String> words = tab(collection, "单词");
        assertTrue(words.toString(), words.indexOf("vivid") >= 0 && words.indexOf("vivid") < words.indexOf("abandon"));

        ProgramStart.onScreen(collection, R.id.ll672).performClick();
        ProgramStart.settle();
        ProgramStart.rowOf(collection, "按字母A-Z", R.id.ll112).performClick();
        ProgramStart.settle();
        // the words of the book the header shows (the first) from A to Z
        words = ProgramStart.visibleTexts(ProgramStart.onScreen(collection, R.id.baserecycleview_recycler_view1));
        assertTrue(words.toString(), words.indexOf("abandon") >= 0 && words.indexOf("abandon") < words.indexOf("vivid")
                && !words.contains("scrutiny"));
        assertTrue(tab(collection, "词汇").contains("六级阅读高频词"));
    }

    /** The texts of the collection's list on the tab of this name, once tapped. */
    private static List<String> tab(Activity collection, String name) {
        ProgramStart.rowOf(collection, name, R.id.ll1).performClick();
        ProgramStart.settle();
        return ProgramStart.visibleTexts(ProgramStart.onScreen(collection, R.id.baserecycleview_recycler_view1));
    }
}

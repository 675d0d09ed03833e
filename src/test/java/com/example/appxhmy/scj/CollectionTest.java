package com.example.appxhmy.scj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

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

    @Test
    public void theAudioTabOpensAndAsksForTheCollectedAudios() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity collection = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.ScjAct1"));
        ProgramStart.rowOf(collection, "音频", R.id.ll1).performClick();
        ProgramStart.settle();
        assertTrue(stubserver.StubServer.shared().requests.contains("POST /v1/favorites/audio/list"));
    }
}

package com.example.appdancipk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Word PK result: the finished PK's result screen opens by its action and shows both players, their scores and the words, and "再来一局" starts a new match of the PK. */
@RunWith(StubServerTestRunner.class)
public class WordPkResultTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void playAgainStartsANewMatchOfTheSamePk() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the PK the user entered from its home page (DanCiPKMainActivity keeps its id)
        MmkvUtils.getInstance().set_common("DanCiPk_ID", "pk1");

        // what DanCiPKActivity starts after the last question
        Activity result = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.DanCiPKResultActivity")
                .putExtra("id", "m3001"));
        assertEquals(DanCiPKResultActivity.class, result.getClass());
        // the match's result: the user answered nothing, the opponent got "abandon" right
        ProgramStart.settle();
        ProgramStart.layOut(result.findViewById(R.id.rv_list));
        java.util.List<String> texts = ProgramStart.visibleTexts(result.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小星") && texts.contains("词汇达人"));
        assertEquals("0", ((android.widget.TextView) result.findViewById(R.id.tv_num_1)).getText().toString());
        assertEquals("10", ((android.widget.TextView) result.findViewById(R.id.tv_num_2)).getText().toString());
        assertEquals(android.view.View.VISIBLE, result.findViewById(R.id.iv_win_2).getVisibility());
        assertTrue(texts.toString(), texts.contains("abandon"));

        // the double-tap guard keeps the time of the last tap of any earlier test of this run (whose clock ran further
        // than this test's): forget it, as a fresh start of the program would
        ProgramStart.forgetLastTap();
        ProgramStart.tap(result.findViewById(R.id.tv_again));
        Intent match = shadowOf(result).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.DanCiPKMatchActivity", match.getAction());
        assertEquals("pk1", match.getStringExtra("id"));
        assertTrue(result.isFinishing());
    }
}

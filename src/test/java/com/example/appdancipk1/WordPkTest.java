package com.example.appdancipk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** Word PK: a match is found, both players are shown, and after the countdown the PK opens with its questions. */
@RunWith(StubServerTestRunner.class)
public class WordPkTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aFoundMatchShowsThePlayersAndOpensThePkWithItsQuestions() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Intent start = new Intent(main.getPackageName() + ".hs.act.DanCiPKMatchActivity").putExtra("id", "pk1");
        Activity match = ProgramStart.open(start);
        assertEquals(DanCiPKMatchActivity.class, match.getClass());

        // the data file's match: the user against 词汇达人
        assertEquals("小星", ((TextView) match.findViewById(R.id.tv_user_name_1)).getText().toString());
        assertEquals("词汇达人", ((TextView) match.findViewById(R.id.tv_user_name_2)).getText().toString());
        assertEquals("15", ((TextView) match.findViewById(R.id.tv_star_num_1)).getText().toString());
        assertTrue(MmkvUtils.getInstance().get_common("DanCiPkQuestion_m3001").contains("abandon"));

        // 3, 2, 1, GO: then the PK itself
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent pk = shadowOf(match).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.DanCiPKActivity", pk.getAction());
        assertEquals("m3001", pk.getStringExtra("id"));
        assertTrue(match.isFinishing());

        // the PK's page lays out with its first question and the score bar
        Activity page = ProgramStart.open(pk);
        ProgramStart.layOut(page.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).containsAll(java.util.List.of("abandon", "放弃")));
    }
}

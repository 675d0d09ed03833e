package com.talviria.appxhshouye.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhindex1.R;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The home's exam target row: a user who never chose one picks it in the popup, which keeps it and closes; the feed follows it. */
@RunWith(StubServerTestRunner.class)
public class GradePopupTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        MmkvUtils.getInstance().set_common("选择学段bean", "");
    }

    @Test
    public void aFirstTargetIsPickedFromTheHome() throws Exception {
        Activity main = ProgramStart.launch();
        main.findViewById(R.id.ll111).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.HomeF3Pop1Act1", started.getAction());

        Activity pop = ProgramStart.open(started);
        List<String> texts = ProgramStart.visibleTexts(pop.getWindow().getDecorView());
        // the targets of the english_grade dictionary (common/getDictInfo)
        assertTrue(texts.toString(), texts.contains("选择备考目标") && texts.contains("英语六级"));

        ProgramStart.tap(ProgramStart.rowOf(pop, "英语六级", R.id.rl1));
        BjyyBeanYewu3 chosen = MmkvUtils.getInstance().get_common_json("选择学段bean", BjyyBeanYewu3.class);
        assertEquals("英语六级", chosen.getName());
        assertTrue(pop.isFinishing());

        // a guest's feed follows the target picked: its top is that grade's (v1/homepage/pageLeftTop)
        ProgramStart.clickText(main, "精选");
        List<String> feed = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(feed.toString(), feed.contains("英语六级备考"));
    }
}

package com.example.appxhmy.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Mine, settings: the practice settings page shows the server's setting and sends each change back, kept as the user's. */
@RunWith(StubServerTestRunner.class)
public class SettingsTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    private static final String UPDATE = "POST /gateway/spark-user/intelligentPracticeSetting/v1/updateIntelligentPracticeSetting";

    @Test
    public void thePracticeSettingsShowTheServersSettingAndSendChanges() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "智能刷题设置");
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity page = ProgramStart.open(next);
        assertEquals(ZnstAct1.class, page.getClass());

        // the data file's setting: 1 minute of at most 150, test mode, no popup
        EditText minutes = page.findViewById(R.id.edit_text);
        assertEquals("1", minutes.getText().toString());
        assertTrue(page.findViewById(R.id.iv_check_ceshi).isSelected());
        assertFalse(page.findViewById(R.id.iv_check_lianxu).isSelected());
        assertTrue(page.findViewById(R.id.iv_check_lianxu2).isSelected());
        assertFalse("no fewer than 1 minute", page.findViewById(R.id.iv_reduce).isSelected());

        page.findViewById(R.id.iv_add).performClick();
        ProgramStart.settle();
        assertEquals("2", minutes.getText().toString());
        assertTrue(page.findViewById(R.id.iv_reduce).isSelected());
        assertEquals(1, StubServer.shared().requests.stream().filter(UPDATE::equals).count());

        page.findViewById(R.id.ll765).performClick();
        ProgramStart.settle();
        assertTrue(page.findViewById(R.id.iv_check_lianxu).isSelected());
        assertFalse(page.findViewById(R.id.iv_check_ceshi).isSelected());
        assertEquals(2, StubServer.shared().requests.stream().filter(UPDATE::equals).count());

        // opened again: the user's setting as changed; then set back (test mode, 1 minute), as the other tests expect it
        Activity again = ProgramStart.open(next);
        assertEquals("2", ((EditText) again.findViewById(R.id.edit_text)).getText().toString());
        assertTrue(again.findViewById(R.id.iv_check_lianxu).isSelected());
        again.findViewById(R.id.ll769).performClick();
        again.findViewById(R.id.iv_reduce).performClick();
        ProgramStart.settle();
        assertEquals(4, StubServer.shared().requests.stream().filter(UPDATE::equals).count());
    }
}

package com.example.appxhmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The mine tab's message icon: a logged-in user's tap on it opens the messages screen. */
@RunWith(StubServerTestRunner.class)
public class MineMessageIconTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tappingTheMessageIconOpensTheMessages() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        EventBus.getDefault().post("mine");
        ProgramStart.settle();
        assertTrue(ProgramStart.shows(main, MineFragment2.class));

        View decor = main.getWindow().getDecorView();
        ProgramStart.layOut(decor);
        View icon = main.findViewById(R.id.iv_mine_msg);
        assertNotNull("message icon shown", icon);
        assertTrue(icon.isShown());
        // on the laid-out screen, not clipped away above the header's content
        assertTrue(icon.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(icon);

        Intent started = ProgramStart.nextStarted(main);
        assertNotNull("the tap started a screen", started);
        assertEquals(main.getPackageName() + ".hs.act.MessageActivity", started.getAction());
        Activity messages = ProgramStart.open(started);
        assertEquals(com.example.appxhmy.message.MessageActivity.class, messages.getClass());
    }
}

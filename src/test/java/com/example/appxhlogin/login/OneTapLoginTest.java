package com.example.appxhlogin.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * One-tap login by FlyVerify (login type "2"): on a device whose number can't be verified (the SDK's stand-in),
 * a screen that needs a user leads to the password login, and the one-tap page itself hands over to it and closes.
 */
@RunWith(StubServerTestRunner.class)
public class OneTapLoginTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void anUnverifiedNumberFallsBackToThePasswordLogin() throws Exception {
        SpUtil.INSTANCE.setAgreement(true);
        Activity main = ProgramStart.launch();
        SpUtil.INSTANCE.setLoginType("2");
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "消息中心");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.LoginActivity", next.getAction());

        // the page LoginUtils opens once the number is pre-verified
        Activity oneTap = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.FlyVerLoginActivity"));
        assertEquals(FlyVerLoginActivity.class, oneTap.getClass());
        assertEquals(main.getPackageName() + ".hs.act.LoginActivity", shadowOf(oneTap).getNextStartedActivity().getAction());
        assertTrue(oneTap.isFinishing());
    }
}

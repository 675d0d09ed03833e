package com.pelvivel.appcommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.scj.ScjAct2;
import com.example.libxhnet.SpUtil;
import com.example.libxhnet.oldapi.bean.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Screens that need a user go to the login page until one is logged in; a login the server ended is dropped. */
@RunWith(StubServerTestRunner.class)
public class LoginRoutingTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aMineEntryGoesToLoginUntilTheUserLogsIn() throws Exception {
        SpUtil.INSTANCE.setAgreement(true);
        Activity main = ProgramStart.launch();
        assertEquals("one-tap login offered once agreed", "1", SpUtil.INSTANCE.isFreeLogin());
        ProgramStart.clickText(main, "我的");

        ProgramStart.clickText(main, "生词本");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.LoginActivity", next.getAction());

        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "生词本");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.ScjAct2", next.getAction());
        // the token was checked with the server before the page opened
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.contains("/user/validToken")));
        assertEquals(ScjAct2.class, ProgramStart.open(next).getClass());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsSignedOut() throws Exception {
        SpUtil.INSTANCE.setUser(new LoginResponse("expired-token", "u1001", null, null, "1", null, null, null));
        SpUtil.INSTANCE.setLogin(true);

        Activity main = ProgramStart.launch();

        // the server answered 401 to the logged-in requests: the stored login is cleared
        assertFalse(SpUtil.INSTANCE.isLogin());
        assertEquals("", String.valueOf(SpUtil.INSTANCE.getUser().getToken() == null ? "" : SpUtil.INSTANCE.getUser().getToken()));
        ProgramStart.clickText(main, "我的");
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("登录/注册"));
    }
}

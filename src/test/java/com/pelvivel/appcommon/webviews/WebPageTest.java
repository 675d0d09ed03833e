package com.pelvivel.appcommon.webviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.SpUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;

/** A navigation entry with a web address is a web page tab; the page reaches the app through the bridge. */
@RunWith(StubServerTestRunner.class)
public class WebPageTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theWebTabLoadsItsPageAndAnswersThePagesCalls() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);

        ProgramStart.clickText(main, "书城");
        assertTrue("web page tab shown", ProgramStart.shows(main, WebViewFragment1.class));
        BridgeWebView web = ProgramStart.find(main.getWindow().getDecorView(), BridgeWebView.class);
        // the data file's page of the tab, on the stand-in's host
        assertEquals(stubserver.StubServer.shared().baseUrl() + "web/book/index?isApp=1", shadowOf(web).getLastLoadedUrl());

        // the page asks for the login: it gets the user's token and id
        pageCalls(web, "getToken", "cb_0");
        String answer = shadowOf(web).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleResponse(\"cb_0\",\""
                + SpUtil.INSTANCE.getUser().getToken() + ",u1001,"));

        // the page asks for a new login: the app's login ends and the login page opens
        pageCalls(web, "toLogin", "");
        assertFalse(SpUtil.INSTANCE.isLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.LoginActivity", next.getAction());
    }

    /** What the page's window.WebViewJavascriptBridge.callHandler(name, ...) hands to the app. */
    private static void pageCalls(BridgeWebView web, String handler, String callbackId) throws Exception {
        Object nativeSide = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, handler, "", callbackId);
        ProgramStart.settle();
    }
}

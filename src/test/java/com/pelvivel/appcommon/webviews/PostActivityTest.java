package com.pelvivel.appcommon.webviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.XHConfigKt;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The web page screen: a book's page opens by the PostActivity action and answers the page's calls. */
@RunWith(StubServerTestRunner.class)
public class PostActivityTest {
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aBooksPageLoadsAndTheLimitCallClosesIt() throws Exception {
        String web = XHConfigKt.getWEB_BASE_URL();
        // as Paper2Detail.toBookDetail opens a book for sale
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", web + "bookdetail?id=42");
        Activity page = ProgramStart.open(intent);
        assertTrue(page instanceof PostActivity);

        BridgeWebView view = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);
        assertEquals(web + "bookdetail?id=42&isApp=1&version=1", shadowOf(view).getLastLoadedUrl());

        // the page says the book has reached its purchase limit: the user is told, and the page closes
        pageCalls(view, "orderConfirm");
        assertEquals("该商品已达购买上限", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theActivationCodeCallShowsTheCodeToCopy() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "mycourse"));

        // the page's 激活码开通 of the owned course k1's third-party code: order/copyActivationCode's code to copy
        pageCalls(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class), "tojihuoma",
                "{\"trilateralActivationCode\":\"tc-k1\"}");
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("XH-8Q2M-7RZP"));
    }

    @Test
    public void aPlanResourceCallOpensItsEvaluation() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "studyplan"));

        // the plan's 词汇小测 (upc12): its one resource (resourceListV1), an evaluation the user has not done (evalByScan)
        pageCalls(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class), "goResource",
                "{\"userCatalogKey\":\"upc12\",\"catalogType\":\"2\",\"catalogName\":\"词汇小测\"}");
        Intent exercise = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.ExerciseDetailKActivity", exercise.getAction());
        assertEquals("p2312", exercise.getStringExtra("key"));
        assertEquals("pr12", exercise.getStringExtra("priKey"));
    }

    /** What the page's window.WebViewJavascriptBridge.callHandler(name) hands to the app. */
    private static void pageCalls(BridgeWebView web, String handler) throws Exception {
        pageCalls(web, handler, "");
    }

    /** The same, with the data the page sends (JSON). */
    private static void pageCalls(BridgeWebView web, String handler, String data) throws Exception {
        Object nativeSide = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, handler, data, "");
        ProgramStart.settle();
    }
}

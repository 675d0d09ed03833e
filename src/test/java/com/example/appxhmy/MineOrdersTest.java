package com.example.appxhmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.XHConfigKt;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The mine tab's 我的订单: it opens the orders page of the web site in the app's web page screen. */
@RunWith(StubServerTestRunner.class)
public class MineOrdersTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void myOrdersOpensTheOrdersPage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        EventBus.getDefault().post("mine");
        ProgramStart.settle();

        ProgramStart.clickText(main, "我的订单");
        // 我的订单 checks the login with the server first, and opens the page on its answer
        Intent started = ProgramStart.nextStarted(main);
        assertNotNull("我的订单 started a screen", started);
        assertEquals(main.getPackageName() + ".hs.act.PostActivity", started.getAction());
        assertEquals("morders", started.getStringExtra("url"));

        Activity page = ProgramStart.open(started);
        WebView web = ProgramStart.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(XHConfigKt.getWEB_BASE_URL() + "morders?isApp=1", shadowOf(web).getLastLoadedUrl());
    }
}

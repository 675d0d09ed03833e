package com.example.appxhmy.message;

import static org.junit.Assert.assertEquals;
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

/** A message's detail opens its page by the message's key. */
@RunWith(StubServerTestRunner.class)
public class MessageDetailTest {
    private final String pack = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void aMessageOpensItsPage() throws Exception {
        // as MessageActivity opens a message of target type 3
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.MessageDetailActivity").putExtra("key", "m17"));
        assertEquals("messagedetail?key=m17&isApp=1", loaded(page));
    }

    /** The address the page's web view loaded, less the web host. */
    private static String loaded(Activity page) {
        BridgeWebView view = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);
        return shadowOf(view).getLastLoadedUrl().substring(XHConfigKt.getWEB_BASE_URL().length());
    }
}

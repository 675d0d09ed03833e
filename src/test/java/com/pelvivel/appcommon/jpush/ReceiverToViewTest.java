package com.pelvivel.appcommon.jpush;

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

/** A push of type 10 opens the pushed item's page by its id. */
@RunWith(StubServerTestRunner.class)
public class ReceiverToViewTest {
    private final String pack = RuntimeEnvironment.getApplication().getPackageName();

    @Test
    public void aPushOfType10OpensItsItem() throws Exception {
        // as JpushUtils1.set_jump opens a push of type 10
        Activity page = ProgramStart.open(new Intent(pack + ".hs.act.ReceiverToViewActivity").putExtra("id", "r21"));
        assertEquals("receiverToView?id=r21&isApp=1", loaded(page));
    }

    /** The address the page's web view loaded, less the web host. */
    private static String loaded(Activity page) {
        BridgeWebView view = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);
        return shadowOf(view).getLastLoadedUrl().substring(XHConfigKt.getWEB_BASE_URL().length());
    }
}

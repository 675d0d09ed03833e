/*
 * Checks, from a logged-out first start under the stub server runner, that tapping the home's
 * GuestInterceptRelativeLayout opens the PopN8 agreement popup. It then checks that the name of
 * the first agreement in the popup's text starts WebViewActivity with the agreement URL. Next it
 * checks that the disagree button closes the popup and leaves both SpUtil flags unchanged. Finally
 * it checks that the agree button closes the popup and flips both flags.
 */
package com.pelvivel.appcommon.xpop1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.SpUtil;
import com.pelvivel.appcommon.GuestInterceptRelativeLayout;
import com.pelvivel.appcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Before the user agrees, a tap on the home page opens the agreement popup; its choice is kept. */
@RunWith(StubServerTestRunner.class)
public class AgreementPopupTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void agreeingStoresTheChoiceAndLetsTheHomePageTakeTaps() throws Exception {
        // On a first start getAgreement2 is true, so the popup must be offered.
        assertTrue("not agreed yet on a first start", SpUtil.INSTANCE.getAgreement2());
        Activity activity = ProgramStart.launch();
        View decor = activity.getWindow().getDecorView();
        GuestInterceptRelativeLayout home = ProgramStart.find(decor, GuestInterceptRelativeLayout.class);
        // While the layout intercepts clicks, a tap reaches the popup instead of the home's own
        // views.
        assertTrue(home.getInterceptClicks());

        ProgramStart.tap(home);
        PopN8 popup = ProgramStart.find(decor, PopN8.class);
        assertNotNull("agreement popup shown", popup);
        assertTrue(ProgramStart.visibleTexts(popup).toString(),
                ProgramStart.visibleTexts(popup).get(0).startsWith("同意《用户服务协议》和《隐私政策》"));

        // the agreement's name opens it as a web page
        android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) popup.findViewById(R.id.tv1248)).getText();
        // "同意" takes characters 0 and 1, so 2 to 10 covers 《用户服务协议》, the first title. The first
        // ClickableSpan in that range is the user agreement's link.
        text.getSpans(2, 10, android.text.style.ClickableSpan.class)[0].onClick(popup);
        android.content.Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName() + ".hs.act.WebViewActivity", page.getAction());
        assertEquals(com.example.libxhnet.XHConfigKt.getWEB_BASE_URL() + "login/agreement?isApp=1", page.getStringExtra("url"));

        // "disagree" only closes it
        popup.findViewById(R.id.tv1873).performClick();
        // Lets the dismissal run before the view tree is searched again.
        ProgramStart.settle();
        assertNull(ProgramStart.find(decor, PopN8.class));
        assertFalse(SpUtil.INSTANCE.getAgreement());
        assertTrue(SpUtil.INSTANCE.getAgreement2());

        // The second tap opens the popup again, because getAgreement2 is still true after the
        // disagree.
        ProgramStart.tap(home);
        popup = ProgramStart.find(decor, PopN8.class);
        popup.findViewById(R.id.tv1874).performClick();
        ProgramStart.settle();
        assertNull(ProgramStart.find(decor, PopN8.class));
        assertTrue(SpUtil.INSTANCE.getAgreement());
        assertFalse(SpUtil.INSTANCE.getAgreement2());
    }
}

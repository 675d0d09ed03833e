/*
 * Drives two payment screens started by implicit action strings built from the app's package name.
 * The order page gets an order key, title and price as extras; the claim page gets either an
 * AssembleTeam or a lesson key. Each test opens the screen with ProgramStart.open and reads its
 * visible texts. For the order page it then logs in and taps pay, checking that the stub server
 * got the pay request, that the toast reports the order unpaid and that no OK result is set.
 */
package britetec.com.xinghuo_daying.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.libxhnet.oldapi.bean.AssembleTeam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import stubserver.StubServer;

/** The order page the lesson and correction pages open shows their order and stays unpaid; the claim page shows its group or lesson. */
@RunWith(StubServerTestRunner.class)
public class PaymentPagesTest {
    /**
     * Prefix of every action the tests start, as in pack + ".hs.act.PaymentOrderActivity".
     */
    private final String pack = RuntimeEnvironment.getApplication().getPackageName();

    /**
     * Runs both before and after each test, so a login made by the first test does not reach the
     * next one or a later class.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theOrderPageShowsItsOrderAndPayingLeavesItUnpaid() throws Exception {
        // as the lesson page's toPay hands its order over
        Activity order = ProgramStart.open(new Intent(pack + ".hs.act.PaymentOrderActivity")
                .putExtra("key", "o77").putExtra("title", "四级冲刺班").putExtra("price", "99.00"));
        List<String> texts = ProgramStart.visibleTexts(order.getWindow().getDecorView());
        // The price extra "99.00" appears as "应付金额：¥99.00", so the page adds the label and
        // currency sign and keeps the amount string as given.
        assertTrue(texts.toString(), texts.contains("四级冲刺班") && texts.contains("应付金额：¥99.00"));

        // The texts above are checked while signed out; the login is made from this page itself,
        // just before paying.
        ProgramStart.logIn(order);
        ProgramStart.clickText(order, "立即支付");
        // The request reaching the stub server is not enough: the toast and the result code below
        // show the order was not paid.
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("POST /order/payOrder"));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
    }

    @Test
    public void theClaimPageShowsTheGroupOrGoesToTheLesson() throws Exception {
        AssembleTeam team = new AssembleTeam();
        // An AssembleTeam with additiveGroup "1" makes the claim page show the group, and its
        // remark is the text checked.
        team.setAdditiveGroup("1");
        team.setRemark("扫码进群领取资料");
        Activity group = ProgramStart.open(new Intent(pack + ".hs.act.PaymentSuccessActivity").putExtra("assembleTeam", team));
        assertTrue(ProgramStart.visibleTexts(group.getWindow().getDecorView()).contains("扫码进群领取资料"));

        // The second case passes only a lessonKey; "去上课" must forward it as the "key" extra of the
        // lesson action.
        Activity claimed = ProgramStart.open(new Intent(pack + ".hs.act.PaymentSuccessActivity").putExtra("lessonKey", "n42"));
        ProgramStart.clickText(claimed, "去上课");
        Intent lesson = shadowOf(claimed).getNextStartedActivity();
        assertEquals(pack + ".hs.act.MineLessonActivity", lesson.getAction());
        assertEquals("n42", lesson.getStringExtra("key"));
    }
}

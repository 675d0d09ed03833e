package britetec.com.xinghuo_daying.ui.giftpack.homework.learningcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The gift pack's activation: the code the user types is looked up on the server; an empty code is not sent. */
@RunWith(StubServerTestRunner.class)
public class GiftPackActivationTest {

    @Test
    public void theTypedCodeIsLookedUpAndAnEmptyOneIsNot() throws Exception {
        // as TRouter opens it for "learn_card"
        Activity card = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LearningCardActivity.class));
        assertTrue(ProgramStart.visibleTexts(card.getWindow().getDecorView()).contains("大礼包激活"));

        card.findViewById(R.id.bt_learncard).performClick();
        ProgramStart.settle();
        assertFalse(StubServer.shared().requests.stream().anyMatch(r -> r.contains("/gift/activation_codes/")));

        // an unknown code: the server's refusal is shown
        ((EditText) card.findViewById(R.id.et_learningcard)).setText("XH0000");
        card.findViewById(R.id.bt_learncard).performClick();
        ProgramStart.settle();
        assertEquals("激活码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) card.findViewById(R.id.et_learningcard)).setText("XH2026GIFT");
        card.findViewById(R.id.bt_learncard).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.equals("GET /gift/activation_codes/XH2026GIFT/description")));
    }

    @Test
    public void theCardsConfirmButtonActivatesIt() throws Exception {
        ProgramStart.logInEarlier();
        try {
            Activity card = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LearningCardActivity.class));
            ((EditText) card.findViewById(R.id.et_learningcard)).setText("XH6CARD01");
            card.findViewById(R.id.bt_learncard).performClick();
            ProgramStart.settle();
            Activity confirm = ProgramStart.open(Shadows.shadowOf(card).getNextStartedActivity());
            // the card's section (sectionCode "2") shows what it gives
            java.util.List<String> texts = ProgramStart.visibleTexts(confirm.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("六级学习卡：六级真题精讲与课后作业"));
            ProgramStart.clickText(confirm, "确认激活");
            ProgramStart.settle();
            assertEquals("六级学习卡：六级真题精讲与课后作业激活成功", ShadowToast.getTextOfLatestToast());
            // the earlier home of the signed-in user lists the activated gift pack
            britetec.com.xinghuo_daying.utils.SpUtil.putLogin(true);
            Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), britetec.com.xinghuo_daying.ui.mian.MainActivity.class));
            ProgramStart.layOut(main.getWindow().getDecorView());
            assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("六级学习卡"));
        } finally {
            britetec.com.xinghuo_daying.utils.SpUtil.putLogin(false);
            ProgramStart.signedOutEarlier();
            // the request log is shared by this run's tests; the test above looks for none of these
            StubServer.shared().requests.removeIf(r -> r.contains("/gift/activation_codes/"));
        }
    }
}

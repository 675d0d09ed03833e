package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchase: an unpaid lesson is bought only once the user notice is agreed; then the order is submitted through the
 * app's own order page. Nothing is owned before it is paid.
 */
@RunWith(StubServerTestRunner.class)
public class LessonPurchaseTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void buyingNeedsTheNoticeAgreedThenSubmitsANewOrder() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.LessonDetailActivity")
                .putExtra("key", "k2"));

        // the server answers: not owned (isown 0), no order yet
        detail.findViewById(R.id.btn_buy).performClick();
        ProgramStart.settle();
        assertEquals("请先阅读并同意用户须知", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ((CheckBox) detail.findViewById(R.id.cb_lesson_agree)).setChecked(true);
        detail.findViewById(R.id.btn_buy).performClick();
        ProgramStart.settle();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.PostActivity", order.getAction());
        String url = order.getStringExtra("url");
        // the buy button's own step (LessonDetailBuyAction): a plain order of the lesson, with the source it came from
        assertEquals("ordersubmit?goodsKey=k2&source=&bussinessKey=&goodsNum=1&goodsType=2&isCart=0", url);
    }
}

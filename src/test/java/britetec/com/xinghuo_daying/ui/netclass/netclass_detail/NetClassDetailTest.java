package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.mian.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The earlier main screen (as the level picker opens it) stays open once its version check is answered; a class of
 * its net class tab opens the detail, which shows that class of the server's data.
 */
@RunWith(StubServerTestRunner.class)
public class NetClassDetailTest {
    @Test
    public void theEarlierMainScreenOpensAClassOfItsNetClassTab() throws Exception {
        Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertFalse("the earlier main screen stays open", main.isFinishing());

        ProgramStart.clickText(main, "网课");
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.rowOf(main, "四级听力精讲", R.id.rl_netClass).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetClassDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = show(started);

        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力精讲") && texts.contains("李老师"));
        assertTrue(texts.toString(), texts.contains("¥59") && texts.contains("已有120人购买"));

        // a free live class shows how many took it
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.rowOf(main, "四级阅读突破", R.id.rl_netClass).performClick();
        Activity free = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ProgramStart.visibleTexts(free.getWindow().getDecorView()).contains("已有80人领取"));
    }

    /** The details opened: each holds its tab pages as the pages' one shared instance until it is destroyed. */
    private final List<ActivityController<NetClassDetailActivity>> details = new ArrayList<>();

    /** The detail an intent opens, its requests answered; it is destroyed after the test, as leaving it does. */
    private Activity show(Intent intent) {
        // a phone's storage is mounted (the catalogue looks for downloaded videos on it)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ActivityController<NetClassDetailActivity> controller = Robolectric.buildActivity(NetClassDetailActivity.class, intent).setup();
        details.add(controller);
        ProgramStart.settle();
        return controller.get();
    }

    @After
    public void signedOut() {
        details.forEach(controller -> controller.pause().stop().destroy());
        britetec.com.xinghuo_daying.utils.SpUtil.putLogin(false);
        ProgramStart.signedOutEarlier();
    }

    /** The net class tab's class of this name, tapped, its detail laid out at a phone's size. */
    private Activity detailOf(String name) throws Exception {
        Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ProgramStart.clickText(main, "网课");
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(main, name, R.id.rl_netClass));
        Activity detail = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(detail.getWindow().getDecorView());
        return detail;
    }

    /**
     * The data's account, signed in on the earlier login screen (the one the detail's buy button opens when signed out),
     * which keeps its token and login flag; the screen closes.
     */
    private static void signIn() throws Exception {
        Activity login = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), britetec.com.xinghuo_daying.ui.login.LoginActivity.class));
        ((TextView) login.findViewById(R.id.etPhoneNum)).setText("13800000000");
        ((TextView) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();
        assertTrue("the earlier login signs in", login.isFinishing());
    }

    private static String buyWord(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tvBuy)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTeacherTabLaysOutTheStudentsComments() throws Exception {
        Activity detail = detailOf("四级词汇精讲");
        // 老师介绍's tab, tapped: the pager lays out its neighbour 学生评论, nc1's comment
        View tab = ProgramStart.rowOf(detail, "老师介绍", R.id.textview);
        while (!(tab.getParent().getParent() instanceof android.support.design.widget.TabLayout)) {
            tab = (View) tab.getParent();
        }
        ProgramStart.tap(tab);
        ProgramStart.layOut(detail.getWindow().getDecorView());
        // the pages have room on the screen
        ProgramStart.onScreen(detail, R.id.vp_content);
        android.widget.ListView comments = CourseCommantFragment.getInstance().getView().findViewById(R.id.lv_detail_coursecontent);
        assertEquals("例句好记，讲得很清楚", ((britetec.com.xinghuo_daying.model.Comment) comments.getAdapter().getItem(0)).getContent());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFreeClassIsClaimedAndThenEntered() throws Exception {
        signIn();
        Activity detail = detailOf("四级阅读突破");
        // the bottom bar lies on the phone's screen
        assertEquals("免费领取", buyWord(detail));
        ProgramStart.tap(ProgramStart.onScreen(detail, R.id.llBuy).findViewById(R.id.tvBuy));
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("POST /goods/network_courses/obtain"));
        // the detail read again: the class is the user's
        assertEquals("进入课程", buyWord(detail));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aClassOfTheUsersOwnIsEnteredAndAnotherIsOrderedAtItsPrice() throws Exception {
        signIn();
        // nc1 is in the account's 我的网课; k1 is not
        assertEquals("进入课程", buyWord(detailOf("四级词汇精讲")));
        Activity detail = detailOf("四级听力精讲");
        ProgramStart.tap(ProgramStart.rowOf(detail, "立即抢购", R.id.tvBuy));
        // the order page of the class's own product (pk1), priced from the class: nothing is paid
        Activity order = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(order.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力精讲") && texts.contains("59.00"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPaidLiveClassWithNoLimitOrOriginalPriceIsListedAndOpened() throws Exception {
        // h2lv1, on sale with its limit number and original price empty: the list binds it, the tap tracks it, the detail sells it
        Activity detail = detailOf("四级口语直播冲刺");
        assertEquals("立即抢购", buyWord(detail));
    }
}

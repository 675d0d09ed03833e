/*
 * Two tests of the message centre against the test server. The first reaches the centre from the
 * mine tab, checks that page 1 of the notices was requested and shown, then taps the shipped-order
 * notice, which must start the web page screen with that order's detail address. The second opens
 * the centre directly by its action and deletes one notice by a long press and 确定. It checks the
 * delete request for key n3, then opens the centre again and expects that notice to be gone while
 * another stays. The class-wide Config fixes the screen size, so the layout and visible-area
 * checks run on the same screen every time.
 */
package com.example.appxhmy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** The mine tab's 消息中心: the user's notices from the server; a shipped order's notice opens that order. */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MineMessagesTest {
    /**
     * Before and after each test, resets the program to its first-start state, so each test begins
     * without a login.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theMessageCentreListsTheNoticesAndOpensAnOrdersNotice() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // Posting the string "mine" on the default EventBus brings up the mine tab; OfflineTest
        // asserts the mine fragment shows after the same post.
        EventBus.getDefault().post("mine");
        ProgramStart.settle();

        ProgramStart.clickText(main, "消息中心");
        // Reads the main activity's own queue of started screens, since 消息中心 is clicked there.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.MessageActivity", started.getAction());
        Activity messages = ProgramStart.open(started);
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /message/notices?page=1"));

        // the laid-out screen: the list (the pull-to-refresh layout's content) shows the notices, each tapped on its row
        ProgramStart.layOut(messages.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(messages.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("订单已发货") && texts.contains("直播课开课提醒"));
        assertTrue(texts.toString(), texts.contains("四级听力冲刺直播今晚19:30开课"));

        android.view.View row = ProgramStart.rowOf(messages, "订单已发货", R.id.ll_message);
        // getGlobalVisibleRect is true only if some part of the row is on screen, so the tap that
        // follows lands on a row the user could see.
        assertTrue(row.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(row);
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.PostActivity", order.getAction());
        // The url extra is a relative address with no web host; the order key o1001 comes from the
        // notice.
        assertEquals("orderdetail?orderId=o1001", order.getStringExtra("url"));
    }

    @Test
    public void aDeletedNoticeIsGoneWhenTheCentreOpensAgain() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // The same intent is kept and opened a second time, so both screens are reached the same
        // way.
        Intent centre = new Intent(main.getPackageName() + ".hs.act.MessageActivity");
        Activity messages = ProgramStart.open(centre);
        // Only the list is laid out, which is enough for rowOf to find the row to long-press.
        ProgramStart.layOut(messages.findViewById(R.id.recycler_view));
        // a long press asks whether to delete it; 确定
        ProgramStart.rowOf(messages, "课程资料已更新", R.id.ll_message).performLongClick();
        // Clicks each touchable TextView in the latest dialog whose text is exactly 确定; if none
        // matches, nothing is clicked and the request check below fails.
        for (android.view.View view : org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getTouchables()) {
            if (view instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) view).getText())) {
                view.performClick();
            }
        }
        ProgramStart.settle();
        // A prefix match lets anything follow the key: key=n30 would pass as well as key=n3.
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /message/deletedMessage?key=n3")));

        // A new activity shows the list as it stands now, not the first screen's rows.
        Activity again = ProgramStart.open(centre);
        ProgramStart.layOut(again.findViewById(R.id.recycler_view));
        List<String> texts = ProgramStart.visibleTexts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("订单已发货") && !texts.contains("课程资料已更新"));
    }
}

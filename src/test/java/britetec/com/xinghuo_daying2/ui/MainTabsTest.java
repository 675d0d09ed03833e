package britetec.com.xinghuo_daying2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.Shouy2Fragment1;
import britetec.com.xinghuo_daying2.ui.study2.shouye3.Shouy3Fragment1;

import com.example.appxhmy.MineFragment2;
import com.example.libxhnet.EventMsg2;
import com.pelvivel.appcommon.webviews.WebViewFragment1;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The main screen: one tab per navigation entry of the server, switched by a tap, by events and by its intent. */
@RunWith(StubServerTestRunner.class)
public class MainTabsTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void tabsFollowTheServersNavigationTapsEventsAndIntents() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ProgramStart.settle();
        MainActivity main = controller.get();

        List<String> tabs = new ArrayList<>();
        ViewGroup bar = main.findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("首页", "学习", "我的", "书城", "精选", "活动", "演示", "推荐"), tabs);
        assertTrue(ProgramStart.shows(main, Shouy2Fragment1.class));

        ProgramStart.clickText(main, "学习");
        assertTrue(ProgramStart.shows(main, Shouy3Fragment1.class));
        // the demo tab (TAG_f6)
        ProgramStart.clickText(main, "演示");
        assertTrue(ProgramStart.shows(main, com.pelvivel.appcommon.yanshi.GFragmentDemo1.class));
        // the activity tab shows its page of this host
        ProgramStart.clickText(main, "活动");
        assertTrue(ProgramStart.shows(main, WebViewFragment1.class));

        // other screens switch tabs by event
        post(main, "mine");
        assertTrue(ProgramStart.shows(main, MineFragment2.class));
        post(main, "book");
        assertTrue(ProgramStart.shows(main, WebViewFragment1.class));
        post(main, "home");
        assertTrue(ProgramStart.shows(main, Shouy2Fragment1.class));

        // a start with a tab position (from a push or another screen) opens that tab
        controller.newIntent(new Intent().putExtra("position", "2"));
        ProgramStart.settle();
        assertTrue(ProgramStart.shows(main, MineFragment2.class));

        // a coupon taken elsewhere makes the logged-in user's coupon flag be fetched again
        ProgramStart.logIn(main);
        long before = count("/user/promotionalFlag");
        EventBus.getDefault().post(new EventMsg2("新优惠券", ""));
        ProgramStart.settle();
        assertTrue(count("/user/promotionalFlag") > before);
    }

    private static void post(Activity main, String event) {
        EventBus.getDefault().post(event);
        ProgramStart.settle();
    }

    private static long count(String path) {
        synchronized (StubServer.shared().requests) {
            return StubServer.shared().requests.stream().filter(r -> r.contains(path)).count();
        }
    }
}

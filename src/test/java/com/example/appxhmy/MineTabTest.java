package com.example.appxhmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.setting.SettingActivity;
import com.example.libxhnet.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * The Mine tab: 登录/注册 leads to the login; its settings sign the user out; 考试时间 shows the countdowns; 推广赚钱 opens
 * the application page and its form.
 */
@RunWith(StubServerTestRunner.class)
public class MineTabTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void loginOrRegisterLeadsToTheLogin() throws Exception {
        SpUtil.INSTANCE.setAgreement(true);
        Activity main = ProgramStart.launch();
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "登录/注册");
        assertEquals(main.getPackageName() + ".hs.act.LoginActivity", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void signingOutInTheSettingsLeavesTheTabLoggedOut() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        assertTrue(main.findViewById(R.id.tv_mine_name).isShown());
        ProgramStart.clickText(main, "设置");
        Activity settings = ProgramStart.open(shadowOf(main).getNextStartedActivity());
        assertEquals(SettingActivity.class, settings.getClass());

        ProgramStart.clickText(settings, "退出登录");
        assertTrue(stubserver.StubServer.shared().requests.contains("GET /user/logout"));
        assertTrue(settings.isFinishing());
        assertFalse(SpUtil.INSTANCE.isLogin());
        assertTrue(main.findViewById(R.id.tv_mine_login).isShown());
        assertFalse(main.findViewById(R.id.tv_mine_name).isShown());
    }

    @Test
    public void examTimeShowsItsListOrItsEmptyText() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "考试时间");
        Activity page = ProgramStart.open(ProgramStart.nextStarted(main));
        ProgramStart.layOut(page.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        // the stand-in's countdowns as rows, or, without any, the empty text
        assertTrue(texts.toString(), texts.contains("暂无倒计时~") || page.findViewById(R.id.tv_name).isShown());
    }

    @Test
    public void promotionOpensTheUsersApplicationPage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "推广赚钱");
        // distribution/entryInfo: the account is no distributor yet, so its project's application page opens
        Intent next = ProgramStart.nextStarted(main);
        assertEquals(main.getPackageName() + ".hs.act.WbAct1", next.getAction());
        assertEquals("dp1", next.getStringExtra("distributionKey"));
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("web/distribution/apply"));
    }
}

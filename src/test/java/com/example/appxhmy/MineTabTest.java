package com.example.appxhmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.appxhmy.setting.SettingActivity;
import com.example.libxhnet.SpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivel.appcommon.widgets.ShareDialog3;
import com.pelvivel.appcommon.xpop1.PopN51;
import com.pelvivel.appcommon.xpop1.PopN6;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The Mine tab: 登录/注册 leads to the login; its settings sign the user out; 考试时间 shows the countdowns; 推广赚钱 opens
 * the application page and its form, which makes the account a distributor: its page shows the promotion's rules and
 * each good's row opens the good and its share. Applying lasts for the run (the stand-in keeps it), so the tests run by
 * name and the application page's (promotionOpens...) comes before the distributor page's (promotionR...).
 */
@RunWith(StubServerTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void promotionRulesShowTheProjectsRemark() throws Exception {
        Activity page = distributorPage();
        ProgramStart.tap(page.findViewById(R.id.iv2));
        // distribution/getRemarkDetail: the project's rules, in 活动细则's popup
        PopN6 rules = ProgramStart.find(page.getWindow().getDecorView(), PopN6.class);
        assertNotNull("活动细则 shown", rules);
        assertTrue(ProgramStart.visibleTexts(rules).contains("活动细则"));
        String html = shadowOf((android.webkit.WebView) rules.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(data().getAsJsonObject("distributionEntry").get("remarkDetail").getAsString()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void promotionRowOpensItsGoodAndItsShare() throws Exception {
        Activity page = distributorPage();
        // the first tab (网课, goodType 2) lists the project's shareable course goods
        JsonObject good = null;
        for (JsonElement each : data().getAsJsonArray("distributionGoods")) {
            JsonObject one = each.getAsJsonObject();
            if (good == null && "2".equals(one.get("goodType").getAsString()) && !one.get("shareLink").getAsString().isEmpty()) {
                good = one;
            }
        }
        View detail = ProgramStart.rowOf(page, good.get("goodName").getAsString(), R.id.ll_cate12);
        View share = ((View) detail.getParent()).findViewById(R.id.ll5127);
        assertTrue("the good has room to tap", detail.getWidth() > 0 && detail.getHeight() > 0);
        assertTrue("分享 has room to tap", share.getWidth() > 0 && share.getHeight() > 0);
        assertTrue(ProgramStart.visibleTexts(share).contains("分享"));

        ProgramStart.tap(detail);
        Intent opened = ProgramStart.nextStarted(page);
        assertEquals(page.getPackageName() + ".hs.act.PostActivity", opened.getAction());
        assertEquals(good.get("goodKey").getAsString(), opened.getStringExtra("lessonKey"));
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("distributionUserGoodKey=" + good.get("priKey").getAsString()));

        ProgramStart.tap(share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ShareDialog3 && dialog.isShowing());
        // its 取消 lies on the phone's screen, below the targets, and closes it
        ProgramStart.layOut(dialog.getWindow().getDecorView());
        View cancel = dialog.findViewById(R.id.tv_img_close);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(shown.toString(), cancel.getGlobalVisibleRect(shown) && shown.height() == cancel.getHeight() && cancel.getHeight() > 0);
        ProgramStart.tap(cancel);
        assertFalse("取消 closes the share", dialog.isShowing());

        // 特训营's good (goodType 7) opens the detail of the e-book it names
        for (JsonElement each : data().getAsJsonArray("distributionGoods")) {
            good = "7".equals(each.getAsJsonObject().get("goodType").getAsString()) ? each.getAsJsonObject() : good;
        }
        ProgramStart.tap(ProgramStart.rowOf(page, "特训营", R.id.llfl1));
        ProgramStart.layOut(page.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(page, good.get("goodName").getAsString(), R.id.ll_cate12));
        Activity ebook = ProgramStart.open(ProgramStart.nextStarted(page));
        for (JsonElement each : data().getAsJsonArray("ebooks")) {
            if (each.getAsJsonObject().get("key").getAsString().equals(good.get("goodKey").getAsString())) {
                String name = each.getAsJsonObject().get("name").getAsString();
                assertTrue(name, ProgramStart.visibleTexts(ebook.getWindow().getDecorView()).contains(name));
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void promotionRewardsAndOrdersShowOnTheHome() throws Exception {
        Activity page = distributorPage();
        JsonObject account = data().getAsJsonObject("account");
        // distribution/officerInfo and rewardInfo: the project's officer, and the rewards of the account's frozen orders
        assertEquals(data().getAsJsonArray("distributionOfficers").get(0).getAsJsonObject().get("name").getAsString(),
                ((TextView) page.findViewById(R.id.tvfx1)).getText().toString());
        java.math.BigDecimal frozen = java.math.BigDecimal.ZERO;
        JsonObject order = null;
        for (JsonElement each : data().getAsJsonArray("distributionOrders")) {
            JsonObject one = each.getAsJsonObject();
            if (one.get("userId").getAsString().equals(account.get("userId").getAsString())) {
                order = one;
                frozen = one.get("isFreeze").getAsBoolean() ? frozen.add(one.get("rewardAmount").getAsBigDecimal()) : frozen;
            }
        }
        assertEquals(frozen.stripTrailingZeros().toPlainString(), ((TextView) page.findViewById(R.id.tv_price3)).getText().toString());
        // each amount has its label, and 提现 its word
        List<String> shown = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("可提现", "提现中", "冻结中", "已提现", "提现")));
        // 分销成单记录 (distribution/orderList) lists the account's orders
        ProgramStart.clickText(page, "分销成单记录");
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains(order.get("goodName").getAsString()));

        // 可提现 above 50: 提现 looks enabled, unlike the disabled one, 免密支付授权 shows its picture, and 提现 (checkOpenid:
        // WeChat not bound) asks in words
        ProgramStart.layOut(page.getWindow().getDecorView());
        TextView withdraw = page.findViewById(R.id.tc_fx11);
        assertTrue(withdraw.isEnabled());
        assertNotEquals(((android.graphics.drawable.GradientDrawable) page.getDrawable(R.drawable.bg_a_fx4)).getColor().getDefaultColor(),
                ((android.graphics.drawable.GradientDrawable) withdraw.getBackground()).getColor().getDefaultColor());
        View authorise = page.findViewById(R.id.iv1764);
        assertTrue(authorise.isShown() && authorise.getWidth() > 0 && authorise.getHeight() > 0);
        ProgramStart.tap(withdraw);
        assertTrue(ProgramStart.visibleTexts(ProgramStart.find(page.getWindow().getDecorView(), PopN51.class)).contains("去微信"));
    }

    /**
     * The distributor's page as a user reaches it: 我的 → 推广赚钱, which for an account that is no distributor yet opens
     * the application page, whose form (立即申请: a name and a phone, 确定) makes it one and opens the page; laid out.
     */
    private static Activity distributorPage() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "我的");
        ProgramStart.clickText(main, "推广赚钱");
        Intent next = ProgramStart.nextStarted(main);
        if (next.getAction().endsWith(".hs.act.WbAct1")) {
            Activity apply = ProgramStart.open(next);
            ProgramStart.layOut(apply.getWindow().getDecorView());
            ProgramStart.tap(ProgramStart.rowOf(apply, "立即申请", R.id.ll27));
            JsonObject account = data().getAsJsonObject("account");
            ((TextView) apply.getWindow().getDecorView().findViewById(R.id.edt_zc3)).setText(account.get("name").getAsString());
            ((TextView) apply.getWindow().getDecorView().findViewById(R.id.edt_zc4)).setText(account.get("phone").getAsString());
            ProgramStart.clickText(apply, "确定");
            next = ProgramStart.nextStarted(apply);
        }
        assertEquals(main.getPackageName() + ".hs.act.FxAct1", next.getAction());
        Activity page = ProgramStart.open(next);
        ProgramStart.layOut(page.getWindow().getDecorView());
        return page;
    }

    private static JsonObject data() throws Exception {
        try (Reader in = new InputStreamReader(new FileInputStream(stubserver.StubServer.DATA), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}

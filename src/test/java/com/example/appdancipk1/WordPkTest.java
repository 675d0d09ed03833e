package com.example.appdancipk1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import java.time.Duration;

/** Word PK: a match is found, both players are shown, and after the countdown the PK opens with its questions; a new user takes part and a win shows its result card, with its award, which stays closed once closed. */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WordPkTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aFoundMatchShowsThePlayersAndOpensThePkWithItsQuestions() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Intent start = new Intent(main.getPackageName() + ".hs.act.DanCiPKMatchActivity").putExtra("id", "pk1");
        Activity match = ProgramStart.open(start);
        assertEquals(DanCiPKMatchActivity.class, match.getClass());

        // the data file's match: the user against 词汇达人
        assertEquals("小星", ((TextView) match.findViewById(R.id.tv_user_name_1)).getText().toString());
        assertEquals("词汇达人", ((TextView) match.findViewById(R.id.tv_user_name_2)).getText().toString());
        assertEquals("15", ((TextView) match.findViewById(R.id.tv_star_num_1)).getText().toString());
        assertTrue(MmkvUtils.getInstance().get_common("DanCiPkQuestion_m3001").contains("abandon"));

        // 3, 2, 1, GO: then the PK itself
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent pk = shadowOf(match).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.DanCiPKActivity", pk.getAction());
        assertEquals("m3001", pk.getStringExtra("id"));
        assertTrue(match.isFinishing());

        // the PK's page lays out with its first question, its four options each on a row of its own, and the score bar
        Activity page = ProgramStart.open(pk);
        ProgramStart.layOut(page.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).containsAll(java.util.List.of("abandon", "放弃", "赞扬")));
        // a tap on the option 获得 answers the question (pk/savePkAnswer; a wrong answer, so the match's score stays as the
        // result test reads it)
        android.view.ViewGroup options = page.findViewById(R.id.rv_option);
        android.view.View second = options.getChildAt(1);
        assertTrue(ProgramStart.visibleTexts(second).contains("获得") && second.getHeight() < options.getHeight() / 2);
        ProgramStart.tap(second);
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("POST /pk/savePkAnswer"));
    }

    @Test
    public void aNewUsersHomeHasTheirNameAndNoPrizesAndAfterAWinTheirResult() throws Exception {
        Activity main = ProgramStart.launch();
        // a number registered on the earliest register page (phoneMobile.do's getCode and register), signed in by password
        String phone = "13900008216";
        String ask = StubServer.shared().baseUrl() + "phoneMobile.do?act=";
        new java.net.URL(ask + "getCode&type=0&phoneNum=" + phone).openStream().close();
        new java.net.URL(ask + "register&password=pk8216&mobilephone=" + phone).openStream().close();
        Activity login = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.LoginActivity"));
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText("pk8216");
        login.findViewById(R.id.bt_login).performClick();
        ProgramStart.settleUntilLoggedIn();

        // the PK home: the user's name and no stars yet; 我的奖品 says there are none
        Activity home = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.DanCiPKMainActivity"));
        assertEquals("139****8216", ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_star_num)).getText().toString());
        ProgramStart.tap(ProgramStart.onScreen(home, R.id.ll_my_prize));
        Activity prizes = ProgramStart.open(ProgramStart.nextStarted(home));
        assertEquals(java.util.List.of("暂无奖品"), ProgramStart.visibleTexts(ProgramStart.onScreen(prizes, R.id.empty)));
        // its toolbar stands at the top, above that word, and its back arrow leaves it
        android.view.View back = ProgramStart.find(ProgramStart.onScreen(prizes, R.id.toolbar), android.widget.ImageButton.class);
        int[] at = new int[2];
        int[] word = new int[2];
        back.getLocationInWindow(at);
        prizes.findViewById(R.id.empty).getLocationInWindow(word);
        assertTrue(at[1] + " " + word[1], at[1] < word[1] && back.getHeight() > 0);
        ProgramStart.tap(back);
        assertTrue(prizes.isFinishing());

        // 开始对战, then both words answered right: a win
        ProgramStart.forgetLastTap();
        ProgramStart.tap(ProgramStart.onScreen(home, R.id.iv_start));
        Activity match = ProgramStart.open(ProgramStart.nextStarted(home));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Activity page = ProgramStart.open(shadowOf(match).getNextStartedActivity());
        for (String right : java.util.List.of("放弃", "生动的")) {
            ProgramStart.layOut(page.getWindow().getDecorView());
            ProgramStart.tap((android.view.View) ProgramStart.rowOf(page, right, R.id.cl_bg).getParent());
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // 单词PK opened again: the result card, with the score and, in its prize section, the award and no address yet
        home = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.DanCiPKMainActivity"));
        android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ProgramStart.layOut(card.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(card.getWindow().getDecorView()).contains("20分 : 10分"));
        android.view.View prize = card.findViewById(R.id.cl_bottom);
        assertTrue(ProgramStart.visibleTexts(prize).toString(), prize.getHeight() > 0
                && ProgramStart.visibleTexts(prize).containsAll(java.util.List.of("冠军奖", "四级词汇书一本", "无", "填写地址")));
        // 填写地址 opens the address page
        ProgramStart.tap(card.findViewById(R.id.edit_address));
        assertTrue(ProgramStart.nextStarted(home).getStringExtra("url").startsWith("address?isWordPK=1"));
        // its close (a picture) closes it, and it is kept closed: 单词PK opened again shows no card
        assertTrue(card.findViewById(R.id.iv1769).getHeight() > 0);
        ProgramStart.tap(card.findViewById(R.id.iv1769));
        assertTrue(!card.isShowing());
        home = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.DanCiPKMainActivity"));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == card);
        // the home's toolbar has its back arrow, which leaves it
        ProgramStart.tap(ProgramStart.find(ProgramStart.onScreen(home, R.id.toolbar), android.widget.ImageButton.class));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theHomesRulesAndTheUsersPrizesWithTheAddressGivenForOne() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // as the home's 单词PK entry (GradeFragment4) opens it; it keeps the activity's id (pk/getActivityResult)
        Activity home = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.DanCiPKMainActivity"));
        ProgramStart.tap(ProgramStart.onScreen(home, R.id.iv_guize));
        Activity rules = ProgramStart.open(ProgramStart.nextStarted(home));
        String html = shadowOf((android.webkit.WebView) rules.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("星数最多的前三名"));

        // 我的奖品: the user's prize, no address yet; the address page (PostActivity) hands back the one chosen
        ProgramStart.tap(ProgramStart.onScreen(home, R.id.ll_my_prize));
        Intent mine = ProgramStart.nextStarted(home);
        Activity prizes = ProgramStart.open(mine);
        ProgramStart.layOut(prizes.getWindow().getDecorView());
        // the prizes are the refresh layout's list
        assertTrue(ProgramStart.visibleTexts(prizes.findViewById(R.id.refrsh)).containsAll(java.util.List.of("参与奖", "无")));
        ProgramStart.tap(ProgramStart.onScreen(prizes, R.id.edit_address));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.libxhnet.EventMsg2("addressToApp_GETADDRESS", "{\"key\":\"addr2\"}"));
        ProgramStart.settle();
        prizes = ProgramStart.open(mine);
        ProgramStart.layOut(prizes.getWindow().getDecorView());
        String texts = ProgramStart.visibleTexts(prizes.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("上海市徐汇区漕溪北路398号"));
    }
}

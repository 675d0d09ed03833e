package com.pelvivel.appcommon.webviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.XHConfigKt;
import com.example.libxhnet.oldapi.bean.BookRes;
import com.example.libxhnet.oldapi.bean.Report;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** The web page screen: a book's page opens by the PostActivity action and answers the page's calls. */
@RunWith(StubServerTestRunner.class)
public class PostActivityTest {
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aBooksPageLoadsAndTheLimitCallClosesIt() throws Exception {
        String web = XHConfigKt.getWEB_BASE_URL();
        // as Paper2Detail.toBookDetail opens a book for sale
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", web + "bookdetail?id=42");
        Activity page = ProgramStart.open(intent);
        assertTrue(page instanceof PostActivity);

        BridgeWebView view = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);
        assertEquals(web + "bookdetail?id=42&isApp=1&version=1", shadowOf(view).getLastLoadedUrl());

        // the page says the book has reached its purchase limit: the user is told, and the page closes
        pageCalls(view, "orderConfirm");
        assertEquals("该商品已达购买上限", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theActivationCodeCallShowsTheCodeToCopy() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "mycourse"));

        // the page's 激活码开通 of the owned course k1's third-party code: order/copyActivationCode's code to copy
        pageCalls(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class), "tojihuoma",
                "{\"trilateralActivationCode\":\"tc-k1\"}");
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("XH-8Q2M-7RZP"));
    }

    @Test
    public void aPlanResourceCallOpensItsEvaluation() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "studyplan"));

        // the plan's 词汇小测 (upc12): its one resource (resourceListV1), an evaluation the user has not done (evalByScan)
        pageCalls(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class), "goResource",
                "{\"userCatalogKey\":\"upc12\",\"catalogType\":\"2\",\"catalogName\":\"词汇小测\"}");
        Intent exercise = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.ExerciseDetailKActivity", exercise.getAction());
        assertEquals("p2312", exercise.getStringExtra("key"));
        assertEquals("pr12", exercise.getStringExtra("priKey"));
    }

    @Test
    public void aRefundRequestIsKeptAndShownAgain() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "mycourse"));
        BridgeWebView web = ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class);

        // the page's 申请退款 of the betting order of k4: the first of purchasePlatforms picked, the form handed in
        pageCalls(web, "jump_sqtk", "{\"netCourseKey\":\"k4\"}");
        // the form lies across the popup: its platform row, five fields and 提交 have room to tap
        ProgramStart.layOut(page.getWindow().getDecorView());
        for (int id : new int[] {R.id.rl2156, R.id.edt_zc1, R.id.edt_zc2, R.id.edt_zc3, R.id.edt_zc4, R.id.edt_zc5, R.id.tv_submit1}) {
            assertTrue(page.getResources().getResourceEntryName(id), page.findViewById(id).getWidth() > 0);
        }
        page.findViewById(R.id.rl2156).performClick();
        ProgramStart.settle();
        ProgramStart.clickText(page, "确定");
        int[] fields = {R.id.edt_zc1, R.id.edt_zc2, R.id.edt_zc3, R.id.edt_zc4, R.id.edt_zc5};
        String[] values = {"TB20261218", "99", "6222000011112222", "张三", "工商银行"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) page.findViewById(fields[i])).setText(values[i]);
        }
        page.findViewById(R.id.tv_submit1).performClick();
        ProgramStart.settle();

        // opened again, it shows the request kept (refundInfo), handed in
        pageCalls(web, "jump_sqtk", "{\"netCourseKey\":\"k4\"}");
        List<String> shown = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("淘宝", "TB20261218", "以上信息已提交")));
    }

    @Test
    public void theTaskListCallListsTheRequiredTasksNotDone() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "mycourse"));

        // the page's 任务列表 of k4: its required task the user has not done (cqt2), not the done one or the optional one
        pageCalls(ProgramStart.find(page.getWindow().getDecorView(), BridgeWebView.class), "jump_renwulist",
                "{\"title\":\"必修任务\",\"netCourseKey\":\"k4\"}");
        ProgramStart.layOut(page.getWindow().getDecorView());
        for (long until = System.currentTimeMillis() + 10_000; !ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("第一周阅读精练")
                && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
            ProgramStart.layOut(page.getWindow().getDecorView());
        }
        List<String> shown = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("第一周阅读精练") && !shown.contains("闯关营开营导学") && !shown.contains("考研核心词拓展"));
    }

    @Test
    public void aFinishedExercisesReportShowsItsName() throws Exception {
        Activity page = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.PostActivity")
                .putExtra("url", XHConfigKt.getWEB_BASE_URL() + "bookdetail?id=42"));

        // a scanned catalogue's one resource, an exercise (type 10) already done: getReport's answer opens its report
        BookRes item = new BookRes();
        item.setId("p10");
        item.setName("Unit 1 听力练习");
        item.setType("10");
        new ResourceJumpScanCallback(item, (PostActivity) page).invoke(new Report("8", "2", "80%", "80", 10, "up10"));
        Activity report = ProgramStart.open(ProgramStart.nextStarted(page));
        assertTrue(ProgramStart.visibleTexts(report.getWindow().getDecorView()).contains("Unit 1 听力练习"));
    }

    /** What the page's window.WebViewJavascriptBridge.callHandler(name) hands to the app. */
    private static void pageCalls(BridgeWebView web, String handler) throws Exception {
        pageCalls(web, handler, "");
    }

    /** The same, with the data the page sends (JSON). */
    private static void pageCalls(BridgeWebView web, String handler, String data) throws Exception {
        Object nativeSide = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = nativeSide.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(nativeSide, handler, data, "");
        ProgramStart.settle();
    }
}

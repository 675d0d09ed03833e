package britetec.com.xinghuo_daying2.ui.tiku2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * Submitting: a timed paper (1 minute) whose time runs out is handed in once the user confirms, and a paper handed in
 * by its 交卷; the exam closes, and the report it opens counts the answers given. A written
 * answer handed in goes to the grading screen first, whose 试题解析 shows its model answer, and its report counts it
 * awaiting grading, or, graded by the user there, with the score given; a manual grading not bought there opens its
 * plan's order.
 */
@RunWith(StubServerTestRunner.class)
public class SubmittingTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aPaperWhoseTimeIsUpIsSubmittedAfterTheUserConfirms() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        List<String> sent = StubServer.shared().requests;
        int before = sent.size();
        Activity exam = examOpened(AnsweringTest.paperIntent());
        // a new attempt's clock starts at 0 and runs while the window shows (which Robolectric does not tell the views
        // by itself): the minute runs out
        exam.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("time-up dialog shown", dialog != null && dialog.isShowing());
        assertTrue(ProgramStart.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                ProgramStart.visibleTexts(dialog.getWindow().getDecorView()).contains("考试已结束，请提交试卷。如有主观题，请在提交后进行批改哦~"));
        assertTrue("nothing sent before the user confirms", sent.subList(before, sent.size()).stream()
                .noneMatch(r -> r.startsWith("POST /exercise/submitAnswers")));

        click(dialog.getWindow().getDecorView(), "交卷");
        ProgramStart.settle();

        assertTrue(sent.toString(), sent.subList(before, sent.size()).stream()
                .anyMatch(r -> r.startsWith("POST /exercise/submitAnswers")));
        assertTrue("the exam screen closes once the answers are in", exam.isFinishing());
        // the handed-in paper's report: its one question (tq1) left unanswered counts as unanswered, not wrong
        Activity report = reportOpened();
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共1题,答对0题,答错0题,未答1题")));
        // the time the attempt itself took
        assertTrue(texts.toString(), texts.contains("00:01:00"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPaperHandedInByItsButtonReportsTheAnswersGiven() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // two minutes: time to answer tq1 (A, marked right) and hand it in
        Activity exam = examOpened(AnsweringTest.paperIntent().putExtra("exerciseTime", "2").putExtra("limitTime", "2"));
        // its question's page follows its part's title page
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        tapRow(exam, "lively");
        // answering its last question opens the answer card: its 交卷, on the screen
        ProgramStart.layOut(exam.getWindow().getDecorView());
        View submit = exam.findViewById(britetec.com.xinghuo_daying2.R.id.tv_submit);
        assertTrue("交卷 has room", submit.getGlobalVisibleRect(new android.graphics.Rect()));
        ProgramStart.tap(submit);
        ProgramStart.settle();
        assertTrue("the exam screen closes once the answers are in", exam.isFinishing());

        Activity report = reportOpened();
        List<String> texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共1题,答对1题,答错0题")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWrittenAnswerHandedInShowsItsModelAnswerAndAwaitsGradingInItsReport() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // p2306 (a paper no other test hands in, so the evaluations of p2312 stay undone): its writing (w2306, graded
        // by a teacher for free), a choice and a translation; the writing's page
        // follows its part's title page
        Activity exam = examOpened(AnsweringTest.paperIntent().putExtra("key", "p2306").putExtra("cat_key", "c2312")
                .putExtra("exerciseTime", "130").putExtra("limitTime", "130"));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        // 文字, its answer box, the text typed in the popup and its 提交
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_wenzi));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_text));
        ((TextView) ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.et_text)).setText("Reading opens the mind.");
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv1));
        assertEquals("Reading opens the mind.",
                ((TextView) ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_text)).getText().toString());
        // 交卷 on the answer card, confirmed though two questions are left unanswered
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷");
        ProgramStart.settle();
        assertTrue("the exam screen closes", exam.isFinishing());

        // the grading screen: the writing, out of its 15 points, graded by a teacher, then handed in
        Activity grading = gradingOpened(exam);
        List<String> texts = ProgramStart.visibleTexts(grading.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("主观题 1/1") && texts.contains("本题共15分，你的得分是"));
        // its 试题解析: the writing's model answer; then back to 批改结果
        ProgramStart.layOut(grading.getWindow().getDecorView());
        ProgramStart.clickText(grading, "试题解析");
        ProgramStart.layOut(grading.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(grading.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Reading opens a window to the world. ..."));
        ProgramStart.clickText(grading, "批改结果");
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_rengong));
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_submit));

        // the report: the writing awaits grading, the choice and the translation are unanswered
        Activity report = reportOpened();
        texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("未答2题,批改中1题")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void writtenAnswersGradedByTheUserAreScoredInTheReport() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // p2006 (handed in by no other test): its writing (w2006) and translation (t2006), each graded by the user
        // against its levels, and a choice left unanswered
        Activity exam = examOpened(AnsweringTest.paperIntent().putExtra("key", "p2006").putExtra("cat_key", "c2312")
                .putExtra("exerciseTime", "130").putExtra("limitTime", "130"));
        androidx.viewpager.widget.ViewPager pages = exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager);
        // the writing's and the translation's pages, each after its part's title page
        for (int page : new int[] {1, 5}) {
            pages.setCurrentItem(page, false);
            ProgramStart.settle();
            ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_wenzi));
            ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_text));
            ((TextView) ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.et_text)).setText("Answer " + page + ".");
            ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv1));
        }
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "交卷");
        ProgramStart.settle();

        // the grading screen: the writing's levels, all three on the phone's screen; its second level picked
        Activity grading = gradingOpened(exam);
        for (String level : new String[] {"一档(13分)", "二档(10分)", "三档(7分)"}) {
            assertTrue(level + " on the screen", rowWith(grading, level).getGlobalVisibleRect(new android.graphics.Rect()));
        }
        tapRow(grading, "二档(10分)");
        // the answer card lists each written question under its part; the translation's cell opens its page
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.ic_answers));
        List<String> texts = ProgramStart.visibleTexts(grading.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Part I 写作", "1题", "自我批改", "Part IV 翻译", "3题", "未批改")));
        tapRow(grading, "3题");
        // the pager scrolls to it over the frames that follow (Robolectric draws one only when asked)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ProgramStart.layOut(grading.getWindow().getDecorView());
        grading.getWindow().getDecorView().draw(new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
        tapRow(grading, "三档(8分)");
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_submit));

        // the report: both written answers scored as graded (10 + 8), none awaiting a teacher
        Activity report = reportOpened();
        texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("共3题,答对2题,答错0题,未答1题,批改中0题")));
        assertTrue(texts.toString(), texts.contains("18") && texts.stream().noneMatch(t -> t.contains("正在人工批改中")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anUnpaidUsersManualGradingOfASentenceTranslationOpensTheGradingPlansOrder() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // its text's audio (r1), which the pages load
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                StubServer.shared().baseUrl() + "media/r1.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        // p2106: a sentence translation (t2106, with its text's resource) graded by hand for pay (evalMode 2), not
        // bought; written after its part's title page and handed in (nothing is sent before the grading)
        Activity exam = examOpened(AnsweringTest.paperIntent().putExtra("key", "p2106").putExtra("cat_key", "c2312")
                .putExtra("exerciseTime", "130").putExtra("limitTime", "130"));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_wenzi));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_text));
        ((TextView) ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.et_text)).setText("Chinese tea culture is old.");
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv1));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_submit));
        Activity grading = gradingOpened(exam);
        // 评分规则 whole on the phone's screen, on one line
        TextView rules = (TextView) ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_guize);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("评分规则 clipped", rules.getGlobalVisibleRect(shown) && shown.width() == rules.getWidth() && rules.getLineCount() == 1);

        // 人工批改, then 立即购买, tapped on the page as a phone lays it out
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_rengong));
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_buy));
        // not the user's (order/orderPayQuery): the order page of t2106's grading plan (exercise/getQuestionPayplan) opens
        Intent order = Shadows.shadowOf(grading).getNextStartedActivity();
        assertTrue(String.valueOf(order), order != null && order.getAction().endsWith(".hs.act.PostActivity") && "qp2106".equals(order.getStringExtra("key")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPhotographedAnswerIsUploadedAndShownInTheParsingOfItsReport() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // p2212 (opened by no other test): its translation (t2212, graded by a teacher) after its part's title page
        Activity exam = examOpened(AnsweringTest.paperIntent().putExtra("key", "p2212").putExtra("cat_key", "c2212")
                .putExtra("exerciseTime", "130").putExtra("limitTime", "130"));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        // 图片作答's add, 拍照 with the camera allowed (a second on, as the picker takes no tap in its first 600 ms), and
        // the photo the camera hands the picker's listener
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.iv_img));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        java.io.File photo = java.io.File.createTempFile("answer", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.luck.picture.lib.entity.LocalMedia taken = new com.luck.picture.lib.entity.LocalMedia();
        taken.setRealPath(photo.getPath());
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new java.util.ArrayList<>(List.of(taken)));
        ProgramStart.settle();
        // 交卷: the photo uploaded, the grading screen's 人工批改 handed in
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(exam, britetec.com.xinghuo_daying2.R.id.tv_submit));
        Activity grading = gradingOpened(exam);
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_rengong));
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.ic_answers));
        ProgramStart.tap(ProgramStart.onScreen(grading, britetec.com.xinghuo_daying2.R.id.tv_submit));

        // the report's 查看解析: the translation's 试题解析 holds the photo kept with the attempt, which opens full screen
        Activity report = reportOpened();
        ProgramStart.tap(ProgramStart.onScreen(report, britetec.com.xinghuo_daying2.R.id.tv_check));
        Activity parsing = ProgramStart.open(Shadows.shadowOf(report).getNextStartedActivity());
        ((androidx.viewpager.widget.ViewPager) parsing.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        ProgramStart.layOut(parsing.getWindow().getDecorView());
        ProgramStart.clickText(parsing, "试题解析");
        View shown = null;
        for (View view : parsing.getWindow().getDecorView().getTouchables()) {
            shown = view.getId() == britetec.com.xinghuo_daying2.R.id.iv_img ? view : shown;
        }
        assertTrue(ProgramStart.visibleTexts(parsing.getWindow().getDecorView()).toString(), shown != null);
        ProgramStart.tap(shown);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ProgramStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ImageView.class) != null);
    }

    /** The shown text view of exactly this text on the laid-out screen (the last such). */
    private static View rowWith(Activity activity, String text) {
        ProgramStart.layOut(activity.getWindow().getDecorView());
        List<View> found = new java.util.ArrayList<>();
        collectText(activity.getWindow().getDecorView(), text, found);

        assertTrue("no " + text + " in " + ProgramStart.visibleTexts(activity.getWindow().getDecorView()), !found.isEmpty());
        return found.get(found.size() - 1);
    }

    /** A finger's tap on the list row (a RecyclerView's child) that holds that text on the laid-out screen. */
    private static void tapRow(Activity activity, String text) {
        View row = rowWith(activity, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ProgramStart.tap(row);
    }

    private static void collectText(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectText(((android.view.ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * The exam screen with its pages: they are built on the answers to two requests in turn (the paper, then the
     * practice setting), either of which a loaded machine may send after a settle saw the stand-in idle.
     */
    private static Activity examOpened(Intent intent) throws Exception {
        Activity exam = ProgramStart.open(intent);
        androidx.viewpager.widget.ViewPager pages = exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager);
        for (long until = System.currentTimeMillis() + 10_000; pages.getAdapter() == null && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
        }
        return exam;
    }

    /**
     * The grading screen that the exam's hand-in opens. The exam finishes as it opens it, and is destroyed here as
     * Android destroys a finished screen: alive, its page would take the 交卷 that the grading screen's answer card
     * posts too, and hand the paper in again.
     */
    private static Activity gradingOpened(Activity exam) throws Exception {
        Activity grading = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(exam.isFinishing());
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(exam);
        instrumentation.callActivityOnStop(exam);
        instrumentation.callActivityOnDestroy(exam);
        return grading;
    }

    /** The report the hand-in opens. */
    private static Activity reportOpened() throws Exception {
        Activity report = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(report instanceof britetec.com.xinghuo_daying2.ui.tiku1.TikuReportActivity);
        return report;
    }

    /** A finger's tap on the touchable text of a dialog, laid out at the phone's size. */
    private static void click(View root, String text) {
        ProgramStart.layOut(root);
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                ProgramStart.tap(view);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + ProgramStart.visibleTexts(root));
    }
}

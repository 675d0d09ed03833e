package britetec.com.xinghuo_daying.ui.giftpack.inputanswer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.giftpack.GiftPacksMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The gift pack's 能力测评 → a paper's 录入答案: the answer entry, each question to be entered. */
@RunWith(StubServerTestRunner.class)
public class ScanInputTest {
    @After
    public void signedOut() {
        ProgramStart.signedOutEarlier();
    }

    /**
     * 学中测评 (四级真题（二）) is graded by photos: its entry shows the questions' grid, and its 翻译 opens a photo's
     * upload control. 学末测评 (四级真题（三）) is graded by the user: the entry shows the parts' totals and the paper's
     * translation and writing rules; the grid's answers and the rules chosen are handed in (提交, 确定) and the report
     * scores them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPapersAnswersAreEnteredHandedInAndScored() throws Exception {
        ProgramStart.logInEarlier();
        ActivityController<GiftPacksMainActivity> controller = Robolectric.buildActivity(GiftPacksMainActivity.class).setup();
        ProgramStart.settle();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(controller.get(), "能力测评", R.id.rl_evaluation));
        Activity list = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(list.getWindow().getDecorView());

        ProgramStart.tap(ProgramStart.rowOf(list, "录入答案", R.id.tv_check_report));
        Activity input = ProgramStart.open(ProgramStart.nextStarted(list));
        ProgramStart.layOut(input.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(input, "听力", R.id.arl_hearing));
        List<String> texts = ProgramStart.visibleTexts(input.findViewById(R.id.rv_hearing));
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "2", "3", "录题")));
        // the section opens right below its head
        ProgramStart.layOut(input.getWindow().getDecorView());
        int[] head = new int[2];
        int[] row = new int[2];
        input.findViewById(R.id.arl_hearing).getLocationInWindow(head);
        ((RecyclerView) input.findViewById(R.id.rv_hearing)).getChildAt(0).getLocationInWindow(row);
        assertEquals(head[1] + input.findViewById(R.id.arl_hearing).getHeight(), row[1], 30);
        // the reading grid laid out whole, to its last row (53-55), though the screen shows less than the whole grid
        // (a window 520dp high)
        ProgramStart.tap(ProgramStart.rowOf(input, "阅读", R.id.arl_reading));
        View screen = input.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1560);
        texts = ProgramStart.visibleTexts(input.findViewById(R.id.rv_reading));
        assertTrue(texts.toString(), texts.containsAll(List.of("53", "54", "55")));
        ProgramStart.tap(ProgramStart.rowOf(input, "翻译", R.id.arl_translate));
        ProgramStart.tap(ProgramStart.onScreen(input, R.id.ll_fy_upload_photo));
        texts = ProgramStart.visibleTexts(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(texts.toString(), texts.containsAll(List.of("拍照", "从相册选择")));
        input.onBackPressed();

        View paper = ProgramStart.rowOf(list, "上传四级真题（三）答案,获取学末测评报告", R.id.tv_paper_name);
        ProgramStart.tap(((View) paper.getParent()).findViewById(R.id.tv_check_report));
        input = ProgramStart.open(ProgramStart.nextStarted(list));
        ProgramStart.layOut(input.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(input.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("/25", "/30")));

        // listening 1-3 entered through the option picker: B (right), B (the key is A), C (right)
        ProgramStart.tap(ProgramStart.rowOf(input, "听力", R.id.arl_hearing));
        ProgramStart.tap(((RecyclerView) input.findViewById(R.id.rv_hearing)).getChildAt(0).findViewById(R.id.tv_answer));
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ProgramStart.layOut(picker);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (String answer : List.of("B", "B", "C")) {
            ViewPager pages = picker.findViewById(R.id.viewpager);
            RecyclerView options = pages.findViewWithTag("mRecyclerView" + pages.getCurrentItem());
            ProgramStart.layOut(picker);
            View option = null;
            for (int i = 0; i < options.getChildCount(); i++) {
                View cell = options.getChildAt(i).findViewById(R.id.tv_scan_option);
                option = answer.contentEquals(((android.widget.TextView) cell).getText()) ? cell : option;
            }
            ProgramStart.tap(option);
        }
        assertEquals("已录入3", ((android.widget.TextView) input.findViewById(R.id.tv_tl_intput_count)).getText().toString());
        chooseRule(input, "翻译", R.id.arl_translate, R.id.rv_translate, "参考译文", "译文基本传达原文信息，有少量语言错误");
        chooseRule(input, "写作", R.id.arl_writing, R.id.rv_writing, "写作范文", "切题，思想表达清楚，文字通顺");

        ProgramStart.tap(input.findViewById(R.id.tv_submit));
        ProgramStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent done = ProgramStart.nextStarted(input);
        assertEquals(SubmitSucActivity.class.getName(), done.getComponent().getClassName());
        Activity submitted = ProgramStart.open(done);
        ProgramStart.layOut(submitted.getWindow().getDecorView());
        ProgramStart.tap(submitted.findViewById(R.id.tv_to_report));
        Activity report = ProgramStart.open(ProgramStart.nextStarted(submitted));
        for (int i = 0; i < 3; i++) {
            ProgramStart.settle();
            ProgramStart.layOut(report.getWindow().getDecorView());
        }
        // listening 2 of 25 right of 248.5, its rate; the writing and translation rules chosen with their scores
        texts = ProgramStart.visibleTexts(report.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("19.9", "正确率8 %", "写作质量 95.0")));
        controller.destroy();
    }

    /** Opens the section (its rules' header shows), then taps the rule row of this text, the list scrolled to it as a finger would. */
    private static void chooseRule(Activity input, String section, int row, int id, String header, String text) {
        ProgramStart.tap(ProgramStart.rowOf(input, section, row));
        ProgramStart.layOut(input.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(input.getWindow().getDecorView()).contains(header));
        RecyclerView rules = input.findViewById(id);
        for (int at = 0; at < rules.getAdapter().getItemCount(); at++) {
            rules.scrollToPosition(at);
            ProgramStart.layOut(input.getWindow().getDecorView());
            for (int i = 0; i < rules.getChildCount(); i++) {
                if (ProgramStart.visibleTexts(rules.getChildAt(i)).contains(text)) {
                    ProgramStart.tap(rules.getChildAt(i));
                    return;
                }
            }
        }
        throw new AssertionError("no rule \"" + text + "\" in " + ProgramStart.visibleTexts(rules));
    }
}

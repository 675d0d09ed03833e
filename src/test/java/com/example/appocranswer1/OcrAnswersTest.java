/*
 * Drives the OCR answer-sheet flow on the stub server. One test opens evaluation e2406, closes its
 * notice popup, confirms the hand-in, picks answer A on the edit screen and checks the report's
 * score and rank. The other opens e2412, whose sheets are not all photographed, and checks that
 * submitting only shows a toast and keeps the page open. The click helper finds a dialog's button
 * by its text among the touchable views and settles after clicking.
 */
package com.example.appocranswer1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** OCR answers: the answer-sheet page lists the paper's sheets; once all are photographed they are handed in, the answers marked given and scored. */
@RunWith(StubServerTestRunner.class)
public class OcrAnswersTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @org.junit.Before
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theSheetsAreListedAndTheAnswersMarkedOnThemAreScored() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // The key extra picks the evaluation the page loads; e2406 is one whose sheets all count
        // as photographed, so the hand-in goes through.
        Activity page = ProgramStart.open(new Intent(main, OcrAnswerMainActivity.class).putExtra("key", "e2406"));

        // the notice of paperEval/home, first as a popup the user closes
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(ProgramStart.visibleTexts(notice.getWindow().getDecorView()).contains("请按顺序上传两张答题卡照片，估分只能提交一次"));
        click(notice, "关闭");
        List<String> texts = ProgramStart.visibleTexts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("答题卡1") && texts.contains("翻译与写作"));

        page.findViewById(R.id.tv_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(ProgramStart.visibleTexts(confirm.getWindow().getDecorView()).contains("估分只能提交一次，确定要提交吗？"));
        click(confirm, "确认");
        ProgramStart.settle();

        // handed in (state 1): the user gives the answers marked on the sheet, one question at a time
        Activity edit = ProgramStart.open(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
        ProgramStart.layOut(edit.getWindow().getDecorView());
        ProgramStart.clickText(edit, "A");
        // The double-tap guard keeps the time of the tap on A; clearing it stops the submit click
        // from being dropped as a repeat.
        ProgramStart.forgetLastTap();
        edit.findViewById(R.id.tv_submit).performClick();
        ProgramStart.settle();
        // Idling the main looper half a second lets any delayed post run, so the report's intent
        // has been started before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));

        // scored against the paper's answer (A): its report
        Intent report = shadowOf(edit).getNextStartedActivity();
        assertEquals("p2406", report.getStringExtra("paperKey"));
        Activity shown = ProgramStart.open(report);
        // The single answer, A, matches the paper's answer, so the score shown is 1.
        assertEquals("1", ((TextView) shown.findViewById(R.id.score_bg)).getText().toString());
        assertEquals("第1名", ((TextView) shown.findViewById(R.id.rank_my_value)).getText().toString());
    }

    @Test
    public void anEvaluationWithSheetsNotYetPhotographedIsNotSubmitted() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity page = ProgramStart.open(new Intent(main, OcrAnswerMainActivity.class).putExtra("key", "e2412"));
        click(ShadowDialog.getLatestDialog(), "关闭");
        assertTrue(ProgramStart.visibleTexts(page.getWindow().getDecorView()).contains("答题卡2"));

        page.findViewById(R.id.tv_submit).performClick();
        // No confirm dialog comes first here: the missing sheet is caught on the click itself, so
        // only the toast shows.
        assertEquals("请上传全部答题卡！", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    private static void click(Dialog dialog, String text) {
        // getTouchables returns only touchable views, so plain labels with the same text are
        // skipped; contentEquals lets styled text match too.
        for (android.view.View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                ProgramStart.settle();
                return;
            }
        }
        // The dialog's visible texts in the message show which buttons it had instead.
        throw new AssertionError("no button " + text + " in " + ProgramStart.visibleTexts(dialog.getWindow().getDecorView()));
    }
}

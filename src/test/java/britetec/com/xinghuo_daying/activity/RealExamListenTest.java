/*
 * Tests the full-exam listening flow for a signed-in user, driven through
 * ElectronicExamPaperActivity. The first test taps part 0 of paper "rp2306" and opens the
 * RealExamListen3Activity intent it starts. It answers three questions through the pick helper,
 * submits through the confirm dialog, and opens the report, which must count 2 of 3 right. The
 * second test taps part 0 of "rp2312" and is refused with a toast and no started screen. It then
 * enters the book's code in ActiveBookActivity, and the same tap on the same list now starts the
 * listening screen.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 全真考场听力: the paper's listening part is answered question by question, submitted, and its report counts the right answers. */
@RunWith(StubServerTestRunner.class)
public class RealExamListenTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theListeningPartIsAnsweredSubmittedAndReported() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        // Signs in through the helper before the paper screen opens.
        ProgramStart.signInEarlierLogin();
        Activity paper = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ElectronicExamPaperActivity.class)
                .putExtra("paperId", "rp2306").putExtra("paperName", "2023年6月大学英语四级真题"));
        ListView parts = (ListView) paper.findViewById(R.id.lvList);
        // getView(0, null, parts) builds a fresh row for position 0, so the click works even when
        // the list has no laid-out children.
        parts.performItemClick(parts.getAdapter().getView(0, null, parts), 0, 0);
        ProgramStart.settle();
        Intent listen = Shadows.shadowOf(paper).getNextStartedActivity();
        assertEquals(RealExamListen3Activity.class.getName(), listen.getComponent().getClassName());

        Activity exam = ProgramStart.open(listen);
        TextView number = (TextView) exam.findViewById(R.id.testNum);
        // Each pick moves to the next question, so the counter reads 1, then 2.
        assertEquals("1.", number.getText().toString());
        pick(exam, 1); // question 1: B, right
        assertEquals("2.", number.getText().toString());
        pick(exam, 0); // question 2: A, right
        pick(exam, 3); // question 3: D, wrong
        // The third pick answers the last question, so there is no page to move to and the counter
        // stays at "3.".
        assertEquals("3.", number.getText().toString());

        exam.findViewById(R.id.tvJiaojuan).performClick();
        // tvJiaojuan opens a confirm dialog, and only its tvSubmitPaper actually submits the
        // answers.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvSubmitPaper).performClick();
        ProgramStart.settle();
        Intent next = Shadows.shadowOf(exam).getNextStartedActivity();
        assertEquals(RealExamListenReportActivity.class.getName(), next.getComponent().getClassName());
        Activity report = ProgramStart.open(next);
        // Questions 1 (B) and 2 (A) are right and question 3 (D) is wrong, so the report counts 2
        // of 3.
        assertEquals("答对 2 / 3 题", ((TextView) report.findViewById(R.id.tvSummary)).getText().toString());
    }

    @Test
    public void aPaperOfABookNotActivatedIsRefusedUntilItsCodeActivatesTheBook() throws Exception {
        AppHolder.getInstance().setLevelType("01");
        ProgramStart.signInEarlierLogin();
        // 2023年12月's paper belongs to a book the account neither bought nor activated
        Activity paper = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ElectronicExamPaperActivity.class)
                .putExtra("paperId", "rp2312").putExtra("paperName", "2023年12月大学英语四级真题"));
        ListView parts = (ListView) paper.findViewById(R.id.lvList);
        parts.performItemClick(parts.getAdapter().getView(0, null, parts), 0, 0);
        ProgramStart.settle();
        assertEquals("请先激活本书", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here, so the refusal started no screen at all.
        assertNull(Shadows.shadowOf(paper).getNextStartedActivity());

        // the book's code (激活图书) activates it, and the paper starts
        Activity activate = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ActiveBookActivity.class));
        ((EditText) activate.findViewById(R.id.etCode)).setText("XH4TL2024");
        activate.findViewById(R.id.tvActive).performClick();
        ProgramStart.settle();
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // The paper screen is not reopened, so the check at tap time must see the new activation.
        parts.performItemClick(parts.getAdapter().getView(0, null, parts), 0, 0);
        ProgramStart.settle();
        assertEquals(RealExamListen3Activity.class.getName(), Shadows.shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks an option of the question shown. */
    private static void pick(Activity exam, int option) {
        ViewPager pager = (ViewPager) exam.findViewById(R.id.viewPager);
        Fragment page = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        ((ViewGroup) page.getView().findViewById(R.id.llChoices)).getChildAt(option).performClick();
        ProgramStart.settle();
    }
}

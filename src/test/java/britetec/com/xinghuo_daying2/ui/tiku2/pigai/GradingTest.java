/*
 * Robolectric tests of the grading screens, each driven by three MMKV common entries written
 * before the screen opens: the subjective question list (TikuzhuGuanQList), the saved answers
 * (Tikuanswers) and the hand-in record (Tikusubmit). Each test then opens a grading activity by
 * its action string, taps or clicks on it, and checks either the next started intent or the texts
 * visible on its window. The store is shared by all tests and is reset only after each one, so
 * every test writes all three keys itself. The two helpers at the end build the JSON entries of
 * the last test.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Grading (the hand-in of a paper with a written answer opens it, SubmittingTest, which also orders an unpaid manual
 * grading): the earlier exam's manual grading ordered, and self-grading scored.
 */
@RunWith(StubServerTestRunner.class)
public class GradingTest {
    /**
     * Runs only after each test: the first test logs in and every test writes the shared store, so
     * resetting to the first-start state keeps one test's login and entries out of the next.
     */
    @org.junit.After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theEarlierExamsManualGradingIsOrderedUnpaid() throws Exception {
        // Only this test logs in, since ordering the manual grading goes through the user's
        // orders.
        ProgramStart.logIn(ProgramStart.launch());
        // the earlier exam's hand-in (TikuExamSubmitCallback): a translation graded by hand for pay (evalMode 2), not bought
        MmkvUtils.getInstance().set_common("TikuzhuGuanQList", "[{\"questionKey\":\"t1\",\"questionType\":\"6\",\"evalMode\":\"2\","
                + "\"questionInfo\":{\"questionKey\":\"t1\",\"questionType\":\"6\",\"sort\":\"1\",\"isOwn\":\"0\",\"score\":\"15\","
                + "\"stem\":\"中国茶文化历史悠久。\",\"item\":{\"answer\":\"\"}}}]");
        // The answer's questionKey and sort (t1, 1) match the question entry above, so the typed
        // text belongs to that translation.
        MmkvUtils.getInstance().set_common("Tikuanswers", "[{\"questionKey\":\"t1\",\"type\":\"6\",\"sort\":\"1\",\"haveDone\":true,"
                + "\"answerType\":\"2\",\"answerText\":\"Chinese tea culture is old.\"}]");
        // The catalog and paper keys here are the same c2406 and p2406 that the intent below
        // carries.
        MmkvUtils.getInstance().set_common("Tikusubmit", "{\"catalogkey\":\"c2406\",\"source\":\"14\",\"paperkey\":\"p2406\"}");
        Activity grading = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuPiGaiExamActivity")
                .putExtra("key", "p2406").putExtra("exerciseTime", "1").putExtra("cat_key", "c2406").putExtra("name", "2024年6月四级真题"));
        // performClick on the views found by id: first the manual-grading choice, then its buy
        // button.
        grading.findViewById(britetec.com.xinghuo_daying2.R.id.tv_rengong).performClick();
        grading.findViewById(britetec.com.xinghuo_daying2.R.id.tv_buy).performClick();
        // Settling lets the buy tap's pending work run before the started activity is read below.
        ProgramStart.settle();
        // not the user's (order/orderPayQuery): order/directOrder makes an order of plan qp1 at its price, to pay
        Intent pay = org.robolectric.Shadows.shadowOf(grading).getNextStartedActivity();
        // The null check comes first so a missing intent fails the assertion with the message
        // "null" instead of throwing; the price 9.9 is the plan's price passed to the payment
        // screen.
        assertTrue(String.valueOf(pay), pay != null && pay.getAction().endsWith(".hs.act.PaymentOrderActivity") && "9.9".equals(pay.getStringExtra("price")));
    }
    @Test
    public void aSelfGradedSentenceTranslationsPickedScoreMakesItsTotal() throws Exception {
        // a translation of sentences (type 55) graded by the user, one sentence worth 2 points
        MmkvUtils.getInstance().set_common("TikuzhuGuanQList", "[{\"questionKey\":\"s1\",\"questionType\":\"55\",\"evalMode\":\"0\","
                + "\"groupKey\":\"g3\",\"groupName\":\"Part IV 翻译\",\"questionInfo\":{\"questionKey\":\"s1\",\"questionType\":\"55\","
                + "\"isOwn\":\"0\",\"item\":[{\"questionKey\":\"s1-1\",\"sort\":\"1\",\"stem\":\"中国茶文化历史悠久。\","
                + "\"answerType\":\"2\",\"localAnswerText\":\"Chinese tea culture is old.\",\"answer\":\"Chinese tea culture has a long history.\"}]}}]");
        // parentKey and parentType point the sentence answer at its group question s1 of type 55.
        MmkvUtils.getInstance().set_common("Tikuanswers", "[{\"questionKey\":\"s1\",\"type\":\"55\",\"sort\":\"1\",\"haveDone\":true,"
                + "\"parentKey\":\"s1\",\"parentType\":\"55\",\"answerType\":\"2\",\"answerText\":\"Chinese tea culture is old.\"}]");
        // Unlike the other tests, this hand-in record also carries a time limit, an answer type
        // and a time, and it opens the self-grading activity (the action ending in 1).
        MmkvUtils.getInstance().set_common("Tikusubmit", "{\"catalogkey\":\"c2406\",\"source\":\"14\",\"paperkey\":\"p2406\","
                + "\"userPractiseKey\":\"\",\"limitTime\":\"1\",\"paperAnswerType\":\"0\",\"time\":\"90\"}");
        Activity grading = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuPiGaiExamActivity1")
                .putExtra("key", "p2406").putExtra("exerciseTime", "1").putExtra("cat_key", "c2406")
                .putExtra("name", "2024年6月四级真题").putExtra("net_course_key", "").putExtra("kuaikebaoJumnp", false));

        // the page as a phone lays it out
        ProgramStart.layOut(grading.getWindow().getDecorView());
        // Picks the 1.5 option for the one sentence; the click finds it by its shown text, so the
        // layout above must come first.
        ProgramStart.clickText(grading, "1.5分");
        // the sentence's score picked makes the question's total
        List<String> texts = ProgramStart.visibleTexts(grading.getWindow().getDecorView());
        // The total line shows the question's 2.0 points and the picked 1.5 as separate visible
        // texts, so each is checked on its own.
        assertTrue(texts.toString(), texts.contains("本题共2.0分，你的得分是") && texts.contains("1.5"));
    }

    /**
     * The phone-sized qualifiers give the window a real size for the layout pass below.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anOwnedManualGradingKeepsItsScorePending() throws Exception {
        // a translation of sentences (type 55) whose manual grading (evalMode 2) the user owns
        MmkvUtils.getInstance().set_common("TikuzhuGuanQList", "[{\"questionKey\":\"s7\",\"questionType\":\"55\",\"evalMode\":\"2\","
                + "\"groupKey\":\"g3\",\"groupName\":\"Part IV 翻译\",\"questionInfo\":{\"questionKey\":\"s7\",\"questionType\":\"55\","
                + "\"isOwn\":\"1\",\"item\":[{\"questionKey\":\"s7-1\",\"sort\":\"1\",\"stem\":\"中国茶文化历史悠久。\","
                + "\"answerType\":\"2\",\"localAnswerText\":\"Chinese tea culture is old.\",\"answer\":\"Chinese tea culture has a long history.\"}]}}]");
        // Same answer shape as the self-graded case; only evalMode 2 and isOwn 1 in the question
        // list differ.
        MmkvUtils.getInstance().set_common("Tikuanswers", "[{\"questionKey\":\"s7\",\"type\":\"55\",\"sort\":\"1\",\"haveDone\":true,"
                + "\"parentKey\":\"s7\",\"parentType\":\"55\",\"answerType\":\"2\",\"answerText\":\"Chinese tea culture is old.\"}]");
        MmkvUtils.getInstance().set_common("Tikusubmit", "{\"catalogkey\":\"c2406\",\"source\":\"14\",\"paperkey\":\"p2406\"}");
        // Opens the grading activity without the trailing 1, the one used for manual grading.
        Activity grading = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuPiGaiExamActivity")
                .putExtra("key", "p2406").putExtra("exerciseTime", "1").putExtra("cat_key", "c2406").putExtra("name", "2024年6月四级真题"));
        ProgramStart.layOut(grading.getWindow().getDecorView());

        // graded by a person: the score waits for that grading instead of the self-grading's 0.0
        List<String> texts = ProgramStart.visibleTexts(grading.getWindow().getDecorView());
        // Owned manual grading: the score reads "?" and the self-grading default of 0.0 must not
        // appear anywhere on the window.
        assertTrue(texts.toString(), texts.contains("?") && !texts.contains("0.0"));
    }

    /**
     * Questions are listed s8, s9, t8, but s8 and t8 share group g8a while s9 is in g8b, so the
     * card's grouping and the page order differ.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void goingToGradeOpensTheUngradedQuestion() throws Exception {
        // three pages: sentences 1 (Part IV) and 2 (Part V), self-graded, then writing 3 of Part IV, its manual grading
        // not bought, so ungraded
        MmkvUtils.getInstance().set_common("TikuzhuGuanQList", "["
                + sentences("s8", "1", "g8a", "Part IV 翻译") + "," + sentences("s9", "2", "g8b", "Part V 翻译") + ","
                + "{\"questionKey\":\"t8\",\"questionType\":\"6\",\"evalMode\":\"2\",\"groupKey\":\"g8a\",\"groupName\":\"Part IV 翻译\","
                + "\"questionInfo\":{\"questionKey\":\"t8\",\"questionType\":\"6\",\"sort\":\"3\",\"isOwn\":\"0\",\"score\":\"15\","
                + "\"stem\":\"中国茶文化历史悠久。\",\"item\":{\"answer\":\"\"}}}]");
        // One answer per question, each sort matching its question (1, 2, 3), all marked done.
        MmkvUtils.getInstance().set_common("Tikuanswers", "[" + answer("s8", "55", "1") + "," + answer("s9", "55", "2") + ","
                + answer("t8", "6", "3") + "]");
        MmkvUtils.getInstance().set_common("Tikusubmit", "{\"catalogkey\":\"c2406\",\"source\":\"14\",\"paperkey\":\"p2406\"}");
        Activity grading = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuPiGaiExamActivity")
                .putExtra("key", "p2406").putExtra("exerciseTime", "1").putExtra("cat_key", "c2406").putExtra("name", "2024年6月四级真题"));
        ProgramStart.layOut(grading.getWindow().getDecorView());

        // the answer card's hand-in, then the dialog's 去批改
        grading.findViewById(britetec.com.xinghuo_daying2.R.id.ic_answers).performClick();
        // Each click is followed by settling so the card opens before its hand-in is clicked, and
        // the dialog exists before it is searched.
        ProgramStart.settle();
        grading.findViewById(britetec.com.xinghuo_daying2.R.id.tv_submit).performClick();
        ProgramStart.settle();
        // findViewsWithText matches text containing 去批改, ignoring case; if none is found, get(0)
        // fails with IndexOutOfBoundsException.
        java.util.ArrayList<android.view.View> go = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(go, "去批改", android.view.View.FIND_VIEWS_WITH_TEXT);
        go.get(0).performClick();
        ProgramStart.settle();

        // the ungraded writing's own page (question 3), not the page at its place in the card's list
        android.widget.TextView index = grading.findViewById(britetec.com.xinghuo_daying2.R.id.tv_index);
        // Question t8 has sort 3, so the index shows 3 for its own page; the page at t8's place in
        // the card's group order would be a different question.
        org.junit.Assert.assertEquals("3", index.getText().toString());
    }

    /**
     * Builds one self-graded (evalMode 0), unowned type-55 question with a single sentence keyed
     * key plus "-1" at the given sort, inside the given group.
     */
    private static String sentences(String key, String sort, String groupKey, String groupName) {
        return "{\"questionKey\":\"" + key + "\",\"questionType\":\"55\",\"evalMode\":\"0\",\"groupKey\":\"" + groupKey
                + "\",\"groupName\":\"" + groupName + "\",\"questionInfo\":{\"questionKey\":\"" + key + "\",\"questionType\":\"55\","
                + "\"isOwn\":\"0\",\"item\":[{\"questionKey\":\"" + key + "-1\",\"sort\":\"" + sort + "\",\"stem\":\"中国茶文化历史悠久。\","
                + "\"answerType\":\"2\",\"localAnswerText\":\"Chinese tea culture is old.\",\"answer\":\"Chinese tea culture has a long history.\"}]}}";
    }

    /**
     * Builds one done, written (answerType 2) answer whose parent key and type are its own, as the
     * sentence answers above have.
     */
    private static String answer(String key, String type, String sort) {
        return "{\"questionKey\":\"" + key + "\",\"type\":\"" + type + "\",\"sort\":\"" + sort + "\",\"haveDone\":true,"
                + "\"parentKey\":\"" + key + "\",\"parentType\":\"" + type + "\",\"answerType\":\"2\",\"answerText\":\"Chinese tea culture is old.\"}";
    }
}

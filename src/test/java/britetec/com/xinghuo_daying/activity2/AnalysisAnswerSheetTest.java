/*
 * Builds, with Gson, a listening report holding two identical wrongly answered questions and
 * passes it to WrongtopicanalysisActivity as hearingsReport. The test clicks the answer-sheet
 * control and checks that AnalysisAnswerSheetActivity is started. It then opens that screen, lays
 * out its recycler view, and expects cells numbered 1 and 2.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.bean.HearingsExerciseBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The listening analysis' answer card: a numbered cell per question of the analysis. */
@RunWith(StubServerTestRunner.class)
public class AnalysisAnswerSheetTest {
    @Test
    public void theAnalysisOpensItsAnswerCardWithACellPerQuestion() throws Exception {
        // as the exercise report's "错题解析" hands its wrong questions on
        String question = "{'optAnswerStatus':2,'isCollect':'0','optCorrect':'a','optCorrectPrefix':'A','optAnswer':'b',"
                + "'optAnswerPrefix':'B','exerciseOptionListBeanList':[{'id':'a','prefix':'A'},{'id':'b','prefix':'B'}]}";
        // Gson's fromJson reads leniently, so the single-quoted JSON parses; the same question
        // added twice gives two list entries and so two cells.
        HearingsExerciseBean report = new Gson().fromJson("{'title':'长对话1','tapescripts':'',"
                + "'hearingsExerciseQuestionListBeanList':[" + question + "," + question + "]}", HearingsExerciseBean.class);
        Activity analysis = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WrongtopicanalysisActivity.class)
                .putExtra("hearingsReport", report));

        // The click only records the intent; the card screen is built from it two lines below.
        analysis.findViewById(R.id.rl_answer_sheet).performClick();
        Intent sheet = shadowOf(analysis).getNextStartedActivity();
        assertEquals(AnalysisAnswerSheetActivity.class.getName(), sheet.getComponent().getClassName());
        Activity card = ProgramStart.open(sheet);
        // The recycler view creates its cells only when laid out, so it is laid out before the
        // texts are read.
        ProgramStart.layOut(card.findViewById(R.id.rv_answer_sheet));
        List<String> texts = ProgramStart.visibleTexts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1") && texts.contains("2"));
    }
}

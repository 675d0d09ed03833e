package britetec.com.xinghuo_daying2.ui.tiku2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.util.List;

/** The parsing: from the report, 查看解析 opens the paper again with the user's answer, the right one and why. */
@RunWith(StubServerTestRunner.class)
public class ParsingTest {
    @Test
    public void theReportsCheckOpensTheQuestionWithTheUsersAndTheRightAnswer() throws Exception {
        Activity report = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.TikuReportActivity")
                .putExtra("paperKey", "p2406").putExtra("name", "2024年6月四级真题").putExtra("cat_key", "c2406")
                .putExtra("userPracticeKey", "up2406").putExtra("paperAnswerType", "0").putExtra("source", "14"));
        report.findViewById(R.id.tv_check).performClick();
        Intent parsing = Shadows.shadowOf(report).getNextStartedActivity();
        assertEquals(TikuExamParsingActivity1.class.getName(), parsing.getComponent().getClassName());
        // the attempt the report names (vocabulary/vobularyReport's userpractisekey)
        assertEquals("up2406", parsing.getStringExtra("USERPRACTISEKEY"));

        Activity screen = ProgramStart.open(parsing);
        ProgramStart.layOut(screen.getWindow().getDecorView());

        String shown = String.join("\n", ProgramStart.visibleTexts(screen.getWindow().getDecorView()));
        // exercise/getExerciseParsingFrame of attempt up2406: the user chose B, A is right
        assertTrue(shown, shown.contains("您选择的答案：B") && shown.contains("正确答案：A lively"));
        assertTrue(shown, shown.contains("vivid 意为“生动的、鲜明的”，与 lively 同义。"));
    }
}

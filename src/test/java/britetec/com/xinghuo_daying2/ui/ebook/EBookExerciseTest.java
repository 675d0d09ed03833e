package britetec.com.xinghuo_daying2.ui.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.EBookParam;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import stubserver.StubServer;

/**
 * The e-book exercise: opened by its action as the listening lists open it (ListenSY2Detail.toExam), it shows the
 * paper's material and its first sub-question; a picked option moves on to the next, and handing in on the answer
 * card sends the answers and opens the report of the graded attempt.
 */
@RunWith(StubServerTestRunner.class)
public class EBookExerciseTest {
    @Test
    public void aPaperIsAnsweredAndHandedIn() throws Exception {
        List<String> sent = StubServer.shared().requests;
        EBookParam param = new EBookParam();
        param.setName("四级阅读");
        param.setResourceKey("kr0902");
        Activity exercise = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookExerciseActivity")
                .putExtra("EBookParam", param).putExtra("isTime", "1"));
        assertEquals(EBookExerciseActivity.class, exercise.getClass());
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("GET /exercise/getExerciseParsingFrame") && s.contains("practisekey=kr0902")));
        ProgramStart.layOut(exercise.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(exercise.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级阅读") && texts.contains("1. When does Tom get up?") && texts.contains("At six"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Tom gets up at six")));
        assertEquals("1/2", ((TextView) exercise.findViewById(R.id.tv_num)).getText().toString());

        // the first option, then a moment later the second sub-question
        ProgramStart.rowOf(exercise, "At six", R.id.cl).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("2/2", ((TextView) exercise.findViewById(R.id.tv_num)).getText().toString());
        ProgramStart.layOut(exercise.getWindow().getDecorView());
        ProgramStart.rowOf(exercise, "On foot", R.id.cl).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // after the last question the answer card; its hand-in sends both answers
        ProgramStart.layOut(exercise.getWindow().getDecorView());
        ProgramStart.clickText(exercise, "交卷");
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("POST /exercise/submitAnswers")));
        Intent report = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("britetec.com.xinghuo_daying.hs.act.EBookReportActivity", report.getAction());
        String data = MmkvUtils.getInstance().get_common("EBookReportActivityDATA");
        assertTrue(data, data.contains("\"sucs\":\"2\"") && data.contains("\"errs\":\"0\""));
        assertTrue(exercise.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aChangedPickMovesOnOnce() throws Exception {
        EBookParam param = new EBookParam();
        param.setName("四级阅读");
        param.setResourceKey("kr0902");
        Activity exercise = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookExerciseActivity")
                .putExtra("EBookParam", param).putExtra("isTime", "1"));
        ProgramStart.layOut(exercise.getWindow().getDecorView());
        // one option, then within the second the other: the exercise moves on to the second sub-question only
        ProgramStart.rowOf(exercise, "At seven", R.id.cl).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ProgramStart.rowOf(exercise, "At six", R.id.cl).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("2/2", ((TextView) exercise.findViewById(R.id.tv_num)).getText().toString());
        // the second sub-question waits for its answer: the answer card is not shown yet
        assertTrue(exercise.findViewById(R.id.fl_answer_card).getVisibility() != View.VISIBLE);
    }
}

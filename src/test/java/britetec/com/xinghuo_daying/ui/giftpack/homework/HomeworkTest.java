package britetec.com.xinghuo_daying.ui.giftpack.homework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** The gift pack's homework: each homework from the server with its trainings; a tap on its title folds them. */
@RunWith(StubServerTestRunner.class)
public class HomeworkTest {

    @Test
    public void theListShowsEachHomeworkWithItsTrainingsAndFoldsThem() throws Exception {
        // as TRouter opens it for "homework"
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));

        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /gift/exercises?start=0")));
        ProgramStart.layOut(list.findViewById(R.id.rv_homeworklist));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("课后作业"));
        assertTrue(texts.toString(), texts.contains("第一周 听力与阅读"));
        assertTrue(texts.toString(), texts.contains("短对话听力训练"));
        assertTrue(texts.toString(), texts.contains("共8小题"));
        assertTrue(texts.toString(), texts.contains("篇章阅读训练"));

        ProgramStart.rowOf(list, "第一周 听力与阅读", R.id.rl_whole).performClick();
        ProgramStart.layOut(list.findViewById(R.id.rv_homeworklist));
        assertFalse(ProgramStart.visibleTexts(list.getWindow().getDecorView()).contains("短对话听力训练"));
    }
}

package britetec.com.xinghuo_daying.GiftPacks.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.homework.listening.ListeningActivity;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** 课后作业 listening: the row opens the homework with its questions and options from the server. */
@RunWith(StubServerTestRunner.class)
public class ListeningHomeworkTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theListeningRowOpensItsQuestions() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class), RuntimeEnvironment.getApplication());
        AppHolder.getInstance().setLevelType("01");
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.layOut(list.getWindow().getDecorView());
        View row = ProgramStart.rowOf(list, "听力训练一", R.id.tv_training_title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent task = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ListeningActivity.class.getName(), task.getComponent().getClassName());

        Activity listening = ProgramStart.open(task);
        ProgramStart.layOut(listening.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(listening.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("When will the man hand in the report?", "Tomorrow.", "Next week.")));
        assertEquals("2", ((TextView) listening.findViewById(R.id.tv_total_num)).getText().toString());
    }
}

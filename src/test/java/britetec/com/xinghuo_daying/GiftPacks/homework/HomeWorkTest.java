/*
 * A Robolectric test that opens the homework list for user u1 at level 01, checks its weeks and
 * trainings, taps a writing training and checks its task screen. The difficulty picked on that
 * screen is then checked on a second instance opened from the same intent, so the choice has to
 * outlive the first instance. signOut clears the AppHolder user after the test.
 */
package britetec.com.xinghuo_daying.GiftPacks.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.GiftPacks.homework.writting.WriteOrTransActivity;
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

/** 课后作业: the section's homework by week; a writing row opens its task, and the difficulty given there is kept. */
@RunWith(StubServerTestRunner.class)
public class HomeWorkTest {
    /**
     * AppHolder holds the user across tests, so it is cleared after each one.
     */
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theWritingHomeworkOpensAndKeepsItsDifficulty() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class), RuntimeEnvironment.getApplication());
        // Level 01 decides which trainings the list shows; the 六级 training below must be left out.
        AppHolder.getInstance().setLevelType("01");
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HomeWorkMainActivity.class));
        ProgramStart.settle();
        ProgramStart.layOut(list.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(list.getWindow().getDecorView()).containsAll(
                java.util.List.of("第一周", "听力训练一", "第二周", "写作训练一")));
        // The level filter is checked by absence: this title must not be among the visible texts.
        assertFalse(ProgramStart.visibleTexts(list.getWindow().getDecorView()).contains("六级听力训练一"));

        View row = ProgramStart.rowOf(list, "写作训练一", R.id.tv_training_title);
        // rowOf finds the title's text view, and the click listener sits on an ancestor, so the
        // loop climbs until it finds one; some ancestor must have a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent task = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WriteOrTransActivity.class.getName(), task.getComponent().getClassName());
        Activity writing = ProgramStart.open(task);
        assertTrue(((TextView) writing.findViewById(R.id.tv_writeortrans_content)).getText().toString().contains("teamwork"));
        // The difficulty starts unselected, so the later selected state can only come from the
        // click.
        assertFalse(writing.findViewById(R.id.tv_writeortrans_ordinary).isSelected());
        writing.findViewById(R.id.tv_writeortrans_ordinary).performClick();
        ProgramStart.settle();

        // opened again, it shows the difficulty the user gave
        Activity again = ProgramStart.open(task);
        // A new instance from the same intent shows the difficulty as selected, so the choice was
        // stored and read back.
        assertTrue(again.findViewById(R.id.tv_writeortrans_ordinary).isSelected());
    }
}

/*
 * Opens the exam-history screen for a signed-in user with level type "01" and checks which of the
 * server's records are shown. Two records are asserted present and two absent, so the screen must
 * leave out part of what the server holds. The test then clicks one record's row and checks the
 * Intent that row starts for its target class and its type extra.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.User;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** 历史成绩: the user's exam records of the current level, from the server; a record opens its detail. */
@RunWith(StubServerTestRunner.class)
public class HistoryAchievementTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheUsersRecordsOfTheLevel() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        // The level is set before the screen opens, because the class comment ties the records
        // shown to the current level.
        AppHolder.getInstance().setLevelType("01");
        Activity history = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HistoryAchievementActivity.class));
        // Layout gives the list its child rows; before layout a ListView has no children and
        // visibleTexts would find no records.
        ProgramStart.layOut(history.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(history.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2026年6月四级真题 第一套 得分 498"));
        assertTrue(texts.toString(), texts.contains("四级听力专项练习 正确率 80%"));
        assertFalse(texts.toString(), texts.contains("2025年12月六级真题 第二套 得分 452"));
        assertFalse(texts.toString(), texts.contains("2025年12月四级真题 第三套 得分 520"));

        // rowOf finds the view with the record's text under the tvWord id. The loop then climbs
        // parents until it reaches the row that is a direct child of the list, which is the view
        // clicked below.
        android.view.View row = ProgramStart.rowOf(history, "2026年6月四级真题 第一套 得分 498", R.id.tvWord);
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryAchievementDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(1, detail.getIntExtra("type", -1));
    }
}

package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.Shadows;

import java.util.List;

/** Common words list the word types of the user's level; its 生词本 lists the signed-in user's new words of that level. */
@RunWith(StubServerTestRunner.class)
public class NewWordsListTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theNewWordsBookListsTheUsersWordsOfTheLevel() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity words = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommonWordsActivity.class));
        ProgramStart.layOut(words.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(words.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("高频词汇") && texts.contains("听力场景词"));
        assertFalse(texts.toString(), texts.contains("六级核心词"));

        words.findViewById(R.id.tvNewWord).performClick();
        Intent next = Shadows.shadowOf(words).getNextStartedActivity();
        assertEquals(NewWordsActivity.class.getName(), next.getComponent().getClassName());
        Activity book = ProgramStart.open(next);
        ProgramStart.layOut(book.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid"));
        assertFalse(texts.toString(), texts.contains("scrutiny"));
    }
}

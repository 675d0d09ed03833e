/*
 * Tests the tvNewWord link on CommonWordsActivity, which is tapped twice. Signed out, the tap
 * shows a toast and does not start NewWordsActivity. After setUser with a user parsed from JSON
 * that holds only id "u1", the same tap on the same activity starts NewWordsActivity. The user is
 * cleared after each test.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import org.robolectric.shadows.ShadowToast;

/** Common words: the "生词本" link opens the user's new words book, and only for a signed-in user. */
@RunWith(StubServerTestRunner.class)
public class NewWordsBookTest {
    @After
    public void signOut() {
        // AppHolder is a singleton, so a signed-in user would otherwise carry over into later
        // tests.
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theNewWordsBookOpensOnlyForASignedInUser() throws Exception {
        Activity words = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommonWordsActivity.class));
        words.findViewById(R.id.tvNewWord).performClick();
        assertEquals("登录才能查看", ShadowToast.getTextOfLatestToast());
        Intent next = Shadows.shadowOf(words).getNextStartedActivity();
        // the sign-in screen, not the book
        assertFalse(next != null && NewWordsActivity.class.getName().equals(next.getComponent().getClassName()));

        // The gate only needs a user to be present, so a User with just an id is enough.
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        words.findViewById(R.id.tvNewWord).performClick();
        next = Shadows.shadowOf(words).getNextStartedActivity();
        assertEquals(NewWordsActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Exercises the learning card flow against the server that StubServerTestRunner sets up. The test
 * signs in through the earlier login, enters a card code, and follows the confirmation screen that
 * the entry screen starts. It then checks the pack name shown there, the success toast and that
 * the confirmation closes.
 */
package britetec.com.xinghuo_daying.GiftPacks.learningcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The earlier version's learning card: a card's code shows the pack it gives, and confirming activates it. */
@RunWith(StubServerTestRunner.class)
public class LearningCardTest {
    /**
     * JUnit runs this after each test, even one that fails, so the signed-in user is cleared
     * either way.
     */
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCardCodeShowsItsPackAndActivates() throws Exception {
        // activated for the user the earlier login signed in
        ProgramStart.signInEarlierLogin();
        // as the mine page's learning card row opens it
        Activity entry = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), LearningCardActivity.class));
        ((EditText) entry.findViewById(R.id.et_learningcard)).setText("XH4CARD01");
        entry.findViewById(R.id.bt_learncard).performClick();
        // Settle runs the main looper until the server has been idle and no other thread is busy,
        // so the answer to the click's request has been handled before the started screen is read.
        ProgramStart.settle();

        // Robolectric only records the intent here; the confirmation screen is not created until
        // ProgramStart.open builds it from this intent.
        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        assertNotNull("the card's confirmation did not open", next);
        Activity confirm = ProgramStart.open(next);
        assertEquals("四级过级大礼包", ((TextView) confirm.findViewById(R.id.tv_learncard_com_level)).getText().toString());

        confirm.findViewById(R.id.tv_learncard_confirm).performClick();
        // The confirm click sends its own request, so the test settles again before reading the
        // latest toast and the finishing state.
        ProgramStart.settle();
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
    }
}

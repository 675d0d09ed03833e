/*
 * Signs in as u1 and opens the help page, checking that it shows the service phone the stub server
 * gives. The test follows rlSuggest to SuggestActivity2, writes feedback with an email address in
 * etTitle, and confirms. It then checks that the stub server stored the text under u1 and that the
 * screen closed. The second test repeats this with an address that has dots on both sides of the
 * @. Each test clears the user afterwards.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

import stubserver.StubServer;

/** Help and feedback: the page shows the service phone the server gives; feedback written there reaches the server. */
@RunWith(StubServerTestRunner.class)
public class HelpAndFeedBackTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void feedbackPostedReachesTheServer() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity help = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HelpAndFeedBackActivity2.class));
        assertEquals("400-000-0000", ((TextView) help.findViewById(R.id.servePhone)).getText().toString());

        help.findViewById(R.id.rlSuggest).performClick();
        // The click only records the intent, which is checked here and then opened to build the
        // suggestion screen.
        Intent started = shadowOf(help).getNextStartedActivity();
        assertEquals(SuggestActivity2.class.getName(), started.getComponent().getClassName());

        Activity suggest = ProgramStart.open(started);
        ((EditText) suggest.findViewById(R.id.etContent)).setText("听力音频能否加上倍速播放？");
        ((EditText) suggest.findViewById(R.id.etTitle)).setText("reader@mail.example");
        suggest.findViewById(R.id.tvConfirm).performClick();
        // settle runs pending work, so the post reaches the stub server before feedbackOf is
        // checked.
        ProgramStart.settle();

        // feedbackOf gives what the stub server stored for u1, and contains passes even if earlier
        // feedback is also stored there.
        assertTrue(StubServer.shared().feedbackOf("u1").contains("听力音频能否加上倍速播放？"));
        // The screen finishing after the send shows the feedback was accepted.
        assertTrue(suggest.isFinishing());
    }

    /** An address with a dot before its "@" and a subdomain after it is an address too: its feedback is sent. */
    @Test
    public void feedbackFromADottedAddressReachesTheServer() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity help = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), HelpAndFeedBackActivity2.class));
        help.findViewById(R.id.rlSuggest).performClick();
        Activity suggest = ProgramStart.open(shadowOf(help).getNextStartedActivity());
        ((EditText) suggest.findViewById(R.id.etContent)).setText("希望增加夜间模式。");
        ((EditText) suggest.findViewById(R.id.etTitle)).setText("li.ming@mail.school.example");
        // If the address check rejected this dotted address, nothing would be posted and the
        // screen would stay open, failing both checks below.
        suggest.findViewById(R.id.tvConfirm).performClick();
        ProgramStart.settle();

        assertTrue(StubServer.shared().feedbackOf("u1").contains("希望增加夜间模式。"));
        assertTrue(suggest.isFinishing());
    }
}

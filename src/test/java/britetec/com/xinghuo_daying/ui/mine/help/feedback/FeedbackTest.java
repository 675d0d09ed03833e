/*
 * Opens the feedback form from CommonProblemActivity's 意见反馈 entry as the signed-in user. It fills
 * the description and the field after it, then taps 提交. It checks that the stub server received
 * POST /base/fragment/suggest and recorded the description under user u1001. It also checks that
 * the form closed.
 */
package britetec.com.xinghuo_daying.ui.mine.help.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import stubserver.StubServer;

/** The earlier version's feedback, opened from the common problems page: the description and e-mail are posted. */
@RunWith(StubServerTestRunner.class)
public class FeedbackTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void theFeedbackIsPosted() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        Activity problems = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommonProblemActivity.class));
        ProgramStart.clickText(problems, "意见反馈");
        Activity feedback = ProgramStart.open(Shadows.shadowOf(problems).getNextStartedActivity());
        ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
        // The description is the first EditText found in the form, and the e-mail is typed into
        // the form's next child, so the two fields must stay adjacent in that layout.
        EditText content = ProgramStart.find(form, EditText.class);
        content.setText("听力原文加载太慢");
        ((EditText) form.getChildAt(form.indexOfChild(content) + 1)).setText("xiaoxing@qq.com");
        ProgramStart.clickText(feedback, "提交");

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("POST /base/fragment/suggest"));
        // A singleton list means exactly one piece of feedback is recorded for u1001, and it is
        // the text typed here.
        assertEquals(Collections.singletonList("听力原文加载太慢"), StubServer.shared().feedbackOf("u1001"));
        assertTrue(feedback.isFinishing());
    }
}

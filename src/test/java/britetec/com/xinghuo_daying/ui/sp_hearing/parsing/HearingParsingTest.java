/*
 * Walks a whole listening practice to its report and then into the report's 错题解析 screen, checking
 * what that screen shows for the one item answered wrong. It signs in, sets SpecialActivity's
 * static special, binds the music service, and reuses HearingPracticeTest.tapOption to answer the
 * two items. The answer card's commit result is delivered to the practice by hand before the
 * report is opened. The parsing screen is then checked for its page count, an option, its script
 * hidden and then shown, and the two answer letters on its question fragment.
 */
package britetec.com.xinghuo_daying.ui.sp_hearing.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.model.Special;
import britetec.com.xinghuo_daying.ui.sp_hearing.detail.HearingPracticeTest;
import britetec.com.xinghuo_daying.ui.sp_hearing.detail.SPHearingActivity;
import britetec.com.xinghuo_daying.ui.sp_hearing.parsing.fragment.SPHearingPrasingItemFragment;
import britetec.com.xinghuo_daying.ui.special.answers.AnswersActivity;
import britetec.com.xinghuo_daying.ui.special.main.SpecialActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;

/** A listening practice handed in: the report's "错题解析" shows the question answered wrong, its right answer and the one given. */
@RunWith(StubServerTestRunner.class)
public class HearingParsingTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
        // Without this reset, the static would keep this test's topic for any later test in the
        // same process.
        SpecialActivity.special = null;
    }

    @Test
    public void theReportsParsingShowsTheQuestionAndTheAnswerGiven() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;
        // the listening topic the module was opened from (SpecialActivity keeps it in its static)
        SpecialActivity.special = new Gson().fromJson("{\"id\":\"sp1\",\"name\":\"听力专项\",\"contentType\":\"1\"}", Special.class);
        // the earlier App binds the music player service the listening screens send their actions to
        ProgramStart.bindMusicService();
        // The same route extras a module row passes, naming module m1 of the listening topic.
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("title", "短篇新闻");
        extra.put("isFin", false);
        extra.put("id", "m1");
        App.getAppContext().mCurActivityExtra = extra;
        Activity hearing = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SPHearingActivity.class));
        // The first answer is right and the second wrong, which leaves one item for the parsing
        // screen, hence 1/1 below.
        HearingPracticeTest.tapOption(hearing, "A new library.");
        HearingPracticeTest.tapOption(hearing, "On Sunday.");
        Intent card = Shadows.shadowOf(hearing).getNextStartedActivityForResult().intent;
        Activity answers = ProgramStart.open(card);
        answers.findViewById(R.id.tv_commit_answer).performClick();
        // The answer card's result is delivered to the practice by hand, since Robolectric does
        // not send it back when the card finishes.
        Shadows.shadowOf(hearing).receiveResult(card, AnswersActivity.CODE_SUBMIT, null);
        Activity report = ProgramStart.open(Shadows.shadowOf(hearing).getNextStartedActivity());

        // 错题解析 starts the parsing screen for a result, so its intent is read from the report's
        // shadow.
        ProgramStart.clickText(report, "错题解析");
        Activity parsing = ProgramStart.open(Shadows.shadowOf(report).getNextStartedActivityForResult().intent);
        assertTrue(parsing instanceof SPHearingParsingActivity);
        ProgramStart.layOut(parsing.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(parsing.getWindow().getDecorView());
        // the one question answered wrong, with its options, the right answer and the answer given
        assertTrue(texts.toString(), texts.contains("1/1"));
        assertTrue(texts.toString(), texts.contains("On Monday."));
        // 显示原文 shows the news read out
        String script = "The city opened a new library on the university campus on Monday.";
        // The script must stay hidden until 显示原文 is tapped.
        assertFalse(texts.contains(script));
        ProgramStart.clickText(parsing, "显示原文");
        assertTrue(ProgramStart.visibleTexts(parsing.getWindow().getDecorView()).contains(script));
        // Only the first question-page fragment found is checked; its first two child views hold
        // the answer letters.
        for (Fragment page : ((FragmentActivity) parsing).getSupportFragmentManager().getFragments()) {
            if (page instanceof SPHearingPrasingItemFragment) {
                ViewGroup view = (ViewGroup) page.getView();
                // The letters are compared by child position, so reordering the fragment's layout
                // breaks these checks.
                assertEquals("B", ((TextView) view.getChildAt(0)).getText().toString());
                assertEquals("A", ((TextView) view.getChildAt(1)).getText().toString());
                // Ends the test once one page passes; reaching the throw below means no question
                // fragment was attached.
                return;
            }
        }
        throw new AssertionError("no question page: " + texts);
    }
}

package britetec.com.xinghuo_daying.ui.giftpack.homework.analysis;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The gift pack's analysis: it opens, and the slide menu's "back home" entry closes it. */
@RunWith(StubServerTestRunner.class)
public class AnalysisBackHomeTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theSlideMenusBackHomeClosesTheAnalysis() throws Exception {
        // as the report's "see analysis" starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class)
                .putExtra("position", 0)
                .putExtra("trainingId", "t1")
                .putExtra("questionType", "1");
        Activity analysis = ProgramStart.open(intent);
        assertFalse(analysis.isFinishing());

        View backHome = analysis.findViewById(R.id.ll_slide).findViewById(R.id.tv_back_home);
        assertNotNull("the slide menu holds back home", backHome);
        backHome.performClick();
        ProgramStart.settle();
        assertTrue(analysis.isFinishing());
    }
}

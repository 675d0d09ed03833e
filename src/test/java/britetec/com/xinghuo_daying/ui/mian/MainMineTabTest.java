package britetec.com.xinghuo_daying.ui.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.model.giftpacks.EvaluationItemBean;
import britetec.com.xinghuo_daying.ui.mine.MineFragment;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The earlier main screen's 我的 tab: each time it is chosen it gets the user's self-graded papers. */
@RunWith(StubServerTestRunner.class)
public class MainMineTabTest {
    @Before
    @After
    public void signedOut() {
        SpUtil.putLogin(false);
        ProgramStart.signedOutEarlier();
    }

    @Test
    public void theMineTabGetsTheUsersSelfGradedPapers() throws Exception {
        ProgramStart.logInEarlier();
        SpUtil.putLogin(true);
        FragmentActivity main = (FragmentActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ProgramStart.layOut(main.getWindow().getDecorView());
        View tab = ProgramStart.rowOf(main, "我的", View.NO_ID);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        ProgramStart.tap(tab);

        // gift/estimate/selfPapers: e3 is the one paper of the data the user grades (its rules in giftEstimatePapers)
        java.lang.reflect.Field selfPapers = MineFragment.class.getDeclaredField("selfPapers");
        selfPapers.setAccessible(true);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                List<?> papers = (List<?>) selfPapers.get(page);
                assertNotNull("gift/estimate/selfPapers unanswered", papers);
                assertEquals(1, papers.size());
                assertEquals("四级真题（三）", ((EvaluationItemBean) papers.get(0)).getName());
                return;
            }
        }
        throw new AssertionError("no 我的 tab");
    }
}

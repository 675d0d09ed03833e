/*
 * Drives the earlier start's level choice in three ways: the first-start picker, the home's level
 * popup, and the home reached from the picker. Each test checks what the choice leaves behind: the
 * section code SpUtil stores, the next screen started, and the texts shown. The popup test changes
 * the stored section code, so it sets it back to 1 at its end.
 */
package britetec.com.xinghuo_daying.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.databinding.FragmentHomeBinding;
import britetec.com.xinghuo_daying.ui.mian.MainActivity;
import britetec.com.xinghuo_daying.ui.mine.pub_med.PubMedActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The earlier start's level picker: the level chosen is kept and its home opens. */
@RunWith(StubServerTestRunner.class)
public class ChooseLevelTest {

    @Test
    public void theChosenLevelIsKeptAndItsHomeOpens() throws Exception {
        // as WelcomeActivity does on a first start: TRouter.go("choose_level")
        Activity picker = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ChooseLevelActivity.class));
        ProgramStart.clickText(picker, "大学英语六级");

        // Picking 大学英语六级 stores section code 2; in the popup test below, 考研 stores 3.
        assertEquals(2, SpUtil.getSectionCode());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
    /** The earlier home's level switch lists the server's levels; 考研 opens its own home in place of this one. */
    @Test
    public void theHomesLevelSwitchOpensTheGraduateHome() throws Exception {
        Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ProgramStart.layOut(main.getWindow().getDecorView());
        // The home fragment's binding is found from one of its views, which gives direct access to
        // the level switch row.
        FragmentHomeBinding home = DataBindingUtil.findBinding(main.findViewById(R.id.tv_level_type));
        home.rlChangeLevel.performClick();
        // The switch opens a popup window, and its list of levels is read from the latest popup's
        // content view.
        android.support.v7.widget.RecyclerView levels = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.rv_section);
        ProgramStart.layOut(levels);
        assertEquals(List.of("四级", "六级", "考研"), ProgramStart.visibleTexts(levels));
        View graduate = levels.getChildAt(2);
        // The third row is tapped through the list's own touch dispatch: a down, a move and an up
        // at the row's centre, each with an event time 20 ms after its down time.
        long now = android.os.SystemClock.uptimeMillis();
        float x = graduate.getLeft() + graduate.getWidth() / 2f;
        float y = graduate.getTop() + graduate.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            levels.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, action, x, y, 0));
        }
        ProgramStart.settle();
        assertEquals(PubMedActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Choosing 考研 finishes this home as well as starting PubMedActivity.
        assertTrue(main.isFinishing());
        // the level chosen is kept; the tests after this one start at CET-4
        assertEquals(3, SpUtil.getSectionCode());
        SpUtil.setSectionCode(1);
    }

    @Test
    public void theHomeShowsItsTabsAndNoOtherScreensViews() throws Exception {
        Activity picker = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ChooseLevelActivity.class));
        ProgramStart.clickText(picker, "大学英语四级");
        // The intent the picker started is opened, so this home is built just as it is after
        // picking 大学英语四级.
        Activity home = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(home.getWindow().getDecorView());

        java.util.List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        // All five bottom tabs must be shown.
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("首页", "网课", "社区", "图书", "我的")));
        // not the ad demo's menu (its own layout), e.g. 开屏广告
        assertFalse(texts.toString(), texts.contains(home.getString(R.string.splash_ad_demo)));
    }
}

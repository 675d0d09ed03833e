package britetec.com.xinghuo_daying.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.mian.MainActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The earlier start's level picker: the level chosen is kept and its home opens. */
@RunWith(StubServerTestRunner.class)
public class ChooseLevelTest {

    @Test
    public void theChosenLevelIsKeptAndItsHomeOpens() throws Exception {
        // as WelcomeActivity does on a first start: TRouter.go("choose_level")
        Activity picker = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ChooseLevelActivity.class));
        ProgramStart.clickText(picker, "大学英语六级");

        assertEquals(2, SpUtil.getSectionCode());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theHomeShowsItsTabsAndNoOtherScreensViews() throws Exception {
        Activity picker = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ChooseLevelActivity.class));
        ProgramStart.clickText(picker, "大学英语四级");
        Activity home = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(home.getWindow().getDecorView());

        java.util.List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.List.of("首页", "网课", "社区", "图书", "我的")));
        // not the ad demo's menu (its own layout), e.g. 开屏广告
        assertFalse(texts.toString(), texts.contains(home.getString(R.string.splash_ad_demo)));
    }
}

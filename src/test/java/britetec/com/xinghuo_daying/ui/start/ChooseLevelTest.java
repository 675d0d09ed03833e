package britetec.com.xinghuo_daying.ui.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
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
}

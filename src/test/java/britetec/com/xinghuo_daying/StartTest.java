package britetec.com.xinghuo_daying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import britetec.com.xinghuo_daying2.ui.MainActivity;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.Shouy2Fragment1;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The program starts as Android starts it: MyApp from the manifest, then the launcher with its home tab. */
@RunWith(StubServerTestRunner.class)
public class StartTest {
    @Test
    public void startRunsMyAppAndOpensMainActivityOnTheHomeTab() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // MyApp.onCreate stores the default channel when the package carries none
        assertEquals("sparke", MmkvUtils.getInstance().get_common("ChannelInfo"));

        Activity activity = ProgramStart.launch();

        assertEquals(MainActivity.class, activity.getClass());
        assertTrue("home tab shown", ProgramStart.shows(activity, Shouy2Fragment1.class));
    }
}

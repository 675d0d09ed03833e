package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.mine.pub_med.PubMedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import stubserver.StubServer;

/** The earlier version's net class detail: a class tapped in the 网课 tab's list shows its name, teacher and price. */
@RunWith(StubServerTestRunner.class)
public class NetClassDetailTest {
    @Test
    public void aClassTappedInTheListShowsItsNameTeacherAndPrice() throws Exception {
        // the kaoyan home (TRouter "kaoYanHome"), its 网课 tab: the classes of section 1 (CET-4), all types
        Activity home = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), PubMedActivity.class));
        ((TabLayout) home.findViewById(R.id.tl_home_option)).getTabAt(1).select();
        ProgramStart.settle();
        ProgramStart.layOut(home.findViewById(R.id.rcv_netClass_home));
        ProgramStart.rowOf(home, "四级听力精讲", R.id.rl_netClass).performClick();
        Activity detail = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /goods/network_courses/k1"));
        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力精讲"));
        assertTrue(texts.toString(), texts.contains("李老师"));
        assertTrue(texts.toString(), texts.contains("¥59"));
    }
}

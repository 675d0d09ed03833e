package britetec.com.xinghuo_daying.ui.netclass.netclass_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.mian.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The earlier main screen (as the level picker opens it) stays open once its version check is answered; a class of
 * its net class tab opens the detail, which shows that class of the server's data.
 */
@RunWith(StubServerTestRunner.class)
public class NetClassDetailTest {
    @Test
    public void theEarlierMainScreenOpensAClassOfItsNetClassTab() throws Exception {
        Activity main = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertFalse("the earlier main screen stays open", main.isFinishing());

        ProgramStart.clickText(main, "网课");
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.rowOf(main, "四级听力精讲", R.id.rl_netClass).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NetClassDetailActivity.class.getName(), started.getComponent().getClassName());
        Activity detail = ProgramStart.open(started);

        List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力精讲") && texts.contains("李老师"));
        assertTrue(texts.toString(), texts.contains("¥59") && texts.contains("已有120人购买"));

        // a free live class shows how many took it
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.rowOf(main, "四级阅读突破", R.id.rl_netClass).performClick();
        Activity free = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(ProgramStart.visibleTexts(free.getWindow().getDecorView()).contains("已有80人领取"));
    }
}

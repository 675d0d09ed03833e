package britetec.com.xinghuo_daying2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubServer;

/** The home's 扫码: the code the scanner hands back is looked up and its screen opens (a course's code: the course). */
@RunWith(StubServerTestRunner.class)
public class HomeScanTest {
    @Test
    public void aScannedCourseCodeOpensTheCourse() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);

        main.findViewById(R.id.rl_img_scan).performClick();
        ProgramStart.settle();
        Intent scanner = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // the scanner's answer: result code 0 and the texts read (data.json's scanCodes: a course's code, type "3")
        Shadows.shadowOf(main).receiveResult(scanner, 0, new Intent().putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS",
                new ArrayList<>(Collections.singletonList("https://m.app.example/scan/k2"))));
        // on a busy machine the answer may arrive after one settle has seen the stand-in idle
        Intent next = null;
        for (long until = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < until; ) {
            ProgramStart.settle();
            next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("POST /scan/getDataByScan")));
        assertNotNull(next);
        assertEquals("britetec.com.xinghuo_daying.hs.act.LessonDetailActivity", next.getAction());
        assertEquals("k2", next.getStringExtra("key"));
    }
}

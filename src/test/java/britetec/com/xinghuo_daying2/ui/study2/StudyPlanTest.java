package britetec.com.xinghuo_daying2.ui.study2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The study plan: the study tab's online courses show the logged-in user's lessons of today, from their own courses only. */
@RunWith(StubServerTestRunner.class)
public class StudyPlanTest {
    @Test
    public void theStudyTabListsTodaysLessonsOfTheUsersCourses() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);

        ProgramStart.clickText(main, "学习");
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));

        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /netcourse/getTodayLesson")));
        List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        // netcourse/getTodayLesson: 第1讲 (course k1, owned, every day); 短对话精听 is of course k2, which the user lacks
        assertTrue(texts.toString(), texts.contains("第1讲 高频核心词"));
        assertTrue(texts.toString(), !texts.contains("第1讲 短对话精听"));
    }
}

/*
 * Checks two study-statistics screens against the stub server's answers. The first test builds a
 * month record by hand and hands it to MonthDataActivity under its DATA key, then checks the
 * request the screen sends and the texts it shows. The second reaches StudyDataActivity the way a
 * user would, from the study tab through a course screen, and reads its counts. Both read texts
 * only after ProgramStart has laid the window out.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import com.example.libxhnet.oldapi.bean.LessonStudyMonthData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.List;
import stubserver.StubServer;

/** A month of my course study: each course row shows my study time against the class average. */
@RunWith(StubServerTestRunner.class)
public class MonthStudyDataTest {
    /**
     * Runs before and after each test, so login state and stored values never pass from one test
     * to the next.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aMonthShowsMyTimeAgainstTheClass() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // Only the course key, name and ym are set; the key and ym come back as the courseKey and
        // ym of the getYmDetail query checked below.
        LessonStudyMonthData month = new LessonStudyMonthData();
        month.setCourseKey("k2");
        month.setName("2026年12月");
        month.setYm("202612");
        Activity screen = ProgramStart.open(new Intent(main, MonthDataActivity.class).putExtra(MonthDataActivity.DATA, month));
        // Checked right after open, so the screen must send this request while it is being opened.
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getYmDetail?courseKey=k2&ym=202612"));

        ProgramStart.layOut(screen.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2026年 12月"));
        assertTrue(texts.toString(), texts.contains("四级听力突破") && texts.contains("已学 6 节"));
        assertTrue(texts.toString(), texts.contains("我的学习时长 120 分钟") && texts.contains("班级平均时长 80 分钟"));
        assertTrue(texts.toString(), texts.contains("超越了 35% 的同学"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCoursesStudyDataCountsItsLessonsWorksAndMonths() throws Exception {
        // the study tab's 进入学习 of the account's kaoyan course k4, then its 学习数据
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.forgetLastTap();
        // The click goes to the ctl_content21 part of the course's row, not to the row itself.
        ProgramStart.rowOf(main, "考研英语闯关营", britetec.com.xinghuo_daying2.R.id.ll719)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_content21).performClick();
        ProgramStart.settle();
        Activity course = ProgramStart.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Empties the course screen's queue of started intents (its notices), so that nextStarted
        // after the tap below returns the study data screen.
        while (org.robolectric.Shadows.shadowOf(course).getNextStartedActivity() != null) { // (the course's notices)
        }
        ProgramStart.tap(course.findViewById(britetec.com.xinghuo_daying2.R.id.ll_all_data));
        Activity screen = ProgramStart.open(ProgramStart.nextStarted(course));
        assertTrue(screen instanceof StudyDataActivity);
        ProgramStart.layOut(screen.getWindow().getDecorView());

        // netcourse/getLearnedDetail: none of its 3 lessons played, none of its 2 works handed in, its month's minutes;
        // netcourse/getLearnYmList: the month of its study
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        // Texts must match exactly, spaces included.
        assertTrue(texts.toString(), texts.contains("已听课 0/3") && texts.contains("已完成作业 0/2") && texts.contains("累计学习时长 95分钟"));
        assertTrue(texts.toString(), texts.contains("第1周学习情况") && texts.contains("听课") && texts.contains("2026年11月"));
    }
}

package britetec.com.xinghuo_daying2.ui.study2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity;
import britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/**
 * The study tab's lessons: a course's 进入学习 opens the user's course, its class button its class, and today's lesson
 * its room, where the time played counts the lesson learned.
 */
@RunWith(StubServerTestRunner.class)
public class StudyLessonsTest {
    private static Activity studyTab() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.forgetLastTap();
        return main;
    }

    @Test
    public void enterStudyOpensTheOwnedCourse() throws Exception {
        Activity main = studyTab();

        // v1/netcourse/myCourse: the account's course k1 (四级词汇精讲)
        View row = ProgramStart.rowOf(main, "四级词汇精讲", R.id.ll719);
        row.findViewById(R.id.ctl_content21).performClick();
        ProgramStart.settle();

        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("britetec.com.xinghuo_daying.hs.act.MineLessonActivity", next.getAction());
        assertEquals("k1", next.getStringExtra("key"));
    }

    @Test
    public void theClassButtonJoinsTheCoursesClass() throws Exception {
        Activity main = studyTab();

        // k1 has places in the class of course k3 (v1/netcourse/joinClass takes one and names the class's course)
        View row = ProgramStart.rowOf(main, "四级词汇精讲", R.id.ll719);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll2587).getVisibility());
        row.findViewById(R.id.ll2587).performClick();
        ProgramStart.settle();

        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("britetec.com.xinghuo_daying.hs.act.LessonDetailActivity", next.getAction());
        assertEquals("k3", next.getStringExtra("key"));
        assertEquals("k1", next.getStringExtra("xdyCourseKey"));
    }

    @Test
    public void todaysLessonOpensItsRoom() throws Exception {
        Activity main = studyTab();

        // netcourse/getTodayLesson: 第1讲 高频核心词 (ls1, of the owned course k1); the whole row takes the tap
        View row = ProgramStart.rowOf(main, "第1讲 高频核心词", View.NO_ID);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // live while its hours (00:00-00:30) last, its replay after them
        boolean live = row.findViewById(R.id.ll4).getVisibility() == View.VISIBLE;
        row.performClick();
        Intent toRoom = ProgramStart.nextStarted(main);

        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.stream()
                .anyMatch(r -> r.startsWith("GET /common/getMTCloudUrl?") && r.contains("videoKey=ls1")));
        // its source is the CC platform (liveSource "2"): the CC login takes the room and opens the CC room
        Activity room = ProgramStart.open(toRoom);
        assertEquals(live ? LiveCCActivity.class : ReplayCCActivity.class, room.getClass());
        java.util.List<String> texts = ProgramStart.visibleTexts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("聊天") && texts.contains("简介"));
    }

    @Test
    public void secondsPlayedInTodaysLessonsRoomCountAsALessonLearned() throws Exception {
        Activity main = studyTab();
        int before = learnedOfTheCourse(main);
        // a user's pause between taps, past the double-tap guard
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View row = ProgramStart.rowOf(main, "第1讲 高频核心词", View.NO_ID);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent toRoom = ProgramStart.nextStarted(main);
        org.robolectric.android.controller.ActivityController<? extends Activity> room = org.robolectric.Robolectric
                .buildActivity(Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(toRoom, 0).activityInfo.name).asSubclass(Activity.class), toRoom).setup();
        ProgramStart.settle();
        // the CC room (live or replay by the clock) plays the logged-in lesson under its title; the time watched is
        // recorded every 2 s as it plays, and on leaving the time since then: a visit of a second counts too
        assertTrue(ProgramStart.visibleTexts(room.get().getWindow().getDecorView()).contains("第1讲 高频核心词"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // 返回 closes the room, which sends the time watched (netcourse/recordPlayLog)
        ProgramStart.clickText(room.get(), "返回");
        room.pause().stop().destroy();
        ProgramStart.settle();

        // the course's 已学课时 (netcourse/getMyLessonDetail) counts the lesson
        assertEquals(before + 1, learnedOfTheCourse(main));
    }

    @Test
    public void theCourseCalendarsUpdateTakesOutTheLivesSyncedBefore() throws Exception {
        Activity main = studyTab();
        // calendarSyncs: the account put k1's lives in the device's calendar before they changed, so its row offers the update
        View row = ProgramStart.rowOf(main, "四级词汇精讲", R.id.ll719);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll2384).getVisibility());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        row.findViewById(R.id.ll2384).performClick();
        ProgramStart.settle();

        // the old events leave the device and v1/calendar/sync takes them out: the study tab, opened again, offers the sync
        View again = ProgramStart.rowOf(studyTab(), "四级词汇精讲", R.id.ll719);
        assertEquals("同步全部直播到日历", ((android.widget.TextView) again.findViewById(R.id.tv18372)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.ll2384).getVisibility());
    }

    /** The lessons learned (已学课时 n/m) of the account's course k1 (四级词汇精讲), on the screen its 进入学习 opens. */
    private static int learnedOfTheCourse(Activity main) throws Exception {
        ProgramStart.rowOf(main, "四级词汇精讲", R.id.ll719).findViewById(R.id.ctl_content21).performClick();
        ProgramStart.settle();
        Activity course = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String learned = ((android.widget.TextView) course.findViewById(R.id.tv_mine_lesson_video)).getText().toString();
        return Integer.parseInt(learned.replaceAll("已学课时 (\\d+)/\\d+", "$1"));
    }

    @Test
    public void aRedeemCodeGivesItsCourseOnce() throws Exception {
        Activity main = studyTab();

        // redeemCodes: XHKY2027 (兑换) gives 职场英语口语课 (k7, which no other test reads), then listed among the user's
        // courses (v1/netcourse/myCourse, last: the list laid out whole); a used code is refused
        ((android.widget.EditText) main.findViewById(R.id.et_code)).setText("XHKY2027");
        ProgramStart.tap(main.findViewById(R.id.tv_sub));
        ProgramStart.layOut(main.findViewById(R.id.rlv_class));
        ProgramStart.rowOf(main, "职场英语口语课", R.id.ll719);
        ((android.widget.EditText) main.findViewById(R.id.et_code)).setText("XHKY2027");
        ProgramStart.tap(main.findViewById(R.id.tv_sub));
        assertEquals("该激活码已被使用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

/** Lesson detail: a lesson opened by its key shows what the server says of it, not owned and for sale. */
@RunWith(StubServerTestRunner.class)
public class LessonDetailTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void aLessonOpensWithItsTitleTeacherPriceAndBuyButton() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the lesson list (LessonListActivity) starts for a lesson advert
        Activity detail = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.LessonDetailActivity")
                .putExtra("key", "k2"));
        assertEquals(LessonDetailActivity.class, detail.getClass());
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getLessonDetail?key=k2"));

        // netcourse/getLessonDetail: 四级听力突破 by 李老师, 49 instead of 199, not owned
        assertEquals("四级听力突破", text(detail, R.id.tv_lesson_title));
        assertEquals("李老师", text(detail, R.id.tv_lesson_teacher));
        assertEquals("¥49", text(detail, R.id.tv_price));
        assertEquals("立即购买", text(detail, R.id.btn_buy));
    }

    @Test
    public void aGuestOpensACourseOfTheHomesListAndSeesIt() throws Exception {
        com.pelvivel.libutils.data.MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        // the home's course list (v1/homepage/courseList), not logged in: the row of k2 opens its detail
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // on a busy machine the list's request may leave after the launch's settle
        for (int i = 0; i < 10 && found.isEmpty(); i++) {
            ProgramStart.settle();
            ProgramStart.layOut(main.getWindow().getDecorView());
            main.getWindow().getDecorView().findViewsWithText(found, "四级听力突破", android.view.View.FIND_VIEWS_WITH_TEXT);
        }
        android.view.View row = found.get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        ProgramStart.settle();
        Activity detail = ProgramStart.open(org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // netcourse/getLessonDetail answers a guest: the detail stays open with the course, not owned
        assertTrue(!detail.isFinishing());
        assertEquals("四级听力突破", text(detail, R.id.tv_lesson_title));
        assertEquals("¥49", text(detail, R.id.tv_price));
        assertEquals("立即购买", text(detail, R.id.btn_buy));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

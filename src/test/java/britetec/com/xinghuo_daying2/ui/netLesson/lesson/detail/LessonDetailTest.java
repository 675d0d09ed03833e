package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Lesson detail: a lesson opened by its key shows what the server says of it, not owned and for sale; its catalogue tab lists its lessons. */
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
        Activity detail = openHomeCourse(main, "四级听力突破");

        // netcourse/getLessonDetail answers a guest: the detail stays open with the course, not owned
        assertTrue(!detail.isFinishing());
        assertEquals("四级听力突破", text(detail, R.id.tv_lesson_title));
        assertEquals("¥49", text(detail, R.id.tv_price));
        assertEquals("立即购买", text(detail, R.id.btn_buy));
    }

    @Test
    public void theCatalogueOfAHomeCourseListsItsLessonsAndItsTrialLessonPlays() throws Exception {
        com.pelvivel.libutils.data.MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity detail = openHomeCourse(main, "四级听力突破");

        // netcourse/getCatalogue: k2's chapters; the first opens on its lessons
        ProgramStart.clickText(detail, "课程目录");
        ProgramStart.layOut(detail.getWindow().getDecorView());
        clickRow(detail, "第一章 短对话");
        ProgramStart.layOut(detail.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第1讲 短对话精听") && texts.contains("第2讲 场景词汇") && texts.contains("第二章 长对话"));

        // the audition lesson is free to try: its replay's room (common/getMTCloudUrl) is of the CC platform, whose
        // login opens the CC replay room
        clickRow(detail, "第1讲 短对话精听");
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("GET /common/getMTCloudUrl?videoKey=r21"));
        Activity room = ProgramStart.open(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(britetec.com.xinghuo_daying.ui.cc.ReplayCCActivity.class, room.getClass());
        java.util.List<String> shown = ProgramStart.visibleTexts(room.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("聊天") && shown.contains("简介"));
    }

    @Test
    public void sharingGivesItsPointsAndACourseBeforeItsSaleIsBooked() throws Exception {
        com.pelvivel.libutils.data.MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new com.example.libxhnet.newapi.ibean.BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "六级课程");
        Activity detail = openHomeCourse(main, "六级阅读预约班");

        // 分享 does the sharing task (integral/tastIntegral type 7), whose points the toast tells
        detail.findViewById(R.id.tv_lesson_share).performClick();
        ProgramStart.settle();
        assertEquals("分享网课成功，积分+5", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // k8 is open for appointment: with the user notice ticked, 立即预约 books it (netcourse/addShoppingAppointment),
        // a dialog tells so until its 知道了 is tapped, and the detail opened again shows it booked
        assertEquals("立即预约", text(detail, R.id.btn_buy));
        detail.findViewById(R.id.cb_lesson_agree).performClick();
        detail.findViewById(R.id.btn_buy).performClick();
        ProgramStart.settle();
        android.app.Dialog booked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<String> said = ProgramStart.visibleTexts(booked.getWindow().getDecorView());
        assertTrue(said.toString(), said.contains("预约成功") && said.contains("知道了"));
        booked.findViewById(R.id.tv_ok).performClick();
        assertTrue(!booked.isShowing());
        assertEquals("已预约", text(ProgramStart.open(detail.getIntent()), R.id.btn_buy));
    }

    /** Taps the row of the home's course list that shows this course and opens the screen it starts. */
    private static Activity openHomeCourse(Activity main, String name) throws Exception {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // on a busy machine the list's request may leave after the launch's settle
        for (int i = 0; i < 10 && found.isEmpty(); i++) {
            ProgramStart.settle();
            ProgramStart.layOut(main.getWindow().getDecorView());
            main.getWindow().getDecorView().findViewsWithText(found, name, android.view.View.FIND_VIEWS_WITH_TEXT);
        }
        clickRow(found.get(0));
        return ProgramStart.open(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void clickRow(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        clickRow(found.get(0));
    }

    /** Clicks the list row (the list's child) that holds this view. */
    private static void clickRow(android.view.View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        ProgramStart.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

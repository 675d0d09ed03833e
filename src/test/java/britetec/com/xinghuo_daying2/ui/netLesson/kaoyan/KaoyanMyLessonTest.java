package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The kaoyan "my lesson" screen: a course opens as the user's own only when the server says it is owned; an unpaid one is refused. */
@RunWith(StubServerTestRunner.class)
public class KaoyanMyLessonTest {
    /** Each test starts, and leaves the program, logged out, not yet agreed and with no course's popup shown today. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        com.example.libxhnet.SpUtil.INSTANCE.setShowAdKey2("");
    }

    @Test
    public void aKaoyanCourseTheServerSaysIsNotOwnedIsRefused() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the intent the study tab's lesson list (NetClassLessonAction) starts for a kaoyan lesson (form "5")
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonKYActivity")
                .putExtra("key", "k2"));
        assertEquals("britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.MineLessonKYActivity", mine.getClass().getName());
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/getMyLessonDetail?key=k2"));

        // netcourse/getMyLessonDetail: not owned (k2 is a paid course, and nothing is ever paid here)
        assertEquals("您未购买此课程", ShadowToast.getTextOfLatestToast());
        assertTrue("the screen leaves", mine.isFinishing());
    }

    @Test
    public void anOwnedKaoyanCourseOpensWithItsTeamPopup() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // k4 is the account's own course of form "5" (kaoyan)
        Activity mine = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.MineLessonKYActivity")
                .putExtra("key", "k4"));

        // netcourse/goodsInfoAfterPay: the popup to add the course's team, which the owner of the course gets
        java.util.List<String> texts = ProgramStart.visibleTexts(mine.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("考研英语闯关营") && texts.contains("添加班主任"));
    }

    @Test
    public void aReplaysVideoPrepareOpensTheKaoyanPlayerAndShowsItDone() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        org.robolectric.android.controller.ActivityController<MineLessonKYActivity> screen = org.robolectric.Robolectric.buildActivity(
                MineLessonKYActivity.class, new Intent(main.getPackageName() + ".hs.act.MineLessonKYActivity").putExtra("key", "k4")).setup();
        ProgramStart.settle();
        Activity mine = screen.get();
        for (int i = 0; i < 4; i++) { // the nested pages (level, course mode, replays) start and ask for their lists
            ProgramStart.layOut(mine.getWindow().getDecorView());
            ProgramStart.settle();
        }

        // the first level's replay row: its 课前预习 has one preparation of type 5, a video (netcourse/getPrepareList),
        // marked learned and played in the kaoyan player under its own key
        ProgramStart.rowOf(mine, "第1讲 长难句拆分", britetec.com.xinghuo_daying2.R.id.ctl_item)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_b_pre).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /netcourse/learnedPrepare?courseKey=k4&videoKey=r41&resourceKey=pp41"));
        Intent video = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video.VideoKaoyanActivity.class.getName(), video.getComponent().getClassName());
        com.example.libxhnet.oldapi.bean.VideoParam param = (com.example.libxhnet.oldapi.bean.VideoParam)
                video.getSerializableExtra(britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video.VideoKaoyanActivity.Companion.getVIDEO_PARAM());
        assertEquals("pp41", param.getKey());
        assertEquals("课前预习：长难句讲义", param.getName());

        // back from it, the row reads its state again (netcourse/catalogVideoDetails): its preparation done
        screen.pause().resume();
        ProgramStart.settle();
        ProgramStart.layOut(mine.getWindow().getDecorView());
        assertEquals("已完成", ((android.widget.TextView) ProgramStart.rowOf(mine, "第1讲 长难句拆分", britetec.com.xinghuo_daying2.R.id.ctl_item)
                .findViewById(britetec.com.xinghuo_daying2.R.id.tv_pre_state)).getText().toString());

        // r43's one preparation is a picture (type 4): it opens in the picture screen, which loads it from media/
        ProgramStart.rowOf(mine, "第3讲 长难句图解", britetec.com.xinghuo_daying2.R.id.ctl_item)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_b_pre).performClick();
        Activity picture = ProgramStart.open(ProgramStart.nextStarted(mine));
        assertEquals(StubServer.shared().baseUrl() + "media/prepare_r43.png", picture.getIntent().getStringExtra("imageUrl"));
        ProgramStart.layOut(picture.getWindow().getDecorView());
        ProgramStart.settle();
        assertTrue(((android.widget.ImageView) picture.findViewById(com.pelvivel.appcommon.R.id.imageView)).getDrawable() != null);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLessonsSpecialOpensItsPapers() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity mine = org.robolectric.Robolectric.buildActivity(MineLessonKYActivity.class,
                new Intent(main.getPackageName() + ".hs.act.MineLessonKYActivity").putExtra("key", "k4")).setup().get();
        for (int i = 0; i < 4; i++) { // the nested pages (level, course mode, replays) start and ask for their lists
            ProgramStart.layOut(mine.getWindow().getDecorView());
            ProgramStart.settle();
        }

        // r42 has no preparation, special or work: its row shows none of 预习, 专项 and 作业; r41, with each, shows them
        java.util.List<String> none = ProgramStart.visibleTexts(ProgramStart.rowOf(mine, "第2讲 从句识别", britetec.com.xinghuo_daying2.R.id.ctl_item));
        assertTrue(none.toString(), !none.contains("预习") && !none.contains("专项") && !none.contains("作业"));
        android.view.View row = ProgramStart.rowOf(mine, "第1讲 长难句拆分", britetec.com.xinghuo_daying2.R.id.ctl_item);
        java.util.List<String> each = ProgramStart.visibleTexts(row);
        assertTrue(each.toString(), each.contains("预习") && each.contains("专项") && each.contains("作业"));
        // each state word stands in its step; r42's own state shows in its 学一学 alone
        assertTrue(statesInTheirSteps(row).toString(), statesInTheirSteps(row).stream().allMatch(state -> state.matches("(预习|学一学|专项|作业) .+")));
        java.util.List<String> own = statesInTheirSteps(ProgramStart.rowOf(mine, "第2讲 从句识别", britetec.com.xinghuo_daying2.R.id.ctl_item));
        assertTrue(own.toString(), own.size() == 1 && own.get(0).startsWith("学一学 "));
        // they come below their own title, not above it as if the previous lesson's
        int[] title = new int[2], pre = new int[2];
        row.findViewById(britetec.com.xinghuo_daying2.R.id.tv_title).getLocationInWindow(title);
        row.findViewById(britetec.com.xinghuo_daying2.R.id.ctl_b_pre).getLocationInWindow(pre);
        assertTrue(title[1] + " " + pre[1], title[1] < pre[1]);
        // r41 has specials (its row's exercisesState): its 专项 asks their type (netcourse/getExercisesType), "1" a list
        android.view.View special = ProgramStart.rowOf(mine, "专项", britetec.com.xinghuo_daying2.R.id.ctl_special);
        assertTrue(special.getWidth() > 0 && special.getHeight() > 0);
        ProgramStart.tap(special);
        Intent list = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals("r41", list.getStringExtra("key"));
        Activity papers = ProgramStart.open(list);
        assertEquals(britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special.SpecialPracticeListActivity.class, papers.getClass());
        ProgramStart.layOut(papers.getWindow().getDecorView());
        assertTrue(ProgramStart.visibleTexts(papers.getWindow().getDecorView()).contains("长难句专项：阅读理解"));
        // its title bar heads the page, above the papers, and names it
        android.view.View bar = papers.findViewById(britetec.com.xinghuo_daying2.R.id.tb_works);
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        papers.findViewById(britetec.com.xinghuo_daying2.R.id.rv_work_list).getLocationInWindow(listAt);
        assertTrue(barAt[1] + " " + listAt[1], barAt[1] + bar.getHeight() <= listAt[1]);
        assertTrue(ProgramStart.visibleTexts(bar).toString(), ProgramStart.visibleTexts(bar).contains("专项练习"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLessonsWorksOpenFromItsRowAndTheRowKeepsTheirState() throws Exception {
        // the study tab's 进入学习 of the account's kaoyan course k4
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.forgetLastTap();
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.tap(ProgramStart.rowOf(main, "考研英语闯关营", britetec.com.xinghuo_daying2.R.id.ll719)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_content21));
        Intent toCourse = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = org.robolectric.Robolectric.buildActivity(
                Class.forName(main.getPackageManager().resolveActivity(toCourse, 0).activityInfo.name).asSubclass(Activity.class), toCourse).setup();
        Activity mine = screen.get();
        for (int i = 0; i < 4; i++) { // the nested pages (level, course mode, replays) start and ask for their lists
            ProgramStart.layOut(mine.getWindow().getDecorView());
            ProgramStart.settle();
        }

        // r41 has three works, none handed in: its row's 作业 reads 未学习 (workState "1")
        android.view.View work = ProgramStart.rowOf(mine, "第1讲 长难句拆分", britetec.com.xinghuo_daying2.R.id.ctl_item)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_work);
        assertEquals(android.view.View.VISIBLE, work.getVisibility());
        assertEquals("未学习", ((android.widget.TextView) work.findViewById(britetec.com.xinghuo_daying2.R.id.tv_3_state)).getText().toString());
        // tapped, it opens 课后作业 with the lesson's works (netcourse/getWorks), each yet to do
        ProgramStart.tap(work);
        org.robolectric.android.controller.ActivityController<britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonWorksActivity> worksScreen =
                org.robolectric.Robolectric.buildActivity(britetec.com.xinghuo_daying2.ui.netLesson.myLesson.LessonWorksActivity.class, ProgramStart.nextStarted(mine)).setup();
        ProgramStart.settle();
        Activity works = worksScreen.get();
        ProgramStart.layOut(works.getWindow().getDecorView());
        java.util.List<String> texts = ProgramStart.visibleTexts(works.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("课后作业：词汇练习") && texts.contains("课后作业：阅读理解") && texts.contains("去完成"));

        // its third work (课后作业：短语辨析) opens; its one question answered, it is handed in (exercise/submitAnswers)
        androidx.recyclerview.widget.RecyclerView list = works.findViewById(britetec.com.xinghuo_daying2.R.id.rv_list);
        ProgramStart.tap(list.findViewHolderForAdapterPosition(2).itemView);
        Activity exam = ProgramStart.open(ProgramStart.nextStarted(works));
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(britetec.com.xinghuo_daying2.R.id.view_pager)).setCurrentItem(1);
        ProgramStart.settle();
        ((androidx.recyclerview.widget.RecyclerView) exam.findViewById(britetec.com.xinghuo_daying2.R.id.rlv_answers)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ProgramStart.settle();
        exam.findViewById(britetec.com.xinghuo_daying2.R.id.tv_submit).performClick();
        ProgramStart.settle();
        // back on 课后作业, the works are read again: its row reads 已完成
        worksScreen.pause().resume();
        ProgramStart.settle();
        ProgramStart.layOut(works.getWindow().getDecorView());
        java.util.List<String> row = ProgramStart.visibleTexts(list.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(row.toString(), row.contains("课后作业：短语辨析") && row.contains("已完成") && !row.contains("去完成"));

        // back on the course, the row reads its state again (netcourse/catalogVideoDetails): one of its works done
        screen.pause().resume();
        ProgramStart.settle();
        ProgramStart.layOut(mine.getWindow().getDecorView());
        work = ProgramStart.rowOf(mine, "第1讲 长难句拆分", britetec.com.xinghuo_daying2.R.id.ctl_item)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_work);
        assertEquals(android.view.View.VISIBLE, work.getVisibility());
        assertEquals("继续学习", ((android.widget.TextView) work.findViewById(britetec.com.xinghuo_daying2.R.id.tv_3_state)).getText().toString());
    }

    /** Each state word (未学习, 继续学习, 已完成) a row shows, after the text shown before it: its step's name. */
    private static java.util.List<String> statesInTheirSteps(android.view.View row) {
        java.util.List<String> texts = ProgramStart.visibleTexts(row), states = new java.util.ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            if (java.util.List.of("未学习", "继续学习", "已完成").contains(texts.get(i))) {
                states.add((i == 0 ? "" : texts.get(i - 1)) + " " + texts.get(i));
            }
        }
        return states;
    }

    @Test
    public void enterStudyOfTheOwnedCourseAsksForTheExamInfo() throws Exception {
        // the study tab's 进入学习 of the account's kaoyan course
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.forgetLastTap();
        ProgramStart.rowOf(main, "考研英语闯关营", britetec.com.xinghuo_daying2.R.id.ll719)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_content21).performClick();
        ProgramStart.settle();
        Activity mine = ProgramStart.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the user has no exam record (postgraduateRecordKey): the exam info form opens 1.5 s later
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Activity form = ProgramStart.open(org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity());
        assertTrue(ProgramStart.visibleTexts(form.getWindow().getDecorView()).contains("请填写报考信息"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCourseLeftBeforeItsExamInfoFormIsDueOpensNoForm() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        Activity mine = enterTheCourse(main);
        while (org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity() != null) { // (the screens started before)
        }
        // the user goes back at once (the first back may only close the teacher selector)
        mine.onBackPressed();
        if (!mine.isFinishing()) {
            mine.onBackPressed();
        }
        assertTrue(mine.isFinishing());
        // the exam info form that was due 1.5 s after entering no longer opens
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theTeachersChosenForEachSpecialAreKeptAndShownChosen() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        // the first entry into k4 opens its specials' teachers (netcourse/specialTeacherHome); 确认选择 waits for one of each
        Activity mine = enterTheCourse(main);
        ProgramStart.tap(teacherOf(mine, "考研阅读", "李老师"));
        ProgramStart.layOut(mine.getWindow().getDecorView());
        android.view.View ok = mine.findViewById(britetec.com.xinghuo_daying2.R.id.tv_ok);
        assertTrue(!ok.isEnabled());
        ProgramStart.tap(teacherOf(mine, "考研写作", "王老师"));
        ProgramStart.tap(ok);
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests.contains("POST /netcourse/userSelectingTeacher"));
        mine.onBackPressed();
        ProgramStart.settle();

        // entered again: no selector of its own; 重选老师 shows the user's choice (netcourse/userSelectingTeacher kept it)
        mine = enterTheCourse(main);
        assertTrue(ProgramStart.find(mine.getWindow().getDecorView(), britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets.NetClassSelectTeacher.class) == null);
        ProgramStart.clickText(mine, "重选老师");
        ProgramStart.layOut(mine.getWindow().getDecorView());
        assertTrue(teacherOf(mine, "考研阅读", "李老师").findViewById(britetec.com.xinghuo_daying2.R.id.img1).isSelected());
        assertTrue(!teacherOf(mine, "考研阅读", "王老师").findViewById(britetec.com.xinghuo_daying2.R.id.img1).isSelected());
        assertTrue(teacherOf(mine, "考研写作", "王老师").findViewById(britetec.com.xinghuo_daying2.R.id.img1).isSelected());
    }

    /** The study tab's 进入学习 of the account's kaoyan course (考研英语闯关营): its screen, laid out. */
    private static Activity enterTheCourse(Activity main) throws Exception {
        while (org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { // (the screens started before)
        }
        ProgramStart.forgetLastTap();
        ProgramStart.rowOf(main, "考研英语闯关营", britetec.com.xinghuo_daying2.R.id.ll719)
                .findViewById(britetec.com.xinghuo_daying2.R.id.ctl_content21).performClick();
        ProgramStart.settle();
        Activity mine = ProgramStart.open(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(mine.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(mine.getWindow().getDecorView());
        return mine;
    }

    /** A teacher's item among a special's teachers in the teacher selector. */
    private static android.view.View teacherOf(Activity mine, String special, String teacher) {
        android.view.View selector = ProgramStart.find(mine.getWindow().getDecorView(),
                britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.widgets.NetClassSelectTeacher.class);
        android.view.ViewGroup specials = selector.findViewById(britetec.com.xinghuo_daying2.R.id.rlv);
        for (int i = 0; i < specials.getChildCount(); i++) {
            android.view.View row = specials.getChildAt(i);
            if (ProgramStart.visibleTexts(row.findViewById(britetec.com.xinghuo_daying2.R.id.tv_title)).contains(special)) {
                android.view.ViewGroup teachers = row.findViewById(britetec.com.xinghuo_daying2.R.id.rlv);
                for (int j = 0; j < teachers.getChildCount(); j++) {
                    if (ProgramStart.visibleTexts(teachers.getChildAt(j)).contains(teacher)) {
                        return teachers.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no " + teacher + " of " + special + " in " + ProgramStart.visibleTexts(selector));
    }
}

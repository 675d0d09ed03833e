package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The home's area entries (giantArea's menuType) open their screens, which load the signed-in user's own data. */
@RunWith(StubServerTestRunner.class)
public class HomeEntriesTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    /** Starts as a signed-in user who chose CET-4, taps the home's entry of that name and opens what it starts. */
    private static Activity entry(String name) throws Exception {
        return ProgramStart.open(entryIntent(name));
    }

    /** What the home's entry of that name starts, for a signed-in user who chose CET-4. */
    private static Intent entryIntent(String name) throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        for (View title : found) {
            if (title.getId() == R.id.tv_title && title.isShown()) {
                ((View) title.getParent()).performClick();
                ProgramStart.settle();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no entry " + name + " in " + ProgramStart.visibleTexts(main.getWindow().getDecorView()));
    }

    @Test
    public void theStudyPlanEntryShowsTheUsersPlanOfTheDay() throws Exception {
        Activity plan = entry("学习规划");
        List<String> texts = ProgramStart.visibleTexts(plan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级真题 7 天精练") && texts.contains("Day 1计划"));
        assertTrue(texts.toString(), texts.contains("我的生词本（3）"));
        // a kind's progress opens that kind's units of the plan (intelligentSupporting/user/moduleProgressDetailV1)
        ProgramStart.rowOf(plan, "词汇", britetec.com.xinghuo_daying2.R.id.llky12789).performClick();
        ProgramStart.settle();
        Activity units = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(units.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(units.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 1 高频词汇") && !texts.contains("Unit 2 短对话听力"));
    }

    @Test
    public void withNoStageChosenTheStudyPlanIsTheDefaultGrades() throws Exception {
        // a first start: no stage chosen; the password login stores none either
        MmkvUtils.getInstance().remove_common("选择学段bean");
        Activity main = ProgramStart.launch();
        Activity login = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.LoginActivity"));
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        ProgramStart.settle();
        assertTrue(ProgramStart.visibleTexts(main.getWindow().getDecorView()).contains("英语四级备考"));

        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "学习规划", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.stream().filter(View::isShown).findFirst().get().getParent()).performClick();
        ProgramStart.settle();
        Activity plan = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // the plan of the home's grade (英语四级), as when it is chosen
        List<String> texts = ProgramStart.visibleTexts(plan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级真题 7 天精练") && texts.contains("Day 1计划"));
    }

    @Test
    public void aPlanItemToLearnOpensItsResource() throws Exception {
        Activity plan = entry("学习规划");
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(500));
        ProgramStart.layOut(plan.getWindow().getDecorView());
        // day 1's 词汇小测 (去学习): its one resource, an evaluation the user has not done
        ProgramStart.rowOf(plan, "词汇小测", R.id.ll7612).performClick();
        ProgramStart.settle();
        Intent exercise = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(plan.getPackageName() + ".hs.act.ExerciseDetailKActivity", exercise.getAction());
        assertEquals("p2312", exercise.getStringExtra("key"));
    }

    @Test
    public void aPlanItemLearnedShowsDoneAndItsKindRises() throws Exception {
        Intent opened = entryIntent("学习规划");
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = org.robolectric.Robolectric.buildActivity(
                Class.forName(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name)
                        .asSubclass(Activity.class), opened).setup();
        ProgramStart.settle();
        Activity plan = controller.get();
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(500));
        ProgramStart.layOut(plan.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(plan.getWindow().getDecorView());
        assertEquals(texts.toString(), "0%", texts.get(texts.indexOf("词汇") + 1));
        // day 1's 核心词 1-50 (去学习): its one resource, a video, is reported learned (by the resource's priKey) as it opens
        ProgramStart.rowOf(plan, "核心词 1-50", R.id.ll7612).performClick();
        ProgramStart.settle();
        assertTrue(StubServer.shared().requests.stream().anyMatch(r -> r.startsWith("GET /v1/intelligentSupporting/progress?priKey=pr11")));
        assertEquals(plan.getPackageName() + ".hs.act.VideoActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // back on the plan: the item is done and 词汇 (one of its two items) at half
        controller.pause().resume();
        ProgramStart.settle();
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(500));
        ProgramStart.layOut(plan.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(plan.getWindow().getDecorView());
        assertEquals(texts.toString(), "已完成", texts.get(texts.indexOf("核心词 1-50") + 1));
        assertEquals(texts.toString(), "50%", texts.get(texts.indexOf("词汇") + 1));
    }

    @Test
    public void theWordPkEntryShowsTheUsersStars() throws Exception {
        Activity pk = entry("单词PK");
        List<String> texts = ProgramStart.visibleTexts(pk.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("小星") && texts.contains("12") && texts.contains("60%"));
    }

    @Test
    public void theExclusiveListeningEntryListsItsCourses() throws Exception {
        // home/getHomeNets has courses, so the list opens; its page asks home/getHomeCateList2 once laid out
        Activity list = entry("专属精听");
        ProgramStart.layOut(list.getWindow().getDecorView());
        ProgramStart.settle();
        ProgramStart.layOut(list.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级听力突破") && texts.contains("四级听力公开课"));
    }

    @Test
    public void theListeningAlbumEntryOpensItsAlbumInWeChat() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // 聆听天下 is on the icon row's second page, which a swipe brings
        androidx.recyclerview.widget.RecyclerView icons = (androidx.recyclerview.widget.RecyclerView) ProgramStart.rowOf(main, "专属精听", R.id.rlv_menu2);
        ProgramStart.layOut(main.getWindow().getDecorView());
        icons.scrollBy(2 * icons.getWidth(), 0);
        ProgramStart.layOut(main.getWindow().getDecorView());
        // it asks its albums (home/getHomeApplets) and opens the first in WeChat's mini program, absent here
        ((View) ProgramStart.rowOf(main, "聆听天下", R.id.tv_title).getParent()).performClick();
        ProgramStart.settle();
        assertEquals("跳转小程序需安装微信客户端", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWordEntryOpensTheUsersWordBook() throws Exception {
        Activity words = entry("背单词");
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.QjdcAct0", words.getIntent().getAction());
        assertEquals("wc4", MmkvUtils.getInstance().get_common("wordClassifyKey"));
    }

    @Test
    public void theLiveEntranceCountsItsViewAndOpensItsVideo() throws Exception {
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648787350438272", "英语四级", "532648787350438272", false));
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        int before = StubServer.shared().requests.size();

        // the home's live entrance (data.json's live): its view is counted (admodel/advertisingPv), then its video
        // (relationType 3: the public course's lesson) is looked up
        main.findViewById(R.id.rlff1).performClick();
        ProgramStart.settle();
        List<String> sent = StubServer.shared().requests.subList(before, StubServer.shared().requests.size());
        assertTrue(sent.toString(), sent.contains("GET /admodel/advertisingPv?key=l1") && sent.contains("GET /common/getMTCloudUrl?videoKey=k6v1"));
    }

    @Test
    public void aTeachersCardOpensTheTeachersCourses() throws Exception {
        Activity main = ProgramStart.launch();
        // the home's teacher cards (spark-market's teacher/recommendList): 王老师's opens the teacher's page
        ProgramStart.rowOf(main, "王老师", R.id.rlfla1212).performClick();
        ProgramStart.settle();
        Activity teacher = ProgramStart.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(500));
        ProgramStart.settle();
        ProgramStart.layOut(teacher.getWindow().getDecorView());
        // the list of the teacher's courses (v1/homepage/courseList by teacherKey t1)
        List<String> texts = ProgramStart.visibleTexts(teacher.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级词汇精讲") && texts.contains("六级写作与翻译"));
        // the details control opens the teacher's details; the back icon leaves the page
        ProgramStart.tap(ProgramStart.onScreen(teacher, R.id.llDo1));
        org.robolectric.shadows.ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(500));
        britetec.com.xinghuo_daying2.ui.teacher.PopTeacherDetail details = ProgramStart.find(teacher.getWindow().getDecorView(), britetec.com.xinghuo_daying2.ui.teacher.PopTeacherDetail.class);
        // the details cover the page (an opaque background) and their close has room and closes them
        android.graphics.drawable.Drawable background = ((android.view.ViewGroup) details.getPopupContentView()).getChildAt(0).getBackground();
        assertTrue(background != null && background.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        ProgramStart.tap(ProgramStart.onScreen(teacher, R.id.imgClose));
        assertTrue(ProgramStart.find(teacher.getWindow().getDecorView(), britetec.com.xinghuo_daying2.ui.teacher.PopTeacherDetail.class) == null);
        ProgramStart.tap(ProgramStart.onScreen(teacher, R.id.imgBack));
        assertTrue(teacher.isFinishing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBookSubTabShowsItsAdvertsAndBooks() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.rowOf(main, "书城", R.id.ll1).performClick();
        ProgramStart.settle();
        // v1/advertisement/page's adverts of the book tab's place, read as advertisementList: two, so the counter shows
        List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1/2"));
        // its categories (v1/common/dictInfo) as tabs, and the first one's books (v1/bookShop/book/list)
        assertTrue(texts.toString(), texts.contains("六级图书") && texts.contains("四级真题详解"));
        // its price paid, and the list price struck through
        assertTrue(texts.toString(), texts.contains("¥32.8") && texts.contains("¥39.8"));
        // at a phone's size a book's texts have its cell's width (the cover is not beside them), the list price its room
        ProgramStart.layOut(main.getWindow().getDecorView());
        View book = ProgramStart.rowOf(main, "四级真题详解", R.id.ll_cate12);
        assertEquals(book.getWidth() - book.getPaddingLeft() - book.getPaddingRight(), ((View) book.findViewById(R.id.tv877).getParent()).getWidth());
        assertTrue(book.findViewById(R.id.tv5813).getWidth() > 0);
        // a book opens the page of its bookType
        ProgramStart.rowOf(main, "四级真题详解", R.id.ll_cate12).performClick();
        assertEquals("bookdetail?isApp=1&id=b1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        // its cart button puts the book in the user's cart (v1/shopping/add): the cart's badge counts it with the two there
        ProgramStart.rowOf(main, "四级真题详解", R.id.ll_cate12).findViewById(R.id.iv369).performClick();
        ProgramStart.settle();
        assertEquals("3", ((android.widget.TextView) main.findViewById(R.id.tvca432)).getText().toString());
    }
}

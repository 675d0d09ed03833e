package britetec.com.xinghuo_daying2.ui.study2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.books.list.BookListFragmentNew2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The study tab's 图书配套 after a first start's login: the home stored its default stage, so the page lists the books,
 * and under them the courses that go with them; 管理 deletes a book from the shelf.
 */
@RunWith(StubServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StudyBooksTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theBooksListTheUsersBooksAfterAFirstStartLogin() throws Exception {
        // a first start: no stage chosen; the password login stores none either
        MmkvUtils.getInstance().remove_common("选择学段bean");
        Activity main = ProgramStart.launch();
        Activity login = ProgramStart.open(new android.content.Intent(main.getPackageName() + ".hs.act.LoginActivity"));
        ((android.widget.EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((android.widget.EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ProgramStart.layOut(login.getWindow().getDecorView());
        ProgramStart.tap(login.findViewById(R.id.bt_login));
        ProgramStart.clickText(main, "学习");
        ProgramStart.tap(ProgramStart.rowOf(main, "图书配套", R.id.ll1));
        ViewPager pages = main.findViewById(R.id.vs_fenleiv2);
        Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertTrue(shown instanceof BookListFragmentNew2 && shown.isResumed());
        // its own 图书配套 tab: the user's book of the stage
        ProgramStart.layOut(main.getWindow().getDecorView());
        ProgramStart.tap(shown.requireView().findViewById(R.id.tv_kyn1));
        ProgramStart.layOut(main.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级真题详解"));
        // bookCourses: the user's 四级真题详解 (b1) goes with 四级听力突破 and 四级词汇精讲; 六级写作与翻译 with a book not theirs
        List<String> courses = ProgramStart.visibleTexts(ProgramStart.onScreen(main, R.id.rlv_recommend));
        assertTrue(courses.toString(), courses.contains("四级听力突破") && courses.contains("四级词汇精讲"));
        assertFalse(courses.toString(), courses.contains("六级写作与翻译"));
    }

    @Test
    public void aBookDeletedInManagingLeavesTheShelf() throws Exception {
        Activity main = booksPage();
        ProgramStart.forgetLastTap();
        // a tap on 四级阅读满分精练 (bh7, a book no other test reads) opens its detail, which shows its title
        java.util.ArrayList<View> bh7 = new java.util.ArrayList<>();
        ProgramStart.onScreen(main, R.id.rlv_books).findViewsWithText(bh7, "四级阅读满分精练", View.FIND_VIEWS_WITH_TEXT);
        ProgramStart.tap((View) bh7.get(0).getParent().getParent());
        Activity detail = ProgramStart.open(ProgramStart.nextStarted(main));
        assertTrue(ProgramStart.visibleTexts(detail.getWindow().getDecorView()).contains("四级阅读满分精练"));
        ProgramStart.forgetLastTap();
        // 管理, then its delete mark and the dialog's 删除
        ProgramStart.tap(ProgramStart.onScreen(main, R.id.tvkya33));
        RecyclerView shelf = (RecyclerView) ProgramStart.onScreen(main, R.id.rlv_books);
        View mark = null;
        for (int i = 0; i < shelf.getChildCount(); i++) {
            TextView title = shelf.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "四级阅读满分精练".contentEquals(title.getText())) {
                mark = shelf.getChildAt(i).findViewById(R.id.img_del);
            }
        }
        assertTrue(ProgramStart.visibleTexts(shelf).toString(), mark != null && mark.isShown());
        ProgramStart.tap(mark);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ProgramStart.layOut(confirm.getWindow().getDecorView());
        ProgramStart.tap(confirm.findViewById(R.id.tv_2));
        List<String> books = ProgramStart.visibleTexts(ProgramStart.onScreen(main, R.id.rlv_books));
        assertFalse(books.toString(), books.contains("四级阅读满分精练"));
        // the page again: the shelf the server keeps holds the other book only
        books = ProgramStart.visibleTexts(ProgramStart.onScreen(booksPage(), R.id.rlv_books));
        assertTrue(books.toString(), books.contains("四级真题详解") && !books.contains("四级阅读满分精练"));
    }

    @Test
    public void aStudyPlanIsMadeFromTheStagesBook() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // the stage 英语六级, where the user has a book (b6p) and no plan yet: 智能规划's 制定学习规划
        MmkvUtils.getInstance().set_common_json2("选择学段bean",
                new BjyyBeanYewu3("532648976328999296", "英语六级", "532648976328999296", false));
        ProgramStart.clickText(main, "学习");
        ProgramStart.tap(ProgramStart.rowOf(main, "图书配套", R.id.ll1));
        // the stage's shelf holds 六级词汇规划 (b6p): a tap opens its detail, which shows its title
        ProgramStart.tap(ProgramStart.onScreen(main, R.id.tv_kyn1));
        ProgramStart.forgetLastTap();
        ArrayList<View> b6p = new ArrayList<>();
        ProgramStart.onScreen(main, R.id.rlv_books).findViewsWithText(b6p, "六级词汇规划", View.FIND_VIEWS_WITH_TEXT);
        ProgramStart.tap((View) b6p.get(0).getParent().getParent());
        Activity detail = ProgramStart.open(ProgramStart.nextStarted(main));
        assertTrue(ProgramStart.visibleTexts(detail.getWindow().getDecorView()).contains("六级词汇规划"));
        ProgramStart.forgetLastTap();
        ProgramStart.tap(ProgramStart.onScreen(main, R.id.tv_kyn2));
        ProgramStart.tap(ProgramStart.onScreen(main, R.id.tv_ky678111));
        // intelligentPlan/getBookList: the stage's books, all of the first one chosen; 下一步
        Activity books = ProgramStart.open(ProgramStart.nextStarted(main));
        ProgramStart.layOut(books.getWindow().getDecorView());
        List<String> choice = ProgramStart.visibleTexts(books.getWindow().getDecorView());
        assertTrue(choice.toString(), choice.contains("六级高频词 第二组") && choice.contains("六级听力规划"));
        ProgramStart.tap(books.findViewById(R.id.tvcj1));
        // intelligentPlan/check: a day for each of its two catalogues, their 3 and 5 hours over those days
        Activity form = ProgramStart.open(ProgramStart.nextStarted(books));
        assertEquals("2", ((TextView) form.findViewById(R.id.edtf21)).getText().toString());
        assertEquals("4", ((TextView) form.findViewById(R.id.edtf31)).getText().toString());
        // 考研时间: intelligentPlan/getExamTime's first date; then 生成 (intelligentPlan/generate)
        form.findViewById(R.id.ll12).performClick();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        ProgramStart.tap(form.findViewById(R.id.tvcj1));
        // the stage has a plan now: 智能规划 shows it (重新规划) instead of 制定学习规划
        List<String> texts = ProgramStart.visibleTexts(ProgramStart.onScreen(main, R.id.srfl562));
        assertTrue(texts.toString(), texts.contains("重新规划") && !texts.contains("制定学习规划"));
    }

    @Test
    public void theCampusExamsTabListsTheCurrentExams() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.tap(ProgramStart.rowOf(main, "校园模考", R.id.ll1));
        ViewPager pages = main.findViewById(R.id.vs_fenleiv2);
        Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertTrue(shown instanceof SchoolFragment && shown.isResumed());
        ProgramStart.layOut(main.getWindow().getDecorView());
        // schoolExam: the current exam; the past one is under 往期模考
        List<String> exams = ProgramStart.visibleTexts(shown.requireView().findViewById(R.id.rlv_recommend));
        assertTrue(exams.toString(), exams.contains("2026年春季校园四级模考") && !exams.contains("2025年秋季校园四级模考"));
        // its 免费专区: the campus section's courses
        ProgramStart.tap(shown.requireView().findViewById(R.id.tvB1));
        Activity free = ProgramStart.open(ProgramStart.nextStarted(main));
        assertTrue(ProgramStart.visibleTexts(free.getWindow().getDecorView()).contains("四级词汇精讲"));
    }

    /** 学习 → 图书配套 → its own 图书配套 tab, after a first start's login. */
    private static Activity booksPage() throws Exception {
        MmkvUtils.getInstance().remove_common("选择学段bean");
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.tap(ProgramStart.rowOf(main, "图书配套", R.id.ll1));
        ProgramStart.tap(ProgramStart.onScreen(main, R.id.tv_kyn1));
        return main;
    }
}

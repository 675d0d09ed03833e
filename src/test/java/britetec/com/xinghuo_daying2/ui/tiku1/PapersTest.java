package britetec.com.xinghuo_daying2.ui.tiku1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Papers: the past papers page lists the server's subjects as tabs and each one's papers; a paper opens its exam. */
@RunWith(StubServerTestRunner.class)
public class PapersTest {
    /** Each test starts, and leaves the program, logged out and not yet agreed. */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void thePapersOfTheFirstSubjectAreListedAndOpenTheirExam() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // 智能刷题 (as the grade home's 历年真题 opens it) and its 历年套题 entry, laid out at a phone's size
        Activity index = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex"));
        ProgramStart.layOut(index.getWindow().getDecorView());
        android.view.View entry = ProgramStart.rowOf(index, "历年套题", R.id.ll1);
        assertTrue("the entry has room to tap", entry.getHeight() > 0);
        ProgramStart.tap(entry);
        Activity papers = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        assertTrue("paper list shown", ProgramStart.shows(papers, TikuFragmentIndex1.class));

        // paper/onlineExerciseHome gives the subjects, paper/onlineExercise a subject's papers
        ProgramStart.layOut(papers.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(papers.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("历年套题") && texts.contains("英语四级") && texts.contains("英语六级"));
        assertTrue(texts.toString(), texts.contains("年份") && texts.contains("做题进度"));
        // each with the count of its questions in the data file's paper (p2406 holds one)
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && texts.contains("1")
                && texts.contains("2023年12月四级真题（第一套）"));

        ProgramStart.rowOf(papers, "2024年6月四级真题（第一套）", R.id.ll1).performClick();
        ProgramStart.settle();
        Intent exam = shadowOf(papers).getNextStartedActivity();
        assertEquals(main.getPackageName() + ".hs.act.TikuExamActivity1", exam.getAction());
        assertEquals("p2406", exam.getStringExtra("key"));
        assertEquals("c2406", exam.getStringExtra("cat_key"));
        assertEquals("14", exam.getStringExtra("source"));
        // the paper opens with its time limit (125 minutes) ahead, not over at once (no time-up dialog)
        ProgramStart.open(exam);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !ProgramStart.visibleTexts(dialog.getWindow().getDecorView()).toString().contains("考试已结束"));
    }

    @Test
    public void aPaperHandedInIsListedInTheRecord() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity papers = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex1").putExtra("title", "历年套题"));
        ProgramStart.layOut(papers.getWindow().getDecorView());
        ProgramStart.rowOf(papers, "2024年6月四级真题（第一套）", R.id.ll1).performClick();
        ProgramStart.settle();
        Activity exam = ProgramStart.open(shadowOf(papers).getNextStartedActivity());
        // its question answered, then handed in by the answer card's 交卷
        android.view.ViewGroup options = exam.findViewById(R.id.rlv_choices);
        ProgramStart.layOut(options);
        ProgramStart.rowOf(exam, "lively", options.getChildAt(0).getId()).performClick();
        exam.findViewById(R.id.ic_answers).performClick();
        ProgramStart.clickText(exam, "交卷");

        // 做题记录: paper/getPaperRecord lists the attempt with its score, and nothing of it to grade (no 批改中)
        papers.findViewById(R.id.tv_right).performClick();
        ProgramStart.settle();
        // (its row, the newest; other tests' attempts may follow)
        android.view.View record = ProgramStart.find(papers.getWindow().getDecorView(),
                britetec.com.xinghuo_daying2.ui.tiku1.widgets.FztjlPopupView.class);
        ProgramStart.layOut(record);
        android.view.ViewGroup rows = record.findViewById(R.id.recycler_view1);
        List<String> texts = ProgramStart.visibleTexts(rows.getChildAt(0));
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && !texts.contains("批改中"));
    }

    @Test
    public void aQuestionAnsweredWrongListsItsPaperInTheWrongBook() throws Exception {
        Activity index = questionBank();
        handIn(index, "dull");
        // 错题集: paper/getUserExerciseOpetionPaperList gives the paper with the number of its wrong questions
        ProgramStart.tap(ProgramStart.rowOf(index, "错题集", R.id.ll3));
        Activity wrongBook = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(wrongBook.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(wrongBook.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && texts.contains("共1个题目"));
    }

    @Test
    public void aPaperHandedInRanksTheUser() throws Exception {
        Activity index = questionBank();
        handIn(index, "lively");
        // 排行榜: paper/onlineExerciseRankDeatail gives the user's place first
        ProgramStart.tap(ProgramStart.rowOf(index, "排行榜", R.id.ll21));
        Activity ranking = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(ranking.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(ranking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("我(小星)"));
        // its second tab (type "2", titled 笔记点赞数): the writers of question notes by their notes' thumbs-ups
        androidx.viewpager.widget.ViewPager tabs = ProgramStart.find(ranking.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        assertEquals("笔记点赞数", String.valueOf(tabs.getAdapter().getPageTitle(1)));
        tabs.setCurrentItem(1, false);
        ProgramStart.settle();
        ProgramStart.layOut(ranking.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(ranking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("笔记点赞数") && texts.contains("星火学员"));
        // the user, whose notes failed review or are kept to themselves, is not among its rows (their own reads 我(小星))
        for (int i = 0; i < tabs.getChildCount(); i++) {
            List<String> page = ProgramStart.visibleTexts(tabs.getChildAt(i));
            assertFalse(page.toString(), page.contains("笔记点赞数") && page.contains("小星"));
        }
    }

    @Test
    public void theFavouritesListThePapersOfTheCollectedQuestions() throws Exception {
        Activity index = questionBank();
        // 收藏夹's 试题: paper/getUserExerciseCollectPaperList gives the papers of the questions the user collected (tq1)
        ProgramStart.tap(ProgramStart.rowOf(index, "收藏夹", R.id.ll4));
        Activity favourites = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(favourites.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(favourites.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）"));
    }

    @Test
    public void theSpecialTypesOfAGradeOpenTheirPapers() throws Exception {
        Activity index = questionBank();
        // 专项题型: paper/onlineExerciseQDivSpecial gives the grade's question types with the count of their papers
        ProgramStart.tap(ProgramStart.rowOf(index, "专项题型", R.id.ll2));
        Activity types = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(types.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(types.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("阅读理解") && texts.contains("翻译") && texts.contains("进度 0/0"));
        ProgramStart.rowOf(types, "阅读理解", R.id.ll1).performClick();
        ProgramStart.settle();
        Activity papers = ProgramStart.open(shadowOf(types).getNextStartedActivity());
        ProgramStart.layOut(papers.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(papers.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && !texts.contains("2023年12月四级真题（第一套）"));
    }

    @Test
    public void aSpecialTypesPaperOpenedKeepsItsListOnReload() throws Exception {
        Activity index = questionBank();
        ProgramStart.tap(ProgramStart.rowOf(index, "专项题型", R.id.ll2));
        Activity types = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(types.getWindow().getDecorView());
        ProgramStart.rowOf(types, "阅读理解", R.id.ll1).performClick();
        ProgramStart.settle();
        Activity papers = ProgramStart.open(shadowOf(types).getNextStartedActivity());
        ProgramStart.layOut(papers.getWindow().getDecorView());
        // its paper opened (the 全部 page's row), then the reload a handed-in paper posts: the page asks for 全部 again
        android.view.View row = ProgramStart.rowOf(papers, "2024年6月四级真题（第一套）", R.id.ll1);
        android.view.View list = row;
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) list = (android.view.View) list.getParent();
        row.performClick();
        ProgramStart.settle();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.libxhnet.newapi.ibean.FtkModel1("update"));
        ProgramStart.settle();
        assertTrue(list.isShown() && ProgramStart.visibleTexts(list).contains("2024年6月四级真题（第一套）"));
    }

    @Test
    public void theSecondSpecialTypesEntryListsTheGradesPapers() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // 专项题型 by its own action (TikuIndex2, as the earlier lesson pages open it): each grade's tab a page of its papers
        Activity types = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex2").putExtra("title", "专项题型"));
        ProgramStart.layOut(types.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(types.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aQuestionsNotesKeepWhatTheUserWrites() throws Exception {
        Activity index = questionBank();
        Activity exam = firstPaper(index);
        // its question's page, after its part's title page
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        // its 笔记 (comment/getQuestionNotes): another user's public note, given the user's thumbs-up
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_biji));
        ProgramStart.tap(noteRow(exam, "vivid 常和 description、memory 搭配。").findViewById(R.id.btnDel2));
        // 我的: the user's note that failed review, edited; then a new note published
        ProgramStart.clickText(exam, "我的");
        ProgramStart.tap(noteRow(exam, "生动的=lively").findViewById(R.id.btnDel1));
        write(exam, "生动的，鲜明的");
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_temp));
        write(exam, "vivid = lively");
        // 全部 again, as the stand-in keeps them
        ProgramStart.clickText(exam, "全部");
        noteRow(exam, "生动的，鲜明的");
        noteRow(exam, "vivid = lively");
        assertEquals("3", ((android.widget.TextView) noteRow(exam, "vivid 常和 description、memory 搭配。").findViewById(R.id.tv_dz1)).getText().toString());
        // 我的: both kept to the user; the popup, over the exam, closes by its close icon
        ProgramStart.clickText(exam, "我的");
        List<String> mine = ProgramStart.visibleTexts(noteRow(exam, "vivid = lively"));
        assertTrue(mine.toString(), mine.contains("仅自己可见"));
        android.view.View close = ProgramStart.onScreen(exam, R.id.ivr1);
        org.junit.Assert.assertNotNull(((android.view.View) close.getParent()).getBackground());
        ProgramStart.tap(close);
        org.junit.Assert.assertNull(ProgramStart.find(exam.getWindow().getDecorView(), britetec.com.xinghuo_daying2.ui.tiku2.pigai.CommentPopup1.class));
        // 我的笔记 counts the paper's notes with the one published
        ProgramStart.tap(ProgramStart.rowOf(index, "我的笔记", R.id.ll5));
        Activity notes = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(notes.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(notes.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题（第一套）") && texts.contains("共2个笔记"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aNoteOfFiveHundredCharactersIsPublished() throws Exception {
        Activity exam = firstPaper(questionBank());
        ((androidx.viewpager.widget.ViewPager) exam.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ProgramStart.settle();
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_biji));
        // a public note of exactly 500 characters, the editor's limit, published as typed
        String content = "五百字的笔记" + "长".repeat(494);
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.tv_temp));
        android.widget.EditText editor = (android.widget.EditText) ProgramStart.onScreen(exam, R.id.et_comment);
        editor.setText(content);
        ProgramStart.tap(((android.view.View) editor.getParent()).findViewById(R.id.tv1));
        // 我的 lists it as the server keeps it; then its 删除 takes it out again, as other tests count the user's notes
        ProgramStart.clickText(exam, "我的");
        ProgramStart.tap(noteRow(exam, content).findViewById(R.id.btnDel));
        ProgramStart.clickText(exam, "确定");
        ProgramStart.clickText(exam, "全部");
        assertFalse(ProgramStart.visibleTexts(exam.getWindow().getDecorView()).contains(content));
    }

    /** The row of the open 笔记 that shows this note. */
    private static android.view.View noteRow(Activity exam, String content) {
        ProgramStart.layOut(exam.getWindow().getDecorView());
        return ProgramStart.rowOf(exam, content, R.id.lxrl11);
    }

    /** Types a note into the open note editor (over the exam), makes it 仅自己可见 and publishes it. */
    private static void write(Activity exam, String content) {
        android.widget.EditText editor = (android.widget.EditText) ProgramStart.onScreen(exam, R.id.et_comment);
        editor.setText(content);
        org.junit.Assert.assertNotNull(((android.view.View) editor.getParent()).getBackground());
        ProgramStart.tap(ProgramStart.onScreen(exam, R.id.ll1));
        ProgramStart.tap(((android.view.View) editor.getParent()).findViewById(R.id.tv1));
    }

    /** The question bank (智能刷题) of a signed-in user, laid out at a phone's size. */
    private static Activity questionBank() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        Activity index = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.TikuIndex"));
        ProgramStart.layOut(index.getWindow().getDecorView());
        return index;
    }

    /** The exam of the first paper of 历年套题. */
    private static Activity firstPaper(Activity index) throws Exception {
        ProgramStart.tap(ProgramStart.rowOf(index, "历年套题", R.id.ll1));
        Activity papers = ProgramStart.open(shadowOf(index).getNextStartedActivity());
        ProgramStart.layOut(papers.getWindow().getDecorView());
        ProgramStart.rowOf(papers, "2024年6月四级真题（第一套）", R.id.ll1).performClick();
        ProgramStart.settle();
        return ProgramStart.open(shadowOf(papers).getNextStartedActivity());
    }

    /** Hands in the first paper of 历年套题 with the option given. */
    private static void handIn(Activity index, String option) throws Exception {
        Activity exam = firstPaper(index);
        android.view.ViewGroup options = exam.findViewById(R.id.rlv_choices);
        ProgramStart.layOut(options);
        ProgramStart.rowOf(exam, option, options.getChildAt(0).getId()).performClick();
        exam.findViewById(R.id.ic_answers).performClick();
        ProgramStart.clickText(exam, "交卷");
    }
}

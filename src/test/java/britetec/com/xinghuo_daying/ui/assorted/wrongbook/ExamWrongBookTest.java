package britetec.com.xinghuo_daying.ui.assorted.wrongbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.config.Config;
import britetec.com.xinghuo_daying.ui.assorted.exam.ExamListenActivity;
import britetec.com.xinghuo_daying.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** The real exams' wrong book: the signed-in user's wrongly answered items, by paper and section, practised again. */
@RunWith(StubServerTestRunner.class)
public class ExamWrongBookTest {

    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
        SpUtil.putAuthorization("");
        Config.authorization = null;
    }

    @Test
    public void theWrongBookListsTheWrongItemsAndPractisesThem() throws Exception {
        // a signed-in user: the program's login, its token as the earlier client's Authorization
        ProgramStart.logIn(ProgramStart.launch());
        SpUtil.putAuthorization(com.example.libxhnet.SpUtil.INSTANCE.getUser().getToken());
        Config.authorization = null;

        Activity book = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WrongBookActivity.class));
        assertTrue(StubServer.shared().requests.contains("GET /supports/exam/wrong_books"));
        RecyclerView papers = book.findViewById(R.id.rv_my_wrong);
        ProgramStart.layOut(papers);
        // the paper's row shows its name and number of wrong items; a tap opens its sections
        ViewGroup paper = (ViewGroup) papers.getChildAt(0);
        assertEquals("2026年6月四级真题 第一套", ((TextView) paper.getChildAt(0)).getText().toString());
        assertEquals("1", ((TextView) paper.getChildAt(1)).getText().toString());
        ProgramStart.tap(paper);
        ProgramStart.layOut(papers);
        ViewGroup section = (ViewGroup) papers.getChildAt(1);
        assertEquals("1", ((TextView) section.getChildAt(0)).getText().toString());
        assertEquals("听力 Section A", ((TextView) section.getChildAt(1)).getText().toString());
        assertEquals("1", ((TextView) section.getChildAt(2)).getText().toString());

        // a tap on the section practises its wrong items again
        ProgramStart.tap(section);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExamListenActivity.class.getName(), next.getComponent().getClassName());
        Activity practice = ProgramStart.open(next);
        assertTrue(StubServer.shared().requests.contains("GET /supports/exam/wrong_books/ex1p2a"));
        assertEquals("News Report One", ((TextView) practice.findViewById(R.id.sectionName)).getText().toString());
        // only the item answered wrong is practised again
        assertEquals(1, ((ViewPager) practice.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}

package britetec.com.xinghuo_daying2.ui.study2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.books.list.BookListFragmentNew2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.libutils.data.MmkvUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The study tab's 图书配套: a logged-in user who has no study stage chosen opens it. */
@RunWith(StubServerTestRunner.class)
public class StudyBooksTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theBooksOpenWithNoStageChosen() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        MmkvUtils.getInstance().set_common("选择学段bean", "");
        ProgramStart.clickText(main, "学习");
        ProgramStart.tap(ProgramStart.rowOf(main, "图书配套", R.id.ll1));
        ViewPager pages = main.findViewById(R.id.vs_fenleiv2);
        Fragment shown = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        assertTrue(shown instanceof BookListFragmentNew2 && shown.isResumed());
    }
}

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
import org.robolectric.annotation.Config;

import java.util.List;

/** The study tab's 图书配套 after a first start's login: the home stored its default stage, so the page lists the books. */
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
    }
}

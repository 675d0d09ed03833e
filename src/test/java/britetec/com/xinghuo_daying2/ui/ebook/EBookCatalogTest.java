package britetec.com.xinghuo_daying2.ui.ebook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** An e-book's 图书目录, reached from the study tab's 特训营: it lists the book's chapters and their sections. */
@RunWith(StubServerTestRunner.class)
public class EBookCatalogTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theCatalogueShowsItsRows() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        ProgramStart.clickText(main, "学习");
        ProgramStart.tap(ProgramStart.rowOf(main, "特训营", R.id.ll1));
        ProgramStart.clickText(main, "查看特训营");
        Activity list = ProgramStart.open(shadowOf(main).getNextStartedActivity());
        ProgramStart.layOut(list.getWindow().getDecorView());
        View row = list.findViewById(R.id.tv_name);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity book = ProgramStart.open(shadowOf(list).getNextStartedActivity());

        ProgramStart.clickText(book, "图书目录");
        ProgramStart.layOut(book.getWindow().getDecorView());
        // smartBook/getCatalogList of the book: a chapter and its sections
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一周 短对话") && texts.contains("Day 1 校园生活"));
    }
}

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.pelvivel.appcommon.widgets.ShareDialog;
import stubserver.StubServer;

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
        Activity book = catalogue();
        // smartBook/getCatalogList of the book: a chapter and its sections
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第一周 短对话") && texts.contains("Day 1 校园生活"));
    }

    @Test
    public void aTryLearnSectionOpensItsPages() throws Exception {
        Activity book = catalogue();
        View row = ProgramStart.rowOf(book, "Day 1 校园生活", R.id.tv_title);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // the section reader, with the section's pages (smartBook/getReadList1 of ec11: its first page has an audio)
        Activity reader = ProgramStart.open(shadowOf(book).getNextStartedActivity());
        ProgramStart.layOut(reader.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(reader.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Day 1 校园生活") && texts.contains("音频"));
    }

    @Test
    public void aSectionsReaderListsItsBooksCatalogue() throws Exception {
        Activity book = catalogue();
        View row = ProgramStart.rowOf(book, "Day 1 校园生活", R.id.tv_title);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity reader = ProgramStart.open(shadowOf(book).getNextStartedActivity());
        // the reader's 目录: the catalogue of the section's book (smartBook/getCatalogList of its key)
        reader.findViewById(R.id.img_catalog).performClick();
        ProgramStart.settle();
        ProgramStart.layOut(reader.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(reader.findViewById(R.id.fragment));
        assertTrue(texts.toString(), texts.contains("第一周 短对话"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theShareIconAndServiceShowAndTakeTaps() throws Exception {
        Activity book = catalogue();
        // both lie on the phone's screen with a size
        View share = ProgramStart.onScreen(book, R.id.img_share);
        View service = ProgramStart.onScreen(book, R.id.tv_service11);
        // the share icon opens the share targets
        ProgramStart.tap(share);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()),
                ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // 客服 checks the login, then enters the chat (the Udesk stand-in opens no screen)
        List<String> sent = StubServer.shared().requests;
        int before = sent.size();
        ProgramStart.tap(service);
        assertTrue(sent.toString(), sent.subList(before, sent.size()).stream().anyMatch(r -> r.contains("/user/validToken")));
    }

    /** The 图书目录 of the first 特训营 book, reached from the study tab as a signed-in user. */
    private static Activity catalogue() throws Exception {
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
        return book;
    }
}

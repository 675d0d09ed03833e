package britetec.com.xinghuo_daying2.ui.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stubserver.StubServer;

/**
 * The smart books: the study tab's "特训营" entry opens the list by its action, which asks for the whole list in one page;
 * a book's detail opens by its action and asks for that book.
 */
@RunWith(StubServerTestRunner.class)
public class EBookListTest {
    @Test
    public void theListAsksForAllBooksAndTheDetailForItsBook() throws Exception {
        List<String> sent = StubServer.shared().requests;
        // what EBooksFragment and the home pages start
        Activity list = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookListActivity"));
        assertEquals(EBookListActivity.class, list.getClass());
        ProgramStart.layOut(list.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("特训营") && texts.contains("四级听力特训营"));
        assertTrue(sent.toString(), sent.contains("GET /v1/netcourse/smartBook/course/list?current=1&size=9999"));

        // what the coupon goods list and the web pages start for a smart book
        Activity detail = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.EBookDetailActivity").putExtra("key", "eb01"));
        assertEquals(EBookDetailActivity2.class, detail.getClass());
        assertTrue(sent.toString(), sent.contains("GET /smartBook/getEBookDetail?key=eb01"));
        ProgramStart.layOut(detail.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(detail.getWindow().getDecorView());
        // a free book (chargeType 0) is taken for free
        assertTrue(texts.toString(), texts.contains("四级听力特训营") && texts.contains("免费领取") && !texts.contains("立即购买"));
    }
}

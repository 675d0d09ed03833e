/*
 * Fetches a paper's listening chapters through NewTypeListenChapterListHttp and passes them in the
 * Intent to ListenActivity. It then walks the screen: the question page before and after the eye
 * button, the text tab, the next button, and back to the question tab. Each change is followed by
 * settle and layOut before visibleTexts, so the page switch has taken effect and the new views are
 * measured and placed before their text is read. The chapters from the first request are what the
 * activity shows, so the test depends on that request succeeding.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.http.NewTypeListenChapterListHttp;

import com.britetec.asynchttp.interf.INetResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** New-type listening: a paper's chapters from the server play in ListenActivity, whose next button moves the text and questions on. */
@RunWith(StubServerTestRunner.class)
public class ListenTest {

    @Test
    public void theTextPageShowsTheChaptersLinesAndNextMovesOn() throws Exception {
        // the chapters of a paper's type, as LongDialogFragment asks for them and hands them on
        NewTypeListenChapterListHttp http = new NewTypeListenChapterListHttp(RuntimeEnvironment.getApplication(), new INetResult() {
            public void onRequestSuccess(int requestCode) { }
            public void onRequestError(int requestCode, String errorCode, String errorInfo) { }
            public void onRequestFaild(String errorNo, String errorMessage) { }
            public void onNoConnect() { }
        });
        // These are the same two values that go into the Intent below as type and paperId.
        http.requestChapterList("01", "ntp1");
        // settle lets the request finish before getNewTypeListenChapterList is read; without it
        // the list could be empty or null.
        ProgramStart.settle();
        ArrayList<NewTypeListenChapter> chapters = http.getNewTypeListenChapterList();
        // Two chapters are needed so that the next button has a chapter to move to.
        assertEquals(2, chapters.size());

        // ArrayList matches putExtra(String, Serializable), so the chapters travel as one
        // serialized extra.
        Activity listen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ListenActivity.class)
                .putExtra("paperId", "ntp1")
                .putExtra("type", "01")
                .putExtra("chapter", chapters)
                .putExtra("position", 0)
                .putExtra("paperName", "2026年6月四级"));
        // the question page hides the question until the eye is tapped
        ProgramStart.layOut(listen.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(listen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1.点击右下方小眼睛显示问题"));
        // After the click the question text is expected in place of the hint, and it is numbered
        // from 1.
        listen.findViewById(R.id.ivShowTitle).performClick();
        ProgramStart.layOut(listen.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(listen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1.What will the man do this afternoon?"));

        // the TEXT tab shows the chapter's lines
        ((ViewPager) listen.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ProgramStart.settle();
        ProgramStart.layOut(listen.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(listen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("W: Are you going to the library this afternoon?"));

        // 下一题: the next chapter's lines and question
        listen.findViewById(R.id.tvNext).performClick();
        // settle runs any work the next button posts before the pages are read again.
        ProgramStart.settle();
        ProgramStart.layOut(listen.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(listen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("M: The train to Boston leaves at nine."));
        // The first chapter's line must be gone, so the text page was replaced and not just
        // extended.
        assertFalse(texts.toString(), texts.contains("W: Are you going to the library this afternoon?"));
        ((ViewPager) listen.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        ProgramStart.settle();
        ProgramStart.layOut(listen.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(listen.getWindow().getDecorView());
        // Back on the question tab, the second chapter's question carries the number 2.
        assertTrue(texts.toString(), texts.contains("2.How will the speakers get to the station?"));
    }
}

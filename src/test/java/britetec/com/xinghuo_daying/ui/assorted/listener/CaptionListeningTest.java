/*
 * Follows 字幕听力 from the assorted screen into the caption list and on to a caption's detail, with
 * the stub server supplying the user's paper and its captions. Each step clicks a view and reads
 * the shadow's next started intent, then opens it with ProgramStart.open so the next screen is
 * really built. The detail's inputs are not checked in the intent but in App's shared extras map,
 * where the list leaves the caption list and the tapped row's position.
 */
package britetec.com.xinghuo_daying.ui.assorted.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.CaptionList;
import britetec.com.xinghuo_daying.ui.assorted.detail.AssortedActivity;
import britetec.com.xinghuo_daying.ui.assorted.listener.detail.CaptionDetailActivity;
import britetec.com.xinghuo_daying.ui.assorted.listener.list.CaptionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

/** 图书配套's 字幕听力: the user's paper, its captions, and a caption opened from the list. */
@RunWith(StubServerTestRunner.class)
public class CaptionListeningTest {

    /**
     * The unchecked cast is for the caption list taken out of the untyped extras map.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void thePapersCaptionsOpenFromTheList() throws Exception {
        // as the earlier home opens it: TRouter.go("assorted")
        Activity assorted = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), AssortedActivity.class));
        List<String> texts = ProgramStart.visibleTexts(assorted.getWindow().getDecorView());
        // The paper's name shows on the assorted screen from the stub's reply before any entry is
        // clicked.
        assertTrue(texts.toString(), texts.contains("2024年6月四级真题 第一套"));

        // the 字幕听力 entry (the fifth of the column)
        ((ViewGroup) assorted.findViewById(R.id.tv_assorted_title).getParent()).getChildAt(4).performClick();
        Intent next = shadowOf(assorted).getNextStartedActivity();
        assertEquals(CaptionListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = ProgramStart.open(next);
        // The list asks the stub for cp1's papers; the whole request log is the failure message,
        // so a wrong path shows what was sent instead.
        assertTrue(StubServer.shared().requests.toString(),
                StubServer.shared().requests.contains("GET /supports/caption_hearing/cp1/papers"));
        ProgramStart.layOut(list.findViewById(R.id.rv_caption_list));
        texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("News Report One"));
        assertTrue(texts.toString(), texts.contains("Conversation One"));
        // Two captions are listed, which the handed list's size below also checks; Passage One is
        // not among what shows.
        assertFalse(texts.toString(), texts.contains("Passage One"));

        // a tap on the second row
        ViewGroup rows = list.findViewById(R.id.rv_caption_list);
        // The row is found by its text among the laid-out children, so the tap does not depend on
        // which child index holds Conversation One.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(rows.getChildAt(i)).contains("Conversation One")) {
                rows.getChildAt(i).performClick();
            }
        }
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(CaptionDetailActivity.class.getName(), next.getComponent().getClassName());
        // the detail is handed the paper's captions and the tapped one's place (TRouter's extras, read by its bind)
        List<CaptionList> handed = (List<CaptionList>) App.getAppContext().mCurActivityExtra.get("caption");
        assertEquals(2, handed.size());
        // position indexes the handed list, so the entry it points at must be the tapped
        // Conversation One.
        assertEquals("Conversation One", handed.get((Integer) App.getAppContext().mCurActivityExtra.get("position")).name);
    }
}

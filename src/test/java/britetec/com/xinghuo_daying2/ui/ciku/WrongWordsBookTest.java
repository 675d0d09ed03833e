package britetec.com.xinghuo_daying2.ui.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The challenge's wrong-words book (闯关错词本): the word book holding wrong words of the lesson, and those words. */
@RunWith(StubServerTestRunner.class)
public class WrongWordsBookTest {
    @Test
    public void theBookListsTheWrongWordsOfItsWordBook() throws Exception {
        // as the kaoyan lesson's 错词本 opens it (MineLessonKYActivity)
        Activity book = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShuaciErrorWordListActivity.class)
                .putExtra(ShuaciErrorWordListActivity.Companion.getSUPPORTING_KEY(), "s1"));
        ProgramStart.layOut(book.findViewById(R.id.rv1));
        assertEquals("四级核心词汇", ((TextView) book.findViewById(R.id.tv_title_type)).getText().toString());
        List<String> texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("ability") && texts.contains("absorb"));
        assertTrue(texts.toString(), !texts.contains("abandon"));
        assertEquals(View.VISIBLE, book.findViewById(R.id.ll_0).getVisibility());
    }
}

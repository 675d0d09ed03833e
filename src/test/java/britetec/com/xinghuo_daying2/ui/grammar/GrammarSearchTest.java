/*
 * Opens the grammar screen, taps its search entry, and types 关系 into the search field to check
 * that only matching entries are listed. It then clicks the first result and reads the url and
 * title extras of the intent that click starts.
 */
package britetec.com.xinghuo_daying2.ui.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import java.util.List;

/** The grammar dictionary's 搜索: the entries whose names hold the words typed, at any depth; a found page opens. */
@RunWith(StubServerTestRunner.class)
public class GrammarSearchTest {
    @Test
    public void aTypedWordFindsItsEntryAndOpensItsPage() throws Exception {
        Activity grammar = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".hs.act.GrammarActivity")
                .putExtra("key", ""));
        grammar.findViewById(R.id.tv_grammar_search).performClick();
        Activity search = ProgramStart.open(Shadows.shadowOf(grammar).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_search)).setText("关系");
        // No key press is sent: setting the text alone fills the result list, which is then laid
        // out.
        ProgramStart.layOut(search.findViewById(R.id.rlv_list));
        List<String> texts = ProgramStart.visibleTexts(search.findViewById(R.id.rlv_list));
        assertTrue(texts.toString(), texts.contains("关系代词") && !texts.contains("时态"));

        ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.rlv_list)).getChildAt(0).performClick();
        // The first child is the 关系代词 entry, so its intent's url ends with the detail path for key
        // g211.
        Intent page = Shadows.shadowOf(search).getNextStartedActivity();
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("grammar/detail?key=g211"));
        assertEquals("关系代词", page.getStringExtra("title"));
    }
}

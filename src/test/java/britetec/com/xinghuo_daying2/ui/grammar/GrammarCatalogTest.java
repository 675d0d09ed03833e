/*
 * Opens the grammar screen by its action with an empty key, clicks the 从句 row, and follows the
 * started intent into GrammarSecActivity. The section's list must hold 从句 and its entry 定语从句 but
 * not the top-level 一般现在时.
 */
package britetec.com.xinghuo_daying2.ui.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The grammar dictionary (语法词典): its catalogue's top entries; an entry opens its section with the entries under it. */
@RunWith(StubServerTestRunner.class)
public class GrammarCatalogTest {
    @Test
    public void anEntryOpensItsSection() throws Exception {
        // as the function entry opens it (Paper2Detail): by its action, with an empty key
        Activity grammar = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.GrammarActivity")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("key", ""));
        // The list is laid out so its rows exist as children before their texts are read.
        ProgramStart.layOut(grammar.findViewById(R.id.rlv_grammar));
        List<String> texts = ProgramStart.visibleTexts(grammar.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("时态") && texts.contains("从句"));

        // a row listens on the whole row
        RecyclerView rows = grammar.findViewById(R.id.rlv_grammar);
        // Each child row is searched for the text, and the click goes on the row view itself,
        // since the row carries the listener.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(rows.getChildAt(i)).contains("从句")) {
                rows.getChildAt(i).performClick();
            }
        }
        // The click only records the start; the intent is read from the shadow and then opened
        // explicitly.
        Intent next = Shadows.shadowOf(grammar).getNextStartedActivity();
        assertEquals(GrammarSecActivity.class.getName(), next.getComponent().getClassName());
        Activity section = ProgramStart.open(next);
        ProgramStart.layOut(section.findViewById(R.id.rlv_grammar_sec));
        texts = ProgramStart.visibleTexts(section.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("从句") && texts.contains("定语从句"));
        assertTrue(texts.toString(), !texts.contains("一般现在时"));
    }
}

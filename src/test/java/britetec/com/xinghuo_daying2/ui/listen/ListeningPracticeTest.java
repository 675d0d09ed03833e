/*
 * Opens the listening home for a grade and follows its second mode, 分题型练, through the question
 * types to one type's practices and then to its 精练 start, checking the texts and the intent at
 * each step. Each click only records an intent, which the test reads from the shadow application
 * and opens itself. The final 精练 intent is checked by its action only and is not opened. The
 * second test takes the same path with h3xNoCategories, the key of a grade without listening
 * categories.
 */
package britetec.com.xinghuo_daying2.ui.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;

import java.util.List;

/** Listening practice: the home page's listening entry shows its practice modes and the videos others watch; a mode opens its list for the grade. */
@RunWith(StubServerTestRunner.class)
public class ListeningPracticeTest {
    @Test
    public void theListeningHomeShowsItsModesAndOpensTheChosenOneForTheGrade() throws Exception {
        // what GradeFragment4 starts from the home menu's listening entry
        Activity home = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenMainActivity")
                .setClass(RuntimeEnvironment.getApplication(), ListenMainActivity.class).putExtra("grade_key", "532648787350438272"));
        RecyclerView modes = home.findViewById(R.id.function_list);
        // The modes are RecyclerView items, which exist only after a layout pass; getChildAt(1)
        // below depends on that pass.
        ProgramStart.layOut(modes);
        // practiceListening/homePage
        List<String> texts = ProgramStart.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("双语精听") && texts.contains("分题型练") && texts.contains("在线模考"));
        assertTrue(texts.toString(), texts.contains("四级听力长对话精讲"));

        // the second mode, 分题型练
        modes.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent carries the mode's title, and the grade key passes through unchanged.
        assertEquals("britetec.com.xinghuo_daying.hs.act.ListenFenTiActivity", next.getAction());
        assertEquals("分题型练", next.getStringExtra("title"));
        assertEquals("532648787350438272", next.getStringExtra("grade_key"));

        // it lists the question types of the grade's first listening category (practice/getPracticeTypeList)
        Activity types = ProgramStart.open(next);
        ProgramStart.layOut(types.findViewById(R.id.rv_list));
        texts = ProgramStart.visibleTexts(types.getWindow().getDecorView());
        // 讲座 is absent because only the question types of the first category are listed.
        assertTrue(texts.toString(), texts.contains("短篇新闻") && texts.contains("长对话") && !texts.contains("讲座"));

        // a type opens its practices of its latest year, whose 听力练习 opens the practice's 精练
        ((android.view.View) ProgramStart.rowOf(types, "长对话", R.id.tv_label_1).getParent()).performClick();
        Activity practices = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ProgramStart.layOut(practices.findViewById(R.id.vp_lesson).findViewById(R.id.rv_list));
        texts = ProgramStart.visibleTexts(practices.getWindow().getDecorView());
        // Only the chosen type's practices from its latest year appear, so the 短篇新闻 practice is
        // missing.
        assertTrue(texts.toString(), texts.contains("2026年") && texts.contains("长对话 Conversation 1") && !texts.contains("短篇新闻 News 1"));
        ProgramStart.clickText(practices, "听力练习");
        assertEquals("britetec.com.xinghuo_daying.hs.act.ListenJingLianActivity",
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** A grade without listening categories still opens 分题型练, with no category tabs. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGradeWithoutCategoriesOpensItsQuestionTypes() throws Exception {
        Activity home = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.ListenMainActivity")
                .setClass(RuntimeEnvironment.getApplication(), ListenMainActivity.class).putExtra("grade_key", "h3xNoCategories"));
        RecyclerView modes = home.findViewById(R.id.function_list);
        ProgramStart.layOut(modes);
        // Even with no categories, the second mode still starts the types screen, and that screen
        // must not finish itself.
        modes.getChildAt(1).performClick();
        Activity types = ProgramStart.open(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertFalse(types.isFinishing());
        // An rg_lesson group with no children means that no category tab was added.
        assertEquals(0, ((android.widget.RadioGroup) types.findViewById(R.id.rg_lesson)).getChildCount());
    }
}

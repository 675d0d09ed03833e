/*
 * Opens the exercise screen on paper "kr0902", moves its pager to page 1 where the reading group
 * sits, and answers the group's two sub-questions through pick. Each sub-question is a child
 * fragment of the ExerciseDetailChoiceFragment, and pick clicks a row in its option list. The
 * answers are read back from the activity's answer list, whose first group holds one entry per
 * sub-question, in order.
 */
package britetec.com.xinghuo_daying2.ui.exercise.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A reading group (question type "5"): each sub-question's pick lands on its own answer-card entry; the last opens the card. */
@RunWith(StubServerTestRunner.class)
public class ChoiceGroupTest {
    @Test
    public void eachSubQuestionIsAnsweredOnItsOwnCardEntry() throws Exception {
        ExerciseDetailKActivity exam = (ExerciseDetailKActivity) ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(),
                ExerciseDetailKActivity.class).putExtra("key", "kr0902").putExtra("name", "阅读练习").putExtra("TYPE", "1"));
        ((ViewPager) exam.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Settling after paging lets the group page attach its fragments before they are looked
        // up.
        ProgramStart.settle();
        List<String> texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Tom gets up at six every day. He walks to school because it is near his home."));

        Fragment group = exam.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExerciseDetailChoiceFragment).findFirst().get();
        List<Fragment> items = group.getChildFragmentManager().getFragments();
        pick(items.get(0), 1); // A: "At six" (row 0 is the stem)
        // After the first pick, the inner pager vp_choice has moved from sub-question 0 to 1.
        assertEquals(1, ((ViewPager) group.requireView().findViewById(R.id.vp_choice)).getCurrentItem());
        pick(items.get(1), 2); // B: "On foot"

        assertEquals("A", exam.getAnswerList().get(0).getQList().get(0).getAnswers().get(0).getAnswer());
        assertEquals("B", exam.getAnswerList().get(0).getQList().get(1).getAnswers().get(0).getAnswer());
        // With the last sub-question answered, the hand-in button tv_submit is showing.
        assertTrue(exam.findViewById(R.id.tv_submit).isShown());
    }

    /**
     * Scrolls the row into view first, because findViewHolderForAdapterPosition returns null for a
     * row with no bound view. Row 0 is the stem, so option A is row 1 and option B is row 2.
     */
    private static void pick(Fragment item, int row) {
        RecyclerView options = item.requireView().findViewById(R.id.rlv_choices);
        options.scrollToPosition(row);
        ProgramStart.settle();
        options.findViewHolderForAdapterPosition(row).itemView.performClick();
        ProgramStart.settle();
    }
}

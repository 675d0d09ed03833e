package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The kaoyan exam: the paper's first question comes from the server, and the option picked is marked done on the answer card. */
@RunWith(StubServerTestRunner.class)
public class KaoyanExamTest {
    @Test
    public void thePickedOptionIsMarkedOnTheAnswerCard() throws Exception {
        // the intent the kaoyan lists send (SpecialPracticeListActivity's form): the exam's action, the paper key and name
        Activity exam = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.KaoyanExamActivity")
                .putExtra("key", "kx0901")
                .putExtra("name", "考研词汇练习")
                .putExtra("USERPRACTISEKEY", ""));

        List<String> texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("考研词汇练习"));
        assertEquals("/1", ((TextView) exam.findViewById(R.id.tv_total)).getText().toString());

        // page 0 is the group's title page; the question follows it
        ViewPager pager = exam.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        ProgramStart.settle();
        texts = ProgramStart.visibleTexts(exam.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("The meeting was ____ until next week."));
        assertTrue(texts.toString(), texts.contains("put off"));

        // pick option A: the last question moves on to the answer card
        RecyclerView options = null;
        for (Fragment page : ((FragmentActivity) exam).getSupportFragmentManager().getFragments()) {
            if (page instanceof KaoyanSingleChoiceFragment) {
                options = page.requireView().findViewById(R.id.rlv_answers);
            }
        }
        ProgramStart.layOut(options);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(options.getChildAt(i)).contains("put off")) {
                options.getChildAt(i).performClick();
            }
        }
        ProgramStart.settle();

        assertEquals(View.VISIBLE, exam.findViewById(R.id.fl_answer_card).getVisibility());
        View card = exam.findViewById(R.id.fl_answer_card);
        ProgramStart.layOut(card);
        List<String> cardTexts = ProgramStart.visibleTexts(card);
        assertTrue(cardTexts.toString(), cardTexts.contains("词汇练习"));
        RecyclerView answers = card.findViewById(R.id.rv_answers);
        ProgramStart.layOut(answers);
        TextView sort = answers.getChildAt(0).findViewById(R.id.tv_sort);
        assertEquals("1", sort.getText().toString());
        // a done entry is white on the done background
        assertEquals(Color.WHITE, sort.getCurrentTextColor());
    }
}

package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.bean.WordsListBean;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The earlier version's word check: a word left unanswered until its time runs out turns to its card; a wrong option shows its cross. */
@RunWith(StubServerTestRunner.class)
public class ReviewDetectionTest {
    @Test
    public void aWordWhoseTimeRunsOutTurnsToItsCard() throws Exception {
        Activity review = openReview();
        assertEquals("abandon", ((TextView) ProgramStart.onScreen(review, R.id.tv_word)).getText().toString());
        // no answer: the word's countdown (about 5.4 s) runs out, and the question turns to the word's card
        View page = review.findViewById(R.id.viewpager);
        long until = System.currentTimeMillis() + 15_000;
        while (page.findViewById(R.id.rl_doProblems).getVisibility() == View.VISIBLE && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ProgramStart.layOut(review.getWindow().getDecorView());
        assertFalse(page.findViewById(R.id.tv_word).isShown());
        TextView meaning = page.findViewById(R.id.tv_property);
        assertTrue(meaning.isShown() && meaning.getHeight() > 0);
        assertEquals("v. 放弃", meaning.getText().toString());
        assertEquals("abandon", ((TextView) page.findViewById(R.id.tv_word2)).getText().toString());
    }

    @Test
    public void aWrongOptionMarksItsCross() throws Exception {
        Activity review = openReview();
        ListView options = (ListView) ProgramStart.onScreen(review, R.id.lv_options);
        ViewGroup wrong = (ViewGroup) options.getChildAt(1);
        assertEquals("获得", ((TextView) wrong.findViewById(R.id.tv_option)).getText().toString());
        options.performItemClick(wrong, 1, 1);
        ProgramStart.settle();
        // the row's marks: the tick and the cross under its line's fourth view
        ViewGroup marks = (ViewGroup) ((ViewGroup) wrong.getChildAt(0)).getChildAt(3);
        assertTrue(marks.getChildAt(1).getVisibility() == View.VISIBLE && marks.getChildAt(0).getVisibility() != View.VISIBLE);
    }

    /** The review of one word, as the word cards (WordShowActivity) hand a group's words on after their last card. */
    private static Activity openReview() throws Exception {
        ArrayList<WordsListBean> words = new ArrayList<>(Arrays.asList(new Gson().fromJson("[{\"id\":\"rd1\",\"word\":\"abandon\","
                + "\"phoneticSymbol\":\"əˈbændən\",\"paraphrase\":\"v. 放弃\",\"question\":[{\"prefix\":\"A\",\"content\":\"放弃\","
                + "\"isAnswer\":\"1\"},{\"prefix\":\"B\",\"content\":\"获得\",\"isAnswer\":\"0\"}]}]", WordsListBean[].class)));
        return ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ReviewDetectionActivity.class)
                .putExtra("wordsList", words).putExtra("groupName", "第1组").putExtra("groupId", "g1")
                .putExtra("group", "first").putExtra("from", "study"));
    }
}

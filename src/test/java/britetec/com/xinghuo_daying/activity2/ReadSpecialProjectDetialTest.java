/*
 * Checks that both reading question fragments still advance after the screen is turned. The shared
 * helper places the given fragment in the screen's container and lays it out. It then recreates
 * the activity and picks the first question's first option. It returns the question counter shown,
 * which must read 2. The two tests differ only in the fragment class and the id of its option
 * list.
 */
package britetec.com.xinghuo_daying.activity2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.BaseFragment;
import britetec.com.xinghuo_daying.bean.ReadSpecialDetialMap;
import britetec.com.xinghuo_daying.fragment2.ArticleReadFragment;
import britetec.com.xinghuo_daying.fragment2.InformationMatchingFragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The reading practice: the passage's questions, one page each, shown in the screen's fragment. */
@RunWith(StubServerTestRunner.class)
public class ReadSpecialProjectDetialTest {
    /**
     * Two questions with one option each and an empty optAnswer, so the reading has exactly two
     * pages. Answering the first must bring the counter to 2.
     */
    private static final String READING = "{\"id\":\"r1\",\"content\":\"<p>The passage.</p>\",\"questionList\":["
            + "{\"id\":\"q1\",\"title\":\"First question\",\"optAnswer\":\"\",\"optionList\":[{\"id\":\"o1\",\"prefix\":\"A\",\"content\":\"yes\"}]},"
            + "{\"id\":\"q2\",\"title\":\"Second question\",\"optAnswer\":\"\",\"optionList\":[{\"id\":\"o2\",\"prefix\":\"B\",\"content\":\"no\"}]}]}";

    /**
     * The screen shows the fragment as it does once the reading has come, then turns (Android rebuilds the fragment
     * and its pages), and the first question's option (in the list of that id) is chosen: the number of the question shown.
     */
    private static String turnedAndAnswered(BaseFragment fragment, int optionList) {
        // setup runs the activity through create, start and resume with the catalog extras.
        ActivityController<ReadSpecialProjectDetialActivity> controller = Robolectric.buildActivity(ReadSpecialProjectDetialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadSpecialProjectDetialActivity.class)
                        .putExtra("catalogType", "1").putExtra("catalogId", "c1")).setup();
        // commitNow puts the fragment in place at once, so it is laid out before the recreate.
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.rl_fragment, fragment).commitNow();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // fragment. From here on, controller.get() is the new instance, and every lookup must go
        // through it.
        controller.recreate();
        ProgramStart.settle();
        ProgramStart.layOut(controller.get().getWindow().getDecorView());
        // The first child fragment of the restored fragment holds the first question's page and
        // its option list.
        AbsListView options = (AbsListView) controller.get().getSupportFragmentManager().findFragmentById(R.id.rl_fragment)
                .getChildFragmentManager().getFragments().get(0).getView().findViewById(optionList);
        // Position 0 is the first option; no row view is passed.
        options.performItemClick(null, 0, 0);
        // Advancing the main looper by 500 ms lets any delayed turn to the next question run
        // before the counter is read.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(500));
        return ((TextView) controller.get().findViewById(R.id.tv_currentNum)).getText().toString();
    }

    @Test
    public void aTurnedInformationMatchingGoesOnToTheNextQuestion() {
        assertEquals("2", turnedAndAnswered(new InformationMatchingFragment(new Gson().fromJson(READING, ReadSpecialDetialMap.class)), R.id.gridview));
    }

    @Test
    public void aTurnedArticleReadingGoesOnToTheNextQuestion() {
        assertEquals("2", turnedAndAnswered(new ArticleReadFragment(new Gson().fromJson(READING, ReadSpecialDetialMap.class)), R.id.listview));
    }
}

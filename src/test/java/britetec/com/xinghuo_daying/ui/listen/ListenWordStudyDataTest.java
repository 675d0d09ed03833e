/*
 * Runs a listening practice's word part under the stub server test runner. The word screen is
 * opened with an EBookParam and a ListeningListBean as extras, and the first choice on each word
 * page is clicked. The test then follows the activity the last page starts,
 * ListenVocabularyListActivity, and reads its rate, counts and per-word answers. A second test
 * opens that list directly for a practice key with no words and checks that the play-all control
 * is not left selected. ProgramStart.firstStartState runs before and after each test.
 */
package britetec.com.xinghuo_daying.ui.listen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;

import com.example.libxhnet.oldapi.bean.EBookParam;
import com.example.libxhnet.oldapi.bean.ListeningListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/** A listening practice's word part: the two words answered (one right, one wrong) hand in and open its study data. */
@RunWith(StubServerTestRunner.class)
public class ListenWordStudyDataTest {
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void answeredWordsShowTheirRateAndAnswers() throws Exception {
        // logIn is given what launch returns, so the app is started before the user signs in and
        // before any practice screen is opened.
        ProgramStart.logIn(ProgramStart.launch());
        // what ListenSYTwoFragment starts for a practice whose word part is not begun
        ListeningListBean item = new ListeningListBean();
        item.setKey("pr1");
        item.setTitle("2026年6月四级听力 第一套");
        item.setSubtitle("短篇新闻 News 1");
        item.setWPracticeState("0");
        EBookParam param = new EBookParam();
        // The word key is the practice key, so the screen asks for pr1's words;
        // getWUserPracticeKey is read from an item on which it was never set.
        param.setWordKey(item.getKey());
        param.setMatpKey("");
        param.setUserpractisekey(item.getWUserPracticeKey());
        param.setCatalogName("");
        // The screen is opened by its action string with the extras under the keys "EBookParam"
        // and "data"; the cast to FragmentActivity is needed to reach its support fragment
        // manager.
        FragmentActivity words = (FragmentActivity) ProgramStart.open(
                new Intent("britetec.com.xinghuo_daying.hs.act.ListenVocabularyActivity")
                        .putExtra("EBookParam", param).putExtra("data", item));
        // The looper is advanced before the pages are read, so work the screen posted after
        // opening has run when getFragments is called.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(600));

        // library: A (right); resident: A (wrong); each pick moves on a second later, the last one hands in
        for (Fragment page : words.getSupportFragmentManager().getFragments()) {
            RecyclerView choices = page.requireView().findViewById(R.id.rlv_qes);
            // A RecyclerView that has not been laid out has no children, so without this call
            // getChildAt(0) would return null.
            ProgramStart.layOut(choices);
            choices.getChildAt(0).performClick();
            // The one-second idle covers the delay before the screen moves on, and settle lets the
            // last page's hand-in finish before the next started activity is read.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
            ProgramStart.settle();
        }
        // The intent the last page started is checked for its target and then opened as it is, so
        // the list gets exactly the extras the word screen passed on.
        Intent studyData = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ListenVocabularyListActivity.class.getName(), studyData.getComponent().getClassName());

        Activity list = ProgramStart.open(studyData);
        ProgramStart.layOut(list.findViewById(R.id.rlv_words));
        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        // One right answer out of two gives a rate of 1/2, shown as "50%", and each of the right
        // and wrong counts reads "1".
        assertTrue(texts.toString(), texts.contains("50%"));
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.tv_right_num)).getText().toString());
        assertEquals("1", ((android.widget.TextView) list.findViewById(R.id.tv_err_num)).getText().toString());
        assertTrue(texts.toString(), texts.contains("library") && texts.contains("resident"));
        // The wrong word's row shows the right choice B before the chosen A, with four spaces
        // between the two parts.
        assertTrue(texts.toString(), texts.contains("正确答案：B    你的答案：A"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void playAllWhenTheWordsDidNotLoadStaysOff() throws Exception {
        ProgramStart.logIn(ProgramStart.launch());
        // 学习数据 of a practice whose words the server does not give (it has no such practice)
        ListeningListBean item = new ListeningListBean();
        item.setKey("prH5NoWords");
        item.setTitle("2026年6月四级听力 第九套");
        item.setSubtitle("短篇新闻 News 9");
        item.setWPracticeState("2");
        EBookParam param = new EBookParam();
        param.setWordKey(item.getKey());
        param.setMatpKey("");
        param.setUserpractisekey("");
        param.setCatalogName("");
        // The list is opened by class and not from a word screen, so no answers were handed in
        // before it.
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ListenVocabularyListActivity.class)
                .putExtra("EBookParam", param).putExtra("data", item));

        // 全部播放: nothing to play, so all-play ends at once
        ProgramStart.tap(ProgramStart.onScreen(list, R.id.ctl_play));
        // After the tap, img_play is not selected and the activity is not finishing: the play
        // state ended and the screen stayed open on an empty list.
        assertFalse(list.findViewById(R.id.img_play).isSelected());
        assertFalse(list.isFinishing());
    }
}

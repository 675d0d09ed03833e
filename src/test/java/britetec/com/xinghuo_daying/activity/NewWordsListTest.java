/*
 * Tests the common-words screens with the stub server's word data. The first test checks that
 * CommonWordsActivity lists only the current level's word types, and that the 生词本 link opens
 * NewWordsActivity showing only that level's words. The second test checks that a "levelType"
 * extra decides both what is listed and the level passed on to the word list. The last two drive
 * WordsDetailActivity directly with word lists built by Gson, as the list screens would hand them
 * on. They check whether the sound keeps playing across a pause and resume, and how a word from a
 * later part is numbered. The user is cleared after each test.
 */
package britetec.com.xinghuo_daying.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import britetec.com.xinghuo_daying.AppHolder;
import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.entity.NewWord;
import britetec.com.xinghuo_daying.entity.User;
import britetec.com.xinghuo_daying.listen_player.Player;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Common words list the word types of the user's level; its 生词本 lists the signed-in user's new words of that level. */
@RunWith(StubServerTestRunner.class)
public class NewWordsListTest {
    @After
    public void signOut() {
        AppHolder.getInstance().setUser(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theNewWordsBookListsTheUsersWordsOfTheLevel() throws Exception {
        AppHolder.getInstance().setUser(new Gson().fromJson("{\"id\":\"u1\"}", User.class),
                RuntimeEnvironment.getApplication());
        Activity words = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommonWordsActivity.class));
        ProgramStart.layOut(words.getWindow().getDecorView());
        List<String> texts = ProgramStart.visibleTexts(words.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("高频词汇") && texts.contains("听力场景词"));
        // "六级核心词" is the level-02 type (see the next test), so its absence shows that the types
        // are filtered by level.
        assertFalse(texts.toString(), texts.contains("六级核心词"));

        words.findViewById(R.id.tvNewWord).performClick();
        Intent next = Shadows.shadowOf(words).getNextStartedActivity();
        assertEquals(NewWordsActivity.class.getName(), next.getComponent().getClassName());
        Activity book = ProgramStart.open(next);
        ProgramStart.layOut(book.getWindow().getDecorView());
        texts = ProgramStart.visibleTexts(book.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("abandon") && texts.contains("vivid"));
        // "scrutiny" must be absent, showing that the book lists only the words that belong to
        // this user's level.
        assertFalse(texts.toString(), texts.contains("scrutiny"));
    }

    @Test
    public void aWordTypeOpensWithTheLevelItWasListedFor() throws Exception {
        Activity words = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), CommonWordsActivity.class)
                .putExtra("levelType", "02"));
        ProgramStart.layOut(words.getWindow().getDecorView());
        ((ListView) words.findViewById(R.id.pullListView)).getChildAt(0).performClick();
        Intent list = Shadows.shadowOf(words).getNextStartedActivity();
        assertEquals("六级核心词", list.getStringExtra("name"));
        assertEquals("02", list.getStringExtra("levelType"));
    }

    @Test
    public void aWordsSoundGoesOnAfterALeaveOnlyIfItWasPlaying() throws Exception {
        String sound = "http://media.example/abandon.mp3";
        // Registering a 60 000 ms duration and a 0 ms preparation delay for this source lets
        // ShadowMediaPlayer prepare and play it with no network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ArrayList<NewWord> words = new Gson().fromJson("[{\"id\":\"nw1\",\"word\":\"abandon\",\"audioUrl\":\"" + sound
                + "\",\"detailUrl\":\"\"}]", new TypeToken<ArrayList<NewWord>>() {}.getType());
        // what NewWordsActivity hands on for the book's first word
        ActivityController<WordsDetailActivity> detail = Robolectric.buildActivity(WordsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordsDetailActivity.class).putExtra("newWord", words.get(0))
                        .putExtra("position", 0).putExtra("wordList", words).putExtra("from", 1)).setup();
        // The player is a private field, so it is read by reflection to ask whether it is playing.
        Player player = ReflectionHelpers.getField(detail.get(), "listenPlayer");
        View play = detail.get().findViewById(R.id.ivPlayAndPause);
        play.performClick();
        // Idling the main looper runs the prepare and start callbacks, so the sound is really
        // playing before the leave.
        ShadowLooper.idleMainLooper();
        // pause() followed by resume() stands for leaving the screen and coming back.
        detail.pause().resume();
        assertTrue("a playing sound goes on", player.isPlaying());
        // The second click pauses, so the following resume must not start the sound again.
        play.performClick();
        detail.pause().resume();
        assertFalse("a paused sound stays paused", player.isPlaying());
        // The activity's lifecycle is finished after the checks.
        detail.pause().stop().destroy();
    }

    @Test
    public void aWordPastTheFirst600StepsOnInItsPart() throws Exception {
        // The list holds only this part, two words, and position 0 is the first of them.
        ArrayList<NewWord> part = new Gson().fromJson("[{\"id\":\"w601\",\"word\":\"abide\",\"detailUrl\":\"\"},"
                + "{\"id\":\"w602\",\"word\":\"absurd\",\"detailUrl\":\"\"}]", new TypeToken<ArrayList<NewWord>>() {}.getType());
        // what CommonWordsListActivity hands on for the 601st word of a type
        Activity detail = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WordsDetailActivity.class)
                .putExtra("newWord", part.get(0)).putExtra("position", 0).putExtra("type", "2").putExtra("wordList", part));
        // With "type" given, 600 is added to both numbers: position 0 shows as 0 + 600 + 1 = 601,
        // and the part's size 2 shows as 2 + 600 = 602.
        assertEquals("601/602", ((TextView) detail.findViewById(R.id.tvPosition)).getText().toString());
        detail.findViewById(R.id.ivNext).performClick();
        // ivNext moves to position 1, which is numbered 1 + 600 + 1 = 602, and shows the second
        // word of the part.
        assertEquals("602/602", ((TextView) detail.findViewById(R.id.tvPosition)).getText().toString());
        assertEquals("absurd", ((TextView) detail.findViewById(R.id.tvWord)).getText().toString());
    }
}

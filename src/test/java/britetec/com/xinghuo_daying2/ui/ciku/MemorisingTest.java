/*
 * Builds a word bean with one meaning, opens ShuaciWordDetailsActivity with it and type "1", and
 * checks the card's texts and its hidden play control. A single tap on next is then expected to do
 * three things in the same call, with no looper step between: relabel the button 完成, set result
 * code 201, and finish the activity.
 */
package britetec.com.xinghuo_daying2.ui.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;

import com.example.libxhnet.oldapi.bean.WordItemBean;
import com.example.libxhnet.oldapi.bean.WordListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

/** Memorising: a drilled word's card shows the word, its phonetics and meanings; the last word's card ends the round. */
@RunWith(StubServerTestRunner.class)
public class MemorisingTest {
    @Test
    public void theLastWordsCardShowsTheWordAndFinishesTheRound() throws Exception {
        WordListBean word = new WordListBean();
        word.setWord("vivid");
        word.setSymbol("/ˈvɪvɪd/");
        WordItemBean meaning = new WordItemBean();
        meaning.setKey("adj.");
        meaning.setValue("生动的；鲜明的");
        // With a single meaning, the card lists exactly one key and value pair. No sound is set on
        // the bean, which is why the play control is expected to be gone.
        word.setItemList(Arrays.asList(meaning));
        // what the drill's error round (ShuacicgDoErrorActivity) passes for its last word: type "1"
        Activity card = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), ShuaciWordDetailsActivity.class)
                .putExtra(ShuaciWordDetailsActivity.Companion.getDATA(), word)
                .putExtra(ShuaciWordDetailsActivity.Companion.getTYPE(), "1"));

        List<String> texts = ProgramStart.visibleTexts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("vivid") && texts.contains("/ˈvɪvɪd/"));
        assertTrue(texts.toString(), texts.contains("adj.") && texts.contains("生动的；鲜明的"));
        // no sound: nothing to play
        assertEquals(View.GONE, card.findViewById(R.id.lav_play).getVisibility());

        // Type "1" marks the last word, so next is expected to end the round rather than move on
        // to another card.
        card.findViewById(R.id.tv_next).performClick();
        assertEquals("完成", ((android.widget.TextView) card.findViewById(R.id.tv_next)).getText().toString());
        // 201 is the result code this card is expected to hand back to the round that started it.
        assertEquals(201, Shadows.shadowOf(card).getResultCode());
        assertTrue(card.isFinishing());
    }
}

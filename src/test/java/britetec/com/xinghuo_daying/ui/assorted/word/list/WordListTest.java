/*
 * Opens the word list for catalogue wc1 the way a catalogue row does, by putting its id and name
 * in App's shared extras before the screen starts. The test then checks the title and the words
 * laid out from the stub server's reply.
 */
package britetec.com.xinghuo_daying.ui.assorted.word.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** 常用词汇: a word catalogue opened from the catalogue list shows its words. */
@RunWith(StubServerTestRunner.class)
public class WordListTest {

    @Test
    public void aCatalogueShowsItsWords() throws Exception {
        // as WordClassifyActivity's row does: TRouter.go("world_list", {id, name})
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("id", "wc1");
        extras.put("name", "四级高频词汇");
        App.getAppContext().mCurActivityExtra = extras;
        // The intent carries no extras, so the screen's id and name come only from the map set
        // just above, which has to be in place before open.
        Activity list = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), WorldListActivity.class));
        // The recycler is laid out so its word rows exist and their texts can be collected;
        // without layout, only the title would be found.
        ProgramStart.layOut(list.findViewById(R.id.rv_wl_content));

        List<String> texts = ProgramStart.visibleTexts(list.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("四级高频词汇"));
        assertTrue(texts.toString(), texts.contains("abandon"));
        assertTrue(texts.toString(), texts.contains("ability"));
        assertFalse(texts.toString(), texts.contains("abnormal"));
    }
}

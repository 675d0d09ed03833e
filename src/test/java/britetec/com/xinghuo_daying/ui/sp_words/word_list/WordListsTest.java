/*
 * Builds two word groups from JSON, starts the word list screen on the second one the way the
 * group list hands them over, and checks that it requests that group's words by id and shows the
 * group's name and its word count. The index and list are put both in the app's shared extra map
 * and on the activity's own fields before it is created.
 */
package britetec.com.xinghuo_daying.ui.sp_words.word_list;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.WordGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The earlier version's word lists: a word group picked in the group list loads and counts that group's words. */
@RunWith(StubServerTestRunner.class)
public class WordListsTest {

    @Test
    public void aPickedWordGroupLoadsItsWords() throws Exception {
        // Only id, name and parentIds are filled in; index 1 picks g2, whose id becomes the
        // catalogId of the request checked below.
        List<WordGroup> groups = new Gson().fromJson("[{\"id\":\"g1\",\"name\":\"Unit 1 核心词\",\"parentIds\":\"wc4,g1\"},"
                + "{\"id\":\"g2\",\"name\":\"Unit 2 核心词\",\"parentIds\":\"wc4,g2\"}]", new TypeToken<List<WordGroup>>() { }.getType());
        // as WordGroupListActivity opens the second group: TRouter.go("spword_list", {"index": 1, "list": groups}),
        // whose bind sets the screen's index and list
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("index", 1);
        extra.put("list", groups);
        App.getAppContext().mCurActivityExtra = extra;
        ActivityController<SPWordListActivity> controller =
                Robolectric.buildActivity(SPWordListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SPWordListActivity.class));
        // Set on the built but not yet created activity, because setup() runs onCreate, which must
        // already find index 1 and the list.
        controller.get().index = 1;
        controller.get().wordGroupList = groups;
        SPWordListActivity screen = controller.setup().get();
        // Lets the word request's answer arrive and the list render before anything is checked.
        ProgramStart.settle();

        List<String> sent = StubServer.shared().requests;
        assertTrue(sent.toString(), sent.contains("GET /specials/words?catalogId=g2"));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Unit 2 核心词"));
        // The server's data holds three words for g2, so the count line reads 共3个单词.
        assertTrue(texts.toString(), texts.contains("共3个单词"));
    }
}

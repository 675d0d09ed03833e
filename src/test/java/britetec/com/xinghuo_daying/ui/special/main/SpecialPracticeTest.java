/*
 * Opens the special practice screen for one topic the way the home list does, and checks that it
 * asks the server for that topic's structure and lists the structure's modules under the topic's
 * name.
 */
package britetec.com.xinghuo_daying.ui.special.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying.base.App;
import britetec.com.xinghuo_daying.model.Special;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The earlier version's special practice: a topic opened from the home list shows its practice modules. */
@RunWith(StubServerTestRunner.class)
public class SpecialPracticeTest {

    @Test
    public void aSpecialTopicListsItsPracticeModules() throws Exception {
        // as the home list opens a topic: TRouter.go("special", {"special": topic}); its bind puts it in the static
        Special topic = new Gson().fromJson("{\"id\":\"sp1\",\"name\":\"听力专项\",\"code\":\"0102\",\"contentType\":\"1\"}", Special.class);
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("special", topic);
        App.getAppContext().mCurActivityExtra = extra;
        // Set here, as the bind would, before open, so that onCreate already finds the topic.
        SpecialActivity.special = topic;
        Activity screen = ProgramStart.open(new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class));

        List<String> sent = StubServer.shared().requests;
        // The id sp1 and contentType 1 in this path both come from the JSON above; the code 0102
        // takes no part in the request.
        assertTrue(sent.toString(), sent.contains("GET /specials/papers/sp1/structure?contentType=1"));
        // Laying out the module list creates its rows, so their texts can be read.
        ProgramStart.layOut(screen.findViewById(R.id.rv_special_model));
        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("听力专项"));
        assertTrue(texts.toString(), texts.contains("短篇新闻"));
        assertTrue(texts.toString(), texts.contains("长对话"));
    }
}

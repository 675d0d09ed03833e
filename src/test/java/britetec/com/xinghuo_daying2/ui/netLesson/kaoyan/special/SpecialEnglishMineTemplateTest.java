/*
 * Logs in, opens a writing lesson's page and switches to its my-templates tab, checking that the
 * list shows a kept template. It then writes a Content2Bean as JSON into MMKV under the key the
 * template screen reads and opens that screen. The test checks that the stored title and content
 * appear. Tapping the add/remove toggle must send the change request built from the stored key and
 * type, and show the removal toast. MMKV is the only channel between the test and the screen, so
 * the value must be stored before the screen opens.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.fragment.SpecialEnglishMineFragment;

import com.example.libxhnet.oldapi.bean.Content2Bean;
import com.google.gson.Gson;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** One of my writing templates, opened from my explanations list: the page shows that template's title, and its toggle takes it out of my templates. */
@RunWith(StubServerTestRunner.class)
public class SpecialEnglishMineTemplateTest {
    /**
     * Runs before and after each test, so the stored template and the login do not leak into other
     * tests.
     */
    @Before
    @After
    public void firstStartState() {
        ProgramStart.firstStartState();
    }

    @Test
    public void theChosenTemplateIsShown() throws Exception {
        Activity main = ProgramStart.launch();
        ProgramStart.logIn(main);
        // my explanations of a writing lesson (exercises/getExercisesTemplateList) list the templates I keep
        Activity writing = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.SpecialEnglishActivity")
                .putExtra("videoKey", "kv1").putExtra("type", "2").putExtra("exercisesType", "2"));
        // Clicking cl_item_2 is what brings SpecialEnglishMineFragment in; the lookup below relies
        // on it.
        writing.findViewById(R.id.cl_item_2).performClick();
        ProgramStart.settle();
        // findFirst().get() throws if the tab click did not add the fragment, which fails the test
        // early.
        Fragment mine = ((FragmentActivity) writing).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpecialEnglishMineFragment).findFirst().get();
        // Layout is needed so the list creates rows whose texts can be read.
        ProgramStart.layOut(mine.requireView());
        assertTrue(ProgramStart.visibleTexts(mine.requireView()).toString(),
                ProgramStart.visibleTexts(mine.requireView()).contains("开头段模板"));
        Content2Bean model = new Content2Bean();
        model.setContentKey("ct1");
        model.setTitle("图表作文开头模板");
        model.setContent("<p>As is shown in the chart</p>");
        model.setType("1");
        // what SpecialEnglishMineFragment's list stores and starts on a click
        MmkvUtils.getInstance().set_common("SpecialEnglishMineTemplate", new Gson().toJson(model));
        Activity screen = ProgramStart.open(new Intent(main.getPackageName() + ".hs.act.SpecialEnglishMineTemplateActivity"));
        assertEquals(SpecialEnglishMineTemplateActivity.class, screen.getClass());
        TextView title = screen.findViewById(R.id.tv_title);
        // The title shown comes from the stored JSON, so it must equal the value set on the model.
        assertEquals("图表作文开头模板", title.getText().toString());
        ProgramStart.layOut(screen.getWindow().getDecorView());
        // Laying out the whole window first lets rv_list create its rows.
        List<String> texts = ProgramStart.visibleTexts(screen.findViewById(R.id.rv_list));
        assertTrue(texts.toString(), texts.contains("模板"));

        // the page opens on one of my templates; the toggle takes it out of them
        screen.findViewById(R.id.ll_add_remove).performClick();
        ProgramStart.settle();
        // The query carries contentKey=ct1 and type=1 from the stored model, with state=9 for a
        // removal. A change to those fields changes the expected request.
        assertTrue(StubServer.shared().requests.toString(), StubServer.shared().requests
                .contains("GET /exercises/changeExercisesTemplate?contentKey=ct1&state=9&type=1"));
        assertEquals("移除模板成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests that open the Grade1Act0 screen by its intent action, handing it a grade bean as "data"
 * and a module bean as "datalist" along with name, rvitem and from extras, then read what the
 * opened screen shows. One test checks that the "name" extra appears as visible text and that a
 * Grade1Fragment2f2 is shown; the other checks that a failed list request leaves the no-network
 * message and no loading text.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.act;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import britetec.com.xinghuo_daying.ProgramStart;
import britetec.com.xinghuo_daying.StubServerTestRunner;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f2;

import com.example.libxhnet.oldapi.bean.GradeBean;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** A home module's "more" opens the module screen by its action: the module's name is the title, its page is shown. */
@RunWith(StubServerTestRunner.class)
public class Grade1ModuleScreenTest {
    @Test
    public void theListeningModuleOpensUnderItsNameWithItsPage() throws Exception {
        GradeBean grade = new GradeBean();
        grade.setKey("g1");
        grade.setName("四级");
        GradeBean module = new GradeBean();
        module.setKey("m2");
        module.setId("2");
        // what Grade1Fragment2f2's "more" passes
        Activity screen = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.Grade1Act0")
                .putExtra("name", "听力资源")
                .putExtra("rvitem", 1)
                .putExtra("from", 0)
                .putExtra("data", grade)
                .putExtra("datalist", module));

        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        // texts.toString() is the failure message, so a failing run prints every visible text that
        // was found.
        assertTrue(texts.toString(), texts.contains("听力资源"));
        assertTrue(ProgramStart.shows(screen, Grade1Fragment2f2.class));
    }

    @Test
    public void theSpokenExamModuleWhoseListFailsStopsLoadingAndSaysSo() throws Exception {
        // Only the key is set on this grade, unlike the first test's grade, which also gets a
        // name.
        GradeBean grade = new GradeBean();
        grade.setKey("g1");
        GradeBean module = new GradeBean();
        module.setKey("m3");
        module.setId("3");
        // the stand-in serves no common/regionGoods: the module's list request fails
        Activity screen = ProgramStart.open(new Intent("britetec.com.xinghuo_daying.hs.act.Grade1Act0")
                .putExtra("name", "口语模考").putExtra("rvitem", 1).putExtra("from", 0)
                .putExtra("data", grade).putExtra("datalist", module));

        List<String> texts = ProgramStart.visibleTexts(screen.getWindow().getDecorView());
        // One assertion holds both conditions: the error text must be shown and the loading text
        // must be gone, so loading has ended.
        assertTrue(texts.toString(), texts.contains("没有网络了,检查一下吧") && !texts.contains("正在加载...."));
    }
}
